/*
 * Lists passenger types; by default it holds a single PassengerType made with no arguments.
 */
package com.drararex.AIX.model.entity

import com.drararex.AIX.model.entity.flightSearch.PassengerType

data class PassengersInfo(
    val types: List<PassengerType> = listOf(
        PassengerType()
    ),
)
