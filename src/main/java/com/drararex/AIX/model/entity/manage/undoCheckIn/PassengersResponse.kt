/*
 * Holds one passenger's keys, name, fees, travel documents, addresses and bag data; every field is
 * nullable with a null default, so callers can build partial instances with named arguments.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * The bags, infant and emdCoupons fields stay untyped Any, while bagsInfo uses a typed model.
 */
data class PassengersResponse (
	val passengerKey : String? = null,
	val passengerAlternateKey : String? = null,
	val customerNumber : String? = null,
	val fees : List<FeesResponse>? = null,
	val name : NameResponse? = null,
	val passengerTypeCode : String? = null,
	val discountCode : String? = null,
	val bags : List<Any>? = null,
	val program : ProgramResponse? = null,
	val infant : Any? = null,
	val info : InfoResponse? = null,
	val travelDocuments : List<TravelDocumentsResponse>? = null,
	val addresses : List<AddressesResponse>? = null,
	val weightCategory : Int? = null,
	val emdCoupons : List<Any>? = null,
	val bagsInfo : List<BagsInfoResponse>? = null
)
