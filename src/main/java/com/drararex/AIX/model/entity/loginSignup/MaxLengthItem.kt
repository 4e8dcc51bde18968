/*
 * Wraps one mutable Int maximum length that can be reassigned in place.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MaxLengthItem(
    var maxLengthItem: Int
)
