/*
 * Holds a single non-null responsivegrid string, compared by value as a data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ColumnClassNamesXBenefits(
    val responsivegrid: String
)
