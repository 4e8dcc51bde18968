/*
 * Groups passport details and tax information into one identification record.
 */
package com.drararex.AIX.model.entity.loginSignup

data class IdentificationDetail(
    val passportDetail: PassportDetail,
    val taxInfo: TaxInfo
)
