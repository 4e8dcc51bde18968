/*
 * Describes an upcoming-trips section made of icon strings, a heading, a destination list, untyped
 * options and a viewAllTrips string.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key ":type" onto type, because that key cannot be a Kotlin identifier.
 */
data class UpcomingTrips(@SerializedName(":type")
                         val type: String,
                         val boardingPassIcon: String,
                         val connectingFlightIcon: String,
                         val destination: List<Destination>,
                         val flightIcon: String,
                         val guestIcon: String,
                         val heading: String,
                         val options: List<Any>,
                         val viewAllTrips: String)
