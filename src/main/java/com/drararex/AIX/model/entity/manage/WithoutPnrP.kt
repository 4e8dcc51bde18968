/*
 * Holds the same eleven read-only fields as WithoutPnrO, but its address, name and phone types are
 * the XX variants.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Being a separate class, it never equals a WithoutPnrO, even with matching field values.
 */
data class WithoutPnrP(
    val address: WithoutPnrAddressXX,
    val companyName: Any,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: Any,
    val distributionOption: Int,
    val emailAddress: String,
    val name: WithoutPnrNameXX,
    val notificationPreference: Int,
    val phoneNumbers: List<WithoutPnrPhoneNumberXX>,
    val sourceOrganization: Any
)
