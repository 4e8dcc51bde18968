/*
 * User profile fields; only dateOfBirth is required and read-only, the others are nullable vars
 * defaulting to null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UserDetails(
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    val dateOfBirth: String,
    var emailID: String? = null,
    var phoneNumber: String? = null,
    var gender: String? = null,
)
