/*
 * Pairs an untyped fare-type list and promotion code with a String resident country.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrTypeOfSale(
    val fareTypes: List<Any>,
    val promotionCode: Any,
    val residentCountry: String
)
