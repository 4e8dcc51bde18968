/*
 * Groups three non-null strings named header, nps_feedback and responsivegrid.
 */
package com.drararex.AIX.model.entity.addons

data class ColumnClassNamesX(
    val header: String,
    val nps_feedback: String,
    val responsivegrid: String
)
