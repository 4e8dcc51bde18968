/*
 * Holds one non-null RootBenefits value; equals, hashCode and copy are generated from it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ItemsBenefits(
    val root: RootBenefits
)
