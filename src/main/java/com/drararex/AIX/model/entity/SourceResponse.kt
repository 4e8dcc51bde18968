/*
 * Gson-mapped station record: JSON keys such as AirportName, CountryCode and StationCode land in
 * camel-case properties, while AABFlight and AAIFlight keep their JSON names; countryName may be
 * null.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

 class SourceResponse (
    val AABFlight: Boolean,
    val AAIFlight: Boolean,
    @SerializedName("AirportName") val airportName: String,
    @SerializedName("CountryCode") val countryCode: String,
    @SerializedName("CountryName") val countryName: String?,
    @SerializedName("StationCode") val stationCode: String,
    @SerializedName("StationName") val stationName: String,
    @SerializedName("StationOldName") val stationOldName: String=""
){
    /**
     * Declared outside the constructor as a var, so it starts at 0 until set.
     */
    var id: Int = 0
}
