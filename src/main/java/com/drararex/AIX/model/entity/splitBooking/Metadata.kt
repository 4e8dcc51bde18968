/*
 * Immutable value carrying one documentation URL string, and equality compares only that field.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Metadata(
        val documentationUrl : String
)
