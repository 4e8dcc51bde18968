/*
 * Carries a single Double value, AMT, in a data class with value equality.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentFields(
        val AMT: Double
)
