package com.drararex.AIX.model.entity.payments

/**
 * toString is overridden, so logs print "T(...)" rather than the class name.
 */
data class PaymentMethodFee2(
    val feeCode: String,
    val inActive: Boolean,
    val name: String,
    val paymentMethodCode: String
) {
    // Text form keeps the short type name "T"
    override fun toString(): String =
        "T(feeCode=$feeCode, inActive=$inActive, name=$name, paymentMethodCode=$paymentMethodCode)"
}
