/*
 * Holds fare types as an untyped List<Any>, with a promotion code and resident country.
 */
package com.drararex.AIX.model.entity.payments

data class TypeOfSale(
    val fareTypes: List<Any>,
    val promotionCode: String,
    val residentCountry: String
)
