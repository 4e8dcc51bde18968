/*
 * Holds three string values named footer, header and responsivegrid.
 */
package com.drararex.AIX.model.entity.checkIn

data class ColumnClassNamesX(
    val footer: String,
    val header: String,
    val responsivegrid: String
)
