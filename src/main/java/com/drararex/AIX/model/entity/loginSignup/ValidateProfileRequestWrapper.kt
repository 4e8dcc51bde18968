/*
 * Wraps a single ValidateProfileRequest, adding one level of nesting around it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ValidateProfileRequestWrapper(
        val validateProfileRequest: ValidateProfileRequest
)
