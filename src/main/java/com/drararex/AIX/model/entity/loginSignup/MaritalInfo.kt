/*
 * Both fields default to null, so MaritalInfo() with no arguments is valid.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MaritalInfo(
    val anniversaryDate: String? = null,
    val spouseDetails: SpouseDetails? = null
)
