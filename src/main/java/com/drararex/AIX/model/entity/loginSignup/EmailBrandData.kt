/*
 * Holds a brand's activation status and creation date alongside its nested email consent record.
 */
package com.drararex.AIX.model.entity.loginSignup

data class EmailBrandData(
    val brandActivationStatus: String,
    val consent: EmailConsent,
    val createdDate: String,
    val modifiedDate: Any,
    val ticNumber: Any
)
