/*
 * Holds the fields of a create-order payment request as an immutable data class, so equality,
 * hashCode, toString and copy all come from these values.
 */
package com.drararex.AIX.model.entity.payments

/**
 * Only callBackUrl and shopWithTataJourneyCode have defaults, both null, so every other field must
 * be given; amounts are Double except prepaidAmount, which is Int.
 */
data class CreateOrderTCPRequest(
    val attribute5: Double,
    val attribute6: String,
    val attribute9: String,
    val callBackUrl: String? = null,
    val channel: String,
    val checkoutAmount: Double,
    val custId: String,
    val custName: String,
    val merchantId: String,
    val merchantMetadata: String,
    val merchantName: String,
    val merchantOrderRef: String,
    val mobileNo: String,
    val orderDateTime: String,
    val prepaidAmount: Int,
    val redirectEnabled: String,
    val returnUrl: String,
    val shopWithTata: String,
    val shopWithTataJourneyCode: String? = null,
    val terminalId: String,
    val totalCartAmount: Double,
    val typeOfRequest: String,
    val updatedCartAmount: Double,
    val storeCode: String
)
