/*
 * Immutable contact record like P, but customerNumber is a String and companyName has no default,
 * typed Any.
 */
package com.drararex.AIX.model.entity.checkIn

data class PC(
    val address: AddressC,
    val companyName: Any,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: String,
    val distributionOption: Int,
    val emailAddress: String,
    val name: NameC,
    val notificationPreference: Int,
    val phoneNumbers: List<PhoneNumberC>,
    val sourceOrganization: Any
)
