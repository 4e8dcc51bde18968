package com.drararex.AIX.model.entity

 /**
  * Not a data class, so equals and hashCode compare identity; the mutable id is kept outside the
  * constructor.
  */
 class SourceResponse (
    val AABFlight: Boolean,
    val AAIFlight: Boolean,
    val AirportName: String,
    val CountryCode: String,
    val CountryName: String?,
    val StationCode: String,
    val StationName: String,
    val StationOldName: String=""
){
    /**
     * Defaults to 0 and is assigned after construction, so it never takes part in parsing.
     */
    var id: Int = 0
}
