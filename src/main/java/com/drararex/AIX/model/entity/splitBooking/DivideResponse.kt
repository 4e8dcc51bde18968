/*
 * Holds the data, errors and metadata parts of a divide reply as one immutable value.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * Because errors is typed Any, readers must check or cast it before use.
 */
data class DivideResponse(
    val data: Data,
    val errors: Any,
    val metadata: Metadata
)
