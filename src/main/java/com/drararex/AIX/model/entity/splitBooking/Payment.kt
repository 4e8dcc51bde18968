/*
 * Holds one payment record as an immutable value, nesting amounts, details, attachments and two
 * point-of-sale objects alongside integer status codes.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * As a data class it gets value equality and copy; fields typed Any accept any non-null value, and
 * dates stay unparsed strings.
 */
data class Payment(
    val accountId: Int,
    val addedToState: Boolean,
    val amounts: Amounts,
    val approvalDate: String,
    val attachments: List<Attachment>,
    val authorizationCode: Any,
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
    val pointOfSale: PointOfSaleXX,
    val reference: Int,
    val sourcePointOfSale: SourcePointOfSaleX,
    val status: Int,
    val threeDSecure: Any,
    val transactionCode: Any,
    val transferred: Boolean,
    val type: Int,
    val voucher: Any
)
