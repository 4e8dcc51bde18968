package com.drararex.AIX.model.entity.flightSearch

/**
 * Both totals must be supplied and are not computed from types, which defaults to one
 * PassengerType().
 */
data class Passengers(

    val totalCount: Int ,
    val totalCountForConvFee: Int,
    val types: List<PassengerType> = listOf(PassengerType())
)
