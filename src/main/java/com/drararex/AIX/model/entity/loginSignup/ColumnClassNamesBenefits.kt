/*
 * Wraps one String field, nested_multifield; equals, hashCode and copy come from the data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ColumnClassNamesBenefits(
    val nested_multifield: String
)
