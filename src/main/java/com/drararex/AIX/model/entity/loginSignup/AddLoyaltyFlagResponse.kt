/*
 * Holds a single success field, typed as a String rather than a Boolean.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AddLoyaltyFlagResponse (
    val success:String
)
