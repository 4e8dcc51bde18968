/*
 * Pairs an Info value with a ProfileName, and both must be supplied on construction.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PassengerBase(
    val info: Info,
    val name: ProfileName
)
