/*
 * Carries GST number, email and company name, each nullable and null when left out.
 */
package com.drararex.AIX.model.entity.gstModule

data class GstModuleRequest(
    val gstNumber: String? = null,
    val gstEmail: String? = null,
    val companyName: String? = null
)
