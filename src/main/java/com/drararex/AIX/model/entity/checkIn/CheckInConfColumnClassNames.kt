/*
 * Wraps one string value stored under the name check_in_confirmatio.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfColumnClassNames(
    val check_in_confirmatio: String
)
