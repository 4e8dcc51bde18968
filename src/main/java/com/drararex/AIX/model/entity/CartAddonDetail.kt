/*
 * Immutable title and value pair, compared by content as a data class.
 */
package com.drararex.AIX.model.entity

data class CartAddonDetail (
    val placeHolderTitle : String,
    val placeHolderValue : String
)
