/*
 * Combines address, name and phone-number objects with strings and integers; cultureCode and
 * sourceOrganization are typed Any, so any non-null object fits there.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrG(
    val address: WithoutPnrAddress,
    val companyName: String,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: String,
    val distributionOption: Int,
    val emailAddress: String,
    val name: WithoutPnrName,
    val notificationPreference: Int,
    val phoneNumbers: List<WithoutPnrPhoneNumber>,
    val sourceOrganization: Any
)
