/*
 * Wraps a list of Any, so callers must cast each entry themselves.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Customers(
    val customer: List<Any>
)
