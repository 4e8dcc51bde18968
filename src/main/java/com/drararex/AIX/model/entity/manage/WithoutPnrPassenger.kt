/*
 * Holds one passenger record as an immutable data class, with value-based equals, hashCode and
 * copy.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPassenger(
    val addresses: List<WithoutPnrAddresse>,
    val bags: List<Any>,
    val customerNumber: Any,
    val discountCode: Any,
    val fees: List<WithoutPnrFee>,
    val infant: WithoutPnrInfantXX,
    val info: WithoutPnrInfoX,
    val name: WithoutPnrNameXXXX,
    val passengerAlternateKey: String,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: Any,
    val travelDocuments: List<Any>,
    val weightCategory: Int
)
