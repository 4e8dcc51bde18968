/*
 * Holds one payment record as an immutable data class, nesting amounts, details, attachments and
 * point-of-sale data beside plain numeric, flag and string fields.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Fields typed Any take any non-null value, so callers must check the runtime type before use.
 */
data class WithPnrPayment(
    val accountId: Int,
    val addedToState: Boolean,
    val amounts: WithPnrAmounts,
    val approvalDate: Any,
    val attachments: List<WithPnrAttachment>,
    val authorizationCode: Any,
    val authorizationStatus: Int,
    val channelType: Int,
    val code: String,
    val createdAgentId: Int,
    val createdDate: String,
    val dcc: Any,
    val deposit: Boolean,
    val details: WithPnrDetails,
    val fundedDate: String,
    val modifiedAgentId: Int,
    val modifiedDate: String,
    val paymentKey: String,
    val pointOfSale: WithPnrPointOfSaleX,
    val reference: Int,
    val sourcePointOfSale: WithPnrSourcePointOfSaleX,
    val status: Int,
    val threeDSecure: Any,
    val transactionCode: Any,
    val transferred: Boolean,
    val type: Int,
    val voucher: Any
)
