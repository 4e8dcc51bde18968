/*
 * Immutable value holder for one documentation URL string, compared by value.
 */
package com.drararex.AIX.model.entity.checkIn

data class Metadata(
    val documentationUrl: String
)
