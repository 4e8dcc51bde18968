/*
 * Wraps one CheckIn value, exposed under the snake_case property name check_in.
 */
package com.drararex.AIX.model.entity.checkIn

data class ItemsXX(
    val check_in: CheckIn
)
