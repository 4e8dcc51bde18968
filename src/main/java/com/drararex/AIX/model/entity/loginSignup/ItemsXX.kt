/*
 * Holds one non-null TcpAccountManageme value, compared by value through data class equality.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ItemsXX(
    val tcp_account_manageme: TcpAccountManageme
)
