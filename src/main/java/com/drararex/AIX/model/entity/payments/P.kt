/*
 * Immutable contact record combining an Address, a NameResponse and a PhoneNumber list with string
 * codes; companyName, cultureCode and sourceOrganization are typed Any.
 */
package com.drararex.AIX.model.entity.payments

data class P(
    val address: Address,
    val companyName: Any,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: String,
    val distributionOption: String,
    val emailAddress: String,
    val name: NameResponse,
    val notificationPreference: String,
    val phoneNumbers: List<PhoneNumber>,
    val sourceOrganization: Any
)
