/*
 * Immutable brand record whose consent is nested and whose dates stay plain strings.
 */
package com.drararex.AIX.model.entity

data class BrandData(
    val aaiNSKCustomerNumber: String,
    val aaiPersonKey: String,
    val brandActivationStatus: String,
    val consent: Consent,
    val createdDate: String,
    val modifiedDate: String
)
