/*
 * Holds three string values under the keys footer, header and responsivegrid.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfColumnClassNamesX(
    val footer: String,
    val header: String,
    val responsivegrid: String
)
