/*
 * Pairs an applicable flag with a list of ComponentX entries, and equality compares both fields.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AllowedComponentsX(
    val applicable: Boolean,
    val components: List<ComponentX>
)
