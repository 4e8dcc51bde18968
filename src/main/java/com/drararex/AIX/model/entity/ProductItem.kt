/*
 * Holds a product's code, name and tooltip as three non-null strings.
 */
package com.drararex.AIX.model.entity

data class ProductItem(
	val code: String,
	val product: String,
	val tooltip: String,
)
