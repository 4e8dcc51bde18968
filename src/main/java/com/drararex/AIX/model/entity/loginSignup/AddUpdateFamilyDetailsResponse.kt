/*
 * Holds a customer hash together with a StatusF value; neither field may be null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AddUpdateFamilyDetailsResponse(
    val customerHash: String,
    val status: StatusF
)
