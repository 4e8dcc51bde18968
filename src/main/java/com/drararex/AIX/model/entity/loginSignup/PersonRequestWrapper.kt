package com.drararex.AIX.model.entity.loginSignup

/**
 * Keeps the authorization string with its PersonRequest so both travel as one value.
 */
data class PersonRequestWrapper(
    val personRequest: PersonRequest,
    val authorization: String
)
