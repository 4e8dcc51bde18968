/*
 * Groups one contact's address, NameXX name, phone list and notification preference into one
 * immutable value.
 */
package com.drararex.AIX.model.entity.shoppingCart

/**
 * companyName, cultureCode and sourceOrganization are typed Any, so reading them needs a cast.
 */
data class P(
    val address: Address,
    val companyName: Any,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: String,
    val distributionOption: String,
    val emailAddress: String,
    val name: NameXX,
    val notificationPreference: String,
    val phoneNumbers: List<PhoneNumber>,
    val sourceOrganization: Any
)
