/*
 * Pairs an isdCode with a phoneNumber, both held as strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class FetchPrimaryMobile(
    val isdCode: String,
    val phoneNumber: String
)
