/*
 * Holds one optional expiration string, defaulting to null so HoldC() needs no arguments.
 */
package com.drararex.AIX.model.entity.checkIn

data class HoldC(
        val expiration: String? = null,
)
