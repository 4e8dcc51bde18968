/*
 * Holds one passenger's service charges and discount and passenger-type codes; every field is
 * nullable and defaults to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class PassengerFaresResponse (
	val serviceCharges : List<ServiceChargesResponse>? = null,
	val discountCode : String? = null,
	val fareDiscountCode : String? = null,
	val passengerType : String? = null
)
