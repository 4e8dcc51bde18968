/*
 * Holds one payment as an immutable data class, nesting Amounts, Details, both point-of-sale types
 * and a list of Attachment values; every date stays an unparsed String.
 */
package com.drararex.AIX.model.entity.manage

/**
 * dcc, threeDSecure, transactionCode and voucher are typed Any, so readers must cast them before
 * use.
 */
data class Payment(
    val accountId: Int,
    val addedToState: Boolean,
    val amounts: Amounts,
    val approvalDate: String,
    val attachments: List<Attachment>,
    val authorizationCode: String,
    val authorizationStatus: Int,
    val channelType: Int,
    val code: String,
    val createdAgentId: Int,
    val createdDate: String,
    val dcc: Any,
    val deposit: Boolean,
    val details: Details,
    val fundedDate: String,
    val modifiedAgentId: Int,
    val modifiedDate: String,
    val paymentKey: String,
    val pointOfSale: PointOfSale,
    val reference: Int,
    val sourcePointOfSale: SourcePointOfSale,
    val status: Int,
    val threeDSecure: Any,
    val transactionCode: Any,
    val transferred: Boolean,
    val type: Int,
    val voucher: Any
)
