/*
 * Immutable currency and promotion codes; the currency defaults to INR when omitted.
 */
package com.drararex.AIX.model.entity.flightSearch

data class Codes (
    val currencyCode:String="INR",
    val promotionCode:String=""

)
