/*
 * Carries anniversary date and spouse details as optional strings, both null by default.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateMaritalInfo(
    val anniversaryDate: String? = null,
    val spouseDetails: String? = null
)
