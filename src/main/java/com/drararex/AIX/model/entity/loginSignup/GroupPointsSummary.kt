/*
 * Bundles points figures, descriptive text and a ProgramsList for one group program.
 */
package com.drararex.AIX.model.entity.loginSignup

data class GroupPointsSummary(
    val description: String,
    val group_program_id: String,
    val lifetime_points: String,
    val loyalty_points: Double,
    val points_to_currency_ratio: String,
    val programs_list: ProgramsList,
    val promised_points: String,
    val title: String
)
