/*
 * Pairs a change-phone request with its authorization string, in the same way as
 * ChangeEmailRequestWrapper.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ChangePhoneRequestWrapper(
    val changePhoneRequest: ChangePhoneRequest,
    val authorization: String
)
