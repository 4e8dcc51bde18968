package com.drararex.AIX.model.entity.loginSignup

/**
 * Both data and status are non-null, so each must be supplied on construction.
 */
data class PersonResponse(
    val data: Data,
    val status: Status
)
