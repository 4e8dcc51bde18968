/*
 * Holds a weight string and its wssrCode; isInternationalCheckin is typed Any, so readers must
 * check its runtime type before using it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BaggageWeight(
    val isInternationalCheckin: Any,
    val weight: String,
    val wssrCode: String
)
