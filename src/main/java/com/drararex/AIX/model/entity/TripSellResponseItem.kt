/*
 * Names one passenger by key and type code within a sell response.
 */
package com.drararex.AIX.model.entity

data class TripSellResponseItem(
    val passengerKey: String,
    val passengerTypeCode: String
)
