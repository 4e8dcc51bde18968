/*
 * Groups optional passport and tax details, each defaulting to null when omitted.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateIdentificationDetail(
    val passportDetail: UpdatePassportDetail? = null,
    val taxInfo: UpdateTaxInfo? = null
)
