/*
 * Mirrors WithPnrO field for field; only the address, name and phone-number element types differ,
 * using their XX variants.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrP(
    val address: WithPnrAddressXX,
    val companyName: Any,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: Any,
    val distributionOption: Int,
    val emailAddress: String,
    val name: WithPnrNameXX,
    val notificationPreference: Int,
    val phoneNumbers: List<WithPnrPhoneNumberXX>,
    val sourceOrganization: Any
)
