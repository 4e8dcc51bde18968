/*
 * Holds an id, a recordLocator and a list of Passenger values, all non-null.
 */
package com.drararex.AIX.model.entity.manage

data class Data(
    val id: String,
    val passengers: List<Passenger>,
    val recordLocator: String
)
