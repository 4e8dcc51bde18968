/*
 * Holds a product's code, name and tooltip, plus a baggageAllowance typed Any, which accepts any
 * non-null value.
 */
package com.drararex.AIX.model.entity

data class ProductCategory(
    val baggageAllowance: Any,
    val code: String,
    val product: String,
    val tooltip: String
)
