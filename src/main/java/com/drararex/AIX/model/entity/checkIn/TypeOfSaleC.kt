/*
 * Groups sale settings, with a list of fare types whose elements are untyped.
 */
package com.drararex.AIX.model.entity.checkIn

data class TypeOfSaleC(
    val fareTypes: List<Any>,
    val promotionCode: String? = null,
    val residentCountry: String
)
