/*
 * Keeps latitude and longitude as text, so equality compares strings: "1.0" and "1.00" count as
 * different.
 */
package com.drararex.AIX.model.entity

data class Coordinates(
    val latitude: String,
    val longitude: String
)
