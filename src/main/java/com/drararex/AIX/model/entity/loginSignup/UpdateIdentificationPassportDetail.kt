/*
 * Wraps only passport details, nullable and null by default, with no tax information.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateIdentificationPassportDetail(
    val passportDetail: UpdatePassportDetail? = null
)
