/*
 * Pairs a cancel code with a benefit; both default to null.
 */
package com.drararex.AIX.model.entity

data class CancellationBenefitsItem(
    val cancelBenefit: String? = null,

    val cancelCode: String? = null
)
