/*
 * Holds one passenger result: an infant flag, a passenger key and a service value of any type.
 */
package com.drararex.AIX.model.entity.checkIn

data class Successdata(
    val isInfant: Boolean,
    val passengerkey: String,
    val service: Any
)
