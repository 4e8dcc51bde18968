/*
 * Holds a path and title pair as its own type, separate from ComponentBenefits and ComponentX
 * despite identical fields.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ComponentXBenefits(
    val path: String,
    val title: String
)
