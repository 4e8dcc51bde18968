/*
 * Immutable record of one contact's address, name, email and phone numbers; fields typed Any take
 * any non-null object.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrO(
    val address: WithPnrAddressX,
    val companyName: Any,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: Any,
    val distributionOption: Int,
    val emailAddress: String,
    val name: WithPnrNameX,
    val notificationPreference: Int,
    val phoneNumbers: List<WithPnrPhoneNumberX>,
    val sourceOrganization: Any
)
