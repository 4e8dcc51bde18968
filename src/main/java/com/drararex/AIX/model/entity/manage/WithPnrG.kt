/*
 * Holds a contact with a nested address, a name and a list of phone numbers, plus text and integer
 * fields.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrG(
    val address: WithPnrAddress,
    val companyName: String,
    val contactTypeCode: String,
    val cultureCode: Any,
    val customerNumber: String,
    val distributionOption: Int,
    val emailAddress: String,
    val name: WithPnrName,
    val notificationPreference: Int,
    val phoneNumbers: List<WithPnrPhoneNumber>,
    val sourceOrganization: Any
)
