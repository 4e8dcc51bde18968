/*
 * Holds a nullable date and a Journeys list that starts empty, never null.
 */
package com.drararex.AIX.model.entity.flightStatus

data class Data(
    var date: String? = null,
    var journeys: ArrayList<Journeys> = arrayListOf()
)
