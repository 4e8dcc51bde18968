/*
 * Groups one passenger's addresses, bags, fees, infant, name and travel documents with the key
 * strings that tell this passenger apart.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Fields typed Any accept any non-null value, so their shape goes unchecked.
 */
data class WithPnrPassenger(
    val addresses: List<WithPnrAddresse>,
    val bags: List<Any>,
    val bagsInfo: List<WithPnrBagsInfo>,
    val customerNumber: Any,
    val discountCode: Any,
    val fees: List<WithPnrFee>,
    val infant: WithPnrInfantXX,
    val info: WithPnrInfoX,
    val name: WithPnrNameXXXX,
    val passengerAlternateKey: String,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: Any,
    val travelDocuments: List<Any>,
    val weightCategory: Int
)
