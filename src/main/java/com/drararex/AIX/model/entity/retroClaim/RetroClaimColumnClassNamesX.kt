/*
 * Holds three string values, one each for footer, header and responsivegrid.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimColumnClassNamesX(
    val footer: String,
    val header: String,
    val responsivegrid: String
)
