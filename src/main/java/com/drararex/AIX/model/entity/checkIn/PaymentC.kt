/*
 * Holds one payment of a check-in as an immutable value, with nested amounts, details, attachments
 * and point-of-sale data; dates stay plain strings and nothing here parses or checks them.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * As a data class, equality, hashing and copy cover every property; the four typed Any accept any
 * non-null value but reject null.
 */
data class PaymentC(
    val accountId: Int,
    val addedToState: Boolean,
    val amounts: AmountsC,
    val approvalDate: String,
    val attachments: List<AttachmentC>,
    val authorizationCode: String,
    val authorizationStatus: Int,
    val channelType: Int,
    val code: String,
    val createdAgentId: Int,
    val createdDate: String,
    val dcc: Any,
    val deposit: Boolean,
    val details: DetailsC,
    val fundedDate: String,
    val modifiedAgentId: Int,
    val modifiedDate: String,
    val paymentKey: String,
    val pointOfSale: PointOfSaleXX,
    val reference: Int,
    val sourcePointOfSale: SourcePointOfSaleXX,
    val status: Int,
    val threeDSecure: Any,
    val transactionCode: Any,
    val transferred: Boolean,
    val type: Int,
    val voucher: Any
)
