/*
 * Groups the profile fields; brand, company, identification, loyalty, program and address data are
 * required.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Nullable fields default to null, so callers may omit customerHash, dob, marital data,
 * nameDetails and gender.
 */
data class UpdateProfileRequest(val brandData:UpdateBrandData, val loyalCustomer:String, val programId:String, val addresses:List<Addresse>, val customerHash:String?=null, val companyInfo:UpdateCompanyInfo, val identificationDetail:UpdateIdentificationDetail, val dob:String?=null, val maritalStatus:String?=null, val maritalInfo:UpdateMaritalInfo?=null, val nameDetails:UpdateNameDetails?=null, val gender:String?=null)
