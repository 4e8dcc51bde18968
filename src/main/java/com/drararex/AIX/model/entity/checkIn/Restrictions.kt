/*
 * Holds a restriction code and its text; both are nullable, mutable and default to null.
 */
package com.drararex.AIX.model.entity.checkIn

data class Restrictions(
    var restriction: Int? = null,
    var description: String? = null
)
