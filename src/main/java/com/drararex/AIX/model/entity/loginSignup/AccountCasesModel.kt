/*
 * Holds four required strings for one case: its title, description, image and status.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccountCasesModel(
    val caseDesc: String,
    val caseImage: String,
    val caseStatus: String,
    val caseTitle: String
)
