/*
 * Groups a Created and a Source value with a modified field typed Any.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Sales(
    val created: Created,
    val modified: Any,
    val source: Source
)
