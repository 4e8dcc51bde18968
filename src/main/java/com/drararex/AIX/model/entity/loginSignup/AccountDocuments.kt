/*
 * Has the same single editButton field as AccountContactDetailsModel but is a distinct, non-equal
 * type.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccountDocuments(
    val editButton: String
)
