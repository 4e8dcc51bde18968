/*
 * Holds untyped fare types and promotion code beside a non-null residentCountry string.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrTypeOfSale(
    val fareTypes: List<Any>,
    val promotionCode: Any,
    val residentCountry: String
)
