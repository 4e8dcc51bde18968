/*
 * Holds one contact record (type code, phone numbers, email, customer number, name and several
 * untyped fields), with every property nullable and defaulting to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Because all parameters default to null, any subset can be passed; properties typed Any need a
 * runtime type check before use.
 */
data class PResponse(
    val contactTypeCode: String? = null,
    val phoneNumbers: List<PhoneNumbersResponse>? = null,
    val cultureCode: Any? = null,
    val address: Any? = null,
    val emailAddress: String? = null,
    val customerNumber: String? = null,
    val sourceOrganization: Any? = null,
    val distributionOption: Int? = null,
    val notificationPreference: Int? = null,
    val companyName: Any? = null,
    val name: NameResponse? = null
)
