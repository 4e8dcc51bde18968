package com.drararex.AIX.model.entity.payments

/**
 * Same fields as PaymentMethodFee2, but toString prints "T4(...)", so log lines tell the two
 * apart.
 */
data class PaymentMethodFeeInfo(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
) {
    // Text form keeps the short type name "T4"
    override fun toString(): String =
        "T4(feeCode=$feeCode, inActive=$inActive, name=$name, paymentMethodCode=$paymentMethodCode)"
}
