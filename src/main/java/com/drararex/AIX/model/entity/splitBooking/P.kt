/*
 * Immutable contact record combining an Address, a Name, PhoneNumber entries, an email and integer
 * codes, with several fields left typed as Any.
 */
package com.drararex.AIX.model.entity.splitBooking

 data class    P(
       val address: Address,
       val companyName: Any,
       val contactTypeCode: String,
       val cultureCode: Any,
       val customerNumber: Any,
       val distributionOption: Int,
       val emailAddress: String,
       val name: Name,
       val notificationPreference: Int,
       val phoneNumbers: List<PhoneNumber>,
       val sourceOrganization: Any
)
