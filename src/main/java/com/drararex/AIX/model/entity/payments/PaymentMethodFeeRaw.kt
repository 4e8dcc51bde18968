package com.drararex.AIX.model.entity.payments

/**
 * feeCode is Any, unlike the String in the sibling classes; toString prints "T3(...)".
 */
data class PaymentMethodFeeRaw(
    val feeCode: Any,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
) {
    // Text form keeps the short type name "T3"
    override fun toString(): String =
        "T3(feeCode=$feeCode, inActive=$inActive, name=$name, paymentMethodCode=$paymentMethodCode)"
}
