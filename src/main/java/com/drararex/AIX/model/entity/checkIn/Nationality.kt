/*
 * Pairs a nationality id with its name, both as immutable non-null strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class Nationality(
    val id: String,
    val name: String
)
