/*
 * Wraps a single travel category string with data-class equality and copy.
 */
package com.drararex.AIX.model.entity

data class Travel(
    val travelCategory: String
)
