/*
 * Wraps one tier name in a mutable field.
 */
package com.drararex.AIX.model.entity.loginSignup

data class TierNameList(var txtTierName: String)
