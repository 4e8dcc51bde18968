/*
 * Nests passport-only identification details under one required, non-null identificationDetail
 * field.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdatePassportDetailsRequest(
    val identificationDetail: UpdateIdentificationPassportDetail
)
