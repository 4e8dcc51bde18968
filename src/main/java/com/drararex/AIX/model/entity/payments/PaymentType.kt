/*
 * Fixed set of five payment categories, whose ordinals follow declaration order.
 */
package com.drararex.AIX.model.entity.payments

enum class PaymentType {
    CARD,
    INT_BANK,
    WALLET,
    UPI,
    TPM
}
