/*
 * Immutable note carrying a key, text, integer type, point of sale, and creation date kept as a
 * string.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Comment(
        val commentKey: String,
        val createdDate: String,
        val pointOfSale: PointOfSale,
        val text: String,
        val type: Int
)
