/*
 * Holds a success flag, typed as a string, alongside the returned User.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UserResponse(
    val success: String,
    val user: User
)
