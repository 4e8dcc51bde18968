/*
 * Carries an optional company name that defaults to null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateCompanyInfo(
    val companyName: String? = null
)
