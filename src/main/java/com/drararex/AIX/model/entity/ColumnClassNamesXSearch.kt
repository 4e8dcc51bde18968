/*
 * Holds three strings keyed by property name, nps_feedback included as written.
 */
package com.drararex.AIX.model.entity

data class ColumnClassNamesXSearch(
    val header: String,
    val nps_feedback: String,
    val responsivegrid: String
)
