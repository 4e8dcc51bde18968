/*
 * Pairs a UserRequest with a separate authorization string as one value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UserRequestWrapper (
    val userRequest : UserRequest,
    val authorization : String
        )
