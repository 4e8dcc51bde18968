/*
 * Company contact record; only name is nullable, and every other field needs a non-null string.
 */
package com.drararex.AIX.model.entity

data class Company(
    val companyName: String,
    val countryCode: String,
    val email: String,
    val gstNumber: String,
    val name: CompanyContactName?,
    val phoneNumber: String
)
