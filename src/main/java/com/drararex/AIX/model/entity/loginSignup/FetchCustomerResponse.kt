/*
 * Holds one customer record as a single immutable value. It is a Kotlin data class whose read-only
 * properties mix plain strings, counts and flags with nested record types and lists. Callers read
 * the fields directly and get equals, hashCode, toString and copy generated from the constructor
 * properties.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Every property is non-null, including those typed Any, so each must be supplied at construction.
 * Only elements inside addresses, brandsInTcp, enrolledByBrands and loyaltyInfo may be null. Apart
 * from brandLoyal, yes/no style fields such as emailVerified are String, not Boolean.
 */
data class FetchCustomerResponse(
    val activationFlag: String,
    val addresses: List<FetchAddresse?>,
    val alternateEmails: Any,
    val alternateNumbers: Any,
    val batchEnrollment: String,
    val batchEnrollmentDate: Any,
    val batchModifiedDate: Any,
    val batchRowId: Any,
    val brandData: FetchBrandData,
    val brandLoyal: Boolean,
    val brandsInTcp: List<Any?>,
    val companyInfo: CompanyInfo,
    val conflict: String,
    val consent: FetchConsentX,
    val createdDate: String,
    val csNameChangeCount: Int,
    val customerHash: String,
    val dob: String,
    val dobChangeCount: Int,
    val emailVerified: String,
    val enrolledByBrands: List<String?>,
    val enrollmentAtSource: Any,
    val existingCustomer: String,
    val gender: String,
    val id: String,
    val identificationDetail: IdentificationDetail,
    val language: Any,
    val loyalCustomer: String,
    val loyaltyInfo: List<LoyaltyInfo?>,
    val maritalInfo: MaritalInfo,
    val maritalStatus: String,
    val modifiedDate: String,
    val mothersMaidenName: Any,
    val nameDetails: NameDetails,
    val nationality: Any,
    val phoneVerified: String,
    val pilotEnrollmentLocation: Any,
    val pilotFlag: Any,
    val primaryEmailId: String,
    val primaryMobile: FetchPrimaryMobile,
    val profilePictureURL: Any,
    val programId: String,
    val referralCode: String,
    val referredBy: Any,
    val specialStatus: Any,
    val status: FetchStatus,
    val tataFlag: Any,
    val tcpSegment: String
)
