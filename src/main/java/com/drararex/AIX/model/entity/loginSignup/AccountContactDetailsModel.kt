/*
 * Holds a single non-null editButton string, and this field is the model's whole content.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccountContactDetailsModel(
    val editButton: String
)
