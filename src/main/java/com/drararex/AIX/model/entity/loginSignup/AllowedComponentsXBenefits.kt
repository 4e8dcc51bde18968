/*
 * Has the same shape as AllowedComponentsX, but its list holds ComponentXBenefits entries.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AllowedComponentsXBenefits(
    val applicable: Boolean,
    val components: List<ComponentXBenefits>
)
