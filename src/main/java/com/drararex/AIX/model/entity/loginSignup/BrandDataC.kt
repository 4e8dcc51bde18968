/*
 * Holds brand data with two aai identifier strings, a ConsentC and a list of FamilyDetailC
 * entries; unlike BrandData, modifiedDate is a String.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BrandDataC(
    val aaiNSKCustomerNumber: String,
    val aaiPersonKey: String,
    val brandActivationStatus: String,
    val consent: ConsentC,
    val createdDate: String,
    val familyDetails: List<FamilyDetailC>,
    val modifiedDate: String,
)
