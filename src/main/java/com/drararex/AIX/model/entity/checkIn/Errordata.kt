/*
 * Value record tying a passenger key and service string to an infant flag.
 */
package com.drararex.AIX.model.entity.checkIn

data class Errordata(
    val isInfant: Boolean,
    val passengerkey: String,
    val service: String
)
