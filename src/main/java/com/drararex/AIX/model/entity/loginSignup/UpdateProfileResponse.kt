/*
 * Holds the profile-update reply: customer hash, loyalty data, program id and status.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateProfileResponse(
    val customerHash: String,
    val emailSwapPossible: Any,
    val loyalCustomer: String,
    val loyaltyInfo: UpdateLoyaltyInfo,
    val programId: String,
    val status: UpdateStatus,
    val tcpNumber: Any,
    val ticDuplicate: Any
)
