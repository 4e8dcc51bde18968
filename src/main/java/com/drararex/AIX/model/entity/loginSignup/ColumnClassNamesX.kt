/*
 * Holds three String fields, header, nps_feedback and responsivegrid, compared together by
 * data-class equality.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ColumnClassNamesX(
    val header: String,
    val nps_feedback: String,
    val responsivegrid: String
)
