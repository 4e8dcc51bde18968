/*
 * Holds one passenger's processing fee entry, whose fares list is untyped.
 */
package com.drararex.AIX.model.entity.manage

data class ProcessingFee(
    val fares: List<Any>,
    val passengerKey: String,
    val passengerTypeCode: String,
    val passengerTypeName: String
)
