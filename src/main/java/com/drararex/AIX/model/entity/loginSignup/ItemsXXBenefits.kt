/*
 * Wraps one non-null NestedMultifield value in an immutable data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ItemsXXBenefits(
    val nested_multifield: NestedMultifield
)
