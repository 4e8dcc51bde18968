/*
 * Holds resident country, promotion code and fare types, each defaulting to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class TypeOfSaleResponse(
    val residentCountry: String ?= null,
    val promotionCode: Any ?= null,
    val fareTypes: List<Any> ?= null
)
