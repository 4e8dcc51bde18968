/*
 * Wraps one String field, tcp_account_manageme, so data-class equality compares only that.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ColumnClassNames(
    val tcp_account_manageme: String
)
