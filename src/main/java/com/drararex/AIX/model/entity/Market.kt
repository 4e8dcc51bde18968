/*
 * Describes a route by origin, destination and departure date plus an Identifier; only the
 * Identifier lacks a default.
 */
package com.drararex.AIX.model.entity

data class Market(
    val departureDate: String = "2021-03-12",
    val destination: String = "DEL",
    val identifier: Identifier,
    val origin: String = "HYD"
)
