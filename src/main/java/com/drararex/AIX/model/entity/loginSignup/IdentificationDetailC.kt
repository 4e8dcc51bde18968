/*
 * Groups passport and tax data using the PassportDetailC and TaxInfoC types.
 */
package com.drararex.AIX.model.entity.loginSignup

data class IdentificationDetailC(
    val passportDetail: PassportDetailC,
    val taxInfo: TaxInfoC
)
