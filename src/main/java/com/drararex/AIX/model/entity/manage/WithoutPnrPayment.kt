/*
 * Holds one payment record as read-only properties: plain numbers, strings and flags, plus nested
 * WithoutPnr types for amounts, details, attachments and points of sale.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPayment(
    val accountId: Int,
    val addedToState: Boolean,
    val amounts: WithoutPnrAmounts,
    val approvalDate: Any,
    val attachments: List<WithoutPnrAttachment>,
    val authorizationCode: Any,
    val authorizationStatus: Int,
    val channelType: Int,
    val code: String,
    val createdAgentId: Int,
    val createdDate: String,
    val dcc: Any,
    val deposit: Boolean,
    val details: WithoutPnrDetails,
    val fundedDate: String,
    val modifiedAgentId: Int,
    val modifiedDate: String,
    val paymentKey: String,
    val pointOfSale: WithoutPnrPointOfSaleX,
    val reference: Int,
    val sourcePointOfSale: WithoutPnrSourcePointOfSaleX,
    val status: Int,
    val threeDSecure: Any,
    val transactionCode: Any,
    val transferred: Boolean,
    val type: Int,
    val voucher: Any
)
