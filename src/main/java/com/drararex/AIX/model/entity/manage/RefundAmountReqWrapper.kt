/*
 * Pairs a navToken string with a refund amount request as one value.
 */
package com.drararex.AIX.model.entity.manage

data class RefundAmountReqWrapper(
    val navToken: String,
    val refundAmountRequest: RefundAmountRequest
)
