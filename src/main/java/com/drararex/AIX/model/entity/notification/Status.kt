/*
 * Status block with string code and message; errorDetails is typed Any, accepting any value type.
 */
package com.drararex.AIX.model.entity.notification

data class Status(
    val code: String,
    val errorDetails: Any,
    val message: String
)
