/*
 * Mutable record of login state, user type and customer identifiers.
 */
package com.drararex.AIX.model.entity

/**
 * Every field is nullable and defaults to empty.
 */
data class UserInfo(
    var loginStatus: String? = "",
    var userType: String? = "",
    var customerId: String? = "",
    var encryptedEmailId: String? = "",
    var encryptedMobileNumber: String? = ""
)
