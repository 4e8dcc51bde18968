/*
 * Pairs a total count with a PassType list; residentCountry is typed Any.
 */
package com.drararex.AIX.model.entity

data class SearchAvailPassengers(

    val residentCountry: Any,
    val totalCount       : Int,
    val types            : List<PassType>
)
