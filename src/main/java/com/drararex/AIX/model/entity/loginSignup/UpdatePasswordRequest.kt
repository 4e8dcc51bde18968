/*
 * Carries the old password, the new password and its confirmation as one immutable value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdatePasswordRequest(val confirmPassword:String, val oldPassword:String, val password:String)
