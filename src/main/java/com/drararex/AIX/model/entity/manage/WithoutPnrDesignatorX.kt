/*
 * Immutable holder for four strings; as a data class it gets value equality, copy and toString.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrDesignatorX(
    val arrival: String,
    val departure: String,
    val destination: String,
    val origin: String
)
