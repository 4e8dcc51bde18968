/*
 * Holds three strings, one each for footer, header and responsivegrid.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeColumnClassNamesX(
    val footer: String,
    val header: String,
    val responsivegrid: String
)
