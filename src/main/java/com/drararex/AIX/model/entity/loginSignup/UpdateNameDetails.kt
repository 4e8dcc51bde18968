/*
 * Holds salutation, first name and last name as optional strings defaulting to null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateNameDetails(
    val salutation: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
