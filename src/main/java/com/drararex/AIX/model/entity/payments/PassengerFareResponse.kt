/*
 * Carries the same five fare fields as PassengerFare, with a hand-written toString.
 */
package com.drararex.AIX.model.entity.payments

data class PassengerFareResponse(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
) {
    /**
     * Same text shape as the generated data class toString, listing every field.
     */
    override fun toString(): String {
        return "PassengerFareResponse(count=$count, currencyCode=$currencyCode, fare=$fare, serviceTypeCode=$serviceTypeCode, serviceTypeName=$serviceTypeName)"
    }
}
