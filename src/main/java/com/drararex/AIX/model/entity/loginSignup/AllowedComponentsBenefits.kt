/*
 * Holds an applicable flag with a list of ComponentBenefits entries, compared by value as a data
 * class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AllowedComponentsBenefits(
    val applicable: Boolean,
    val components: List<ComponentBenefits>
)
