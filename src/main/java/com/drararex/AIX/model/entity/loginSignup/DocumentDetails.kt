/*
 * Holds mutable, nullable identity-document fields, each null by default, so an instance can start
 * empty and be filled later.
 */
package com.drararex.AIX.model.entity.loginSignup

data class DocumentDetails(
    var passportNo: String? = null,
    var expiryDate: String? = null,
    var panNo: String? = null,
    var issuingCountry: String? = null,
    var company: String? = null
)
