package com.drararex.AIX.model.entity.shoppingCart

/**
 * Contacts holds exactly one contact, under the "P" key.
 */
data class Contacts(
    // Property name matches the "P" key of the response payload
    val P: P
)
