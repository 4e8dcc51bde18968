/*
 * Immutable five-part person name, each part a non-null, unvalidated String.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Name(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: String,
    val title: String
)
