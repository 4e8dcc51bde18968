/*
 * Holds an id and a name, both nullable and null when omitted.
 */
package com.drararex.AIX.model.entity.checkIn

data class State(
    val id: String? = null,
    val name: String? = null
)
