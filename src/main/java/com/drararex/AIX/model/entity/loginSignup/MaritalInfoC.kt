/*
 * Unlike MaritalInfo, the anniversary date here is non-null and spouse details are typed Any.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MaritalInfoC(
    val anniversaryDate: String,
    val spouseDetails: Any
)
