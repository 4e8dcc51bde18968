/*
 * Holds two strings whose property names are their JSON keys, unannotated.
 */
package com.drararex.AIX.model.entity

data class ColumnClassNamesSearch(
    val flight_search: String,
    val flight_search_availa: String
)
