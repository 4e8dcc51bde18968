/*
 * Wraps one mutable Int minimum length that can be reassigned in place.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MinLengthItem(
    var minLengthItem: Int
)
