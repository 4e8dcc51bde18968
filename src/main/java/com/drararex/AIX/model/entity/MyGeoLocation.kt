/*
 * Holds a latitude and longitude pair with its city and country names.
 */
package com.drararex.AIX.model.entity

data class MyGeoLocation(
    val latitude : Double,
    val longitude : Double,
    val cityName : String,
    val counrtyName : String)
