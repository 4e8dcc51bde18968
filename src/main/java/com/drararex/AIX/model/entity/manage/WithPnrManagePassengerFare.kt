/*
 * Holds one passenger type's discount codes and its list of service charges.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrManagePassengerFare(
    val discountCode: Any,
    val fareDiscountCode: Any,
    val passengerType: String,
    val serviceCharges: List<WithPnrManageServiceCharge>
)
