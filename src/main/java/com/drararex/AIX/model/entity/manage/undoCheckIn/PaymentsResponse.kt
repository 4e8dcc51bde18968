/*
 * Holds one payment record with read-only properties. Every field is nullable and defaults to
 * null, so an instance can be built from any subset of values. Details, amounts and point-of-sale
 * data are kept in their own nested types.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Fields typed Any? or List<Any>? accept values of any type, so callers must check or cast them
 * before use. The generated equality compares every field.
 */
data class PaymentsResponse(
    val paymentKey: String? = null,
    val code: String? = null,
    val approvalDate: String? = null,
    val details: DetailsResponse? = null,
    val amounts: AmountsResponse? = null,
    val authorizationCode: String? = null,
    val authorizationStatus: Int? = null,
    val fundedDate: String? = null,
    val transactionCode: Any? = null,
    val dcc: Any? = null,
    val threeDSecure: Any? = null,
    val attachments: List<Any>? = null,
    val createdDate: String? = null,
    val modifiedDate: String? = null,
    val type: Int? = null,
    val status: Int? = null,
    val transferred: Boolean? = null,
    val channelType: Int? = null,
    val pointOfSale: PointOfSaleResponse? = null,
    val sourcePointOfSale: SourcePointOfSaleResponse? = null,
    val deposit: Boolean? = null,
    val accountId: Int? = null,
    val voucher: Any? = null,
    val addedToState: Boolean? = null,
    val createdAgentId: Int? = null,
    val modifiedAgentId: Int? = null,
    val reference: Int? = null
)
