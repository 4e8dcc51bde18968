/*
 * Holds eleven read-only values whose address, name and phone types are the X variants; data-class
 * equality compares all eleven.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Fields typed Any take a value of any type but not null, so every one must be supplied.
 */
data class WithoutPnrO(
    val address: WithoutPnrAddressX,
    val companyName: Any,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: Any,
    val distributionOption: Int,
    val emailAddress: String,
    val name: WithoutPnrNameX,
    val notificationPreference: Int,
    val phoneNumbers: List<WithoutPnrPhoneNumberX>,
    val sourceOrganization: Any
)
