/*
 * Wraps a single P value as a data class, comparing by it.
 */
package com.drararex.AIX.model.entity.payments

data class Contacts(
    val P: P
)
