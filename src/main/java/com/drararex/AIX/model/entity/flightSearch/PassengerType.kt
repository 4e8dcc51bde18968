/*
 * One passenger group in a search; PassengerType() defaults to count 1 of type ADT.
 */
package com.drararex.AIX.model.entity.flightSearch

data class PassengerType(

    val count: Int = 1,
    val discountCode: String = "",
    val type: String = "ADT"

)
