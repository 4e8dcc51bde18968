/*
 * Models one passenger record with typed addresses, fees, info and name, plus String keys and
 * codes; fields typed Any or List<Any> have no checked shape.
 */
package com.drararex.AIX.model.entity.payments

data class PassengersResponse (
    val addresses : List<AddresseResponse>,
    val bags :List<Any>,
    val customerNumber : Any,
    val discountCode : Any,
    val fees : List<Fee>,
    val infant : Any,
    val info : InfoX,
    val name : NameX,
    val passengerAlternateKey : String,
    val passengerKey : String,
    val passengerTypeCode : String,
    val program : Any,
    val travelDocuments :List<Any>,
    val weightCategory : String
)
