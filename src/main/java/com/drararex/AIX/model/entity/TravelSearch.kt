/*
 * Holds a search's travel category; it has the same shape as Travel but is a distinct type.
 */
package com.drararex.AIX.model.entity

data class TravelSearch(
    val travelCategory: String
)
