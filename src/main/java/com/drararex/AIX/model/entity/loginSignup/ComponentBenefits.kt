/*
 * Has the same path and title pair as Component but is a distinct type, so the two never compare
 * equal.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ComponentBenefits(
    val path: String,
    val title: String
)
