/*
 * Carries a customer hash, a program id and one FamilyDetails value; all three are required and
 * non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AddUpdateFamilyDetailsRequest(
    val customerHash: String,
    val familyDetail: FamilyDetails,
    val programId: String
)
