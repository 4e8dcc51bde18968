/*
 * Immutable name parts for one entry; suffix is typed Any and cannot be null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CustomerName(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
