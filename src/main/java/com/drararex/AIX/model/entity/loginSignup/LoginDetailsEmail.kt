/*
 * Wraps one optional email, which is null when no argument is given.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoginDetailsEmail(
    val email: String? = null
)
