/*
 * Has the same path and title shape as Component, but its generated equality matches only other
 * ComponentX values.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ComponentX(
    val path: String,
    val title: String
)
