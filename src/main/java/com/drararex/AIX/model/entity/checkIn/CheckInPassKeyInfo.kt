/*
 * Reports one passengerKey's validity; requirement fields are untyped Any, and only restrictions
 * is reassignable.
 */
package com.drararex.AIX.model.entity.checkIn

import java.util.ArrayList

data class CheckInPassKeyInfo(
    val addressRequirements: Any,
    val documentRequirements: Any,
    val invalidSsrs: Any,
    val isValid: Boolean,
    val passengerKey: String,
    val requiredSsrs: Any,
    var restrictions: ArrayList<Restrictions>
)
