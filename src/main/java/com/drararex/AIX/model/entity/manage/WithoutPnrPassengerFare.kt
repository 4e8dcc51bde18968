/*
 * Immutable passenger fare record: a passenger type plus its list of service charges.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPassengerFare(
    val discountCode: Any,
    val fareDiscountCode: Any,
    val passengerType: String,
    val serviceCharges: List<WithoutPnrServiceCharge>
)
