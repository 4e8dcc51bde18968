/*
 * Wraps one CheckInConfirmatio under the property name check_in_confirmatio.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfItemsXX(
    val check_in_confirmatio: CheckInConfirmatio
)
