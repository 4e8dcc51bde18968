/*
 * Three-part name with first, last and title only, no middle name.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class NameX(
    val first: String,
    val last: String,
    val title: String
)
