/*
 * Immutable sale-type record in which fareTypes and promotionCode are typed Any, so their contents
 * have no compile-time type.
 */
package com.drararex.AIX.model.entity.splitBooking

data class TypeOfSale(
    val fareTypes: List<Any>,
    val promotionCode: Any,
    val residentCountry: String
)
