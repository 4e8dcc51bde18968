/*
 * Wraps the single string field chngPswrdBtn in a data class with generated equality and copy.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccountManagePassword(
    val chngPswrdBtn: String
)
