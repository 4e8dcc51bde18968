/*
 * Bundles one passenger's records; only customerNumber and travelDocuments may be null, defaulting
 * to null when omitted.
 */
package com.drararex.AIX.model.entity.checkIn

data class PnrPassenger(
    val addresses: List<AddresseC>,
    val bags: List<Any>,
    val bagsInfo: List<BagsInfoC>,
    val customerNumber: String? = null,
    val discountCode: String,
    val fees: List<FeeC>,
    val infant: InfantXX,
    val info: InfoXC,
    val name: NameXC,
    val passengerAlternateKey: String,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: PassengerProgram,
    val travelDocuments: List<TravelDocuments>? = null,
    val weightCategory: Int,
    var isClick:Boolean
)
