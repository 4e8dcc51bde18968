/*
 * Groups brand-side updates: customer keys, an emergency contact and family members, each
 * optional.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateBrandData(
    val aaiNSKCustomerNumber: String? = null,
    val aaiPersonKey: String? = null,
    val emergencyContact: UpdateEmergencyContact? = null,
    val familyDetails: List<UpdateFamilyDetail>? = null
)
