/*
 * Pairs one CreateOrderTCPRequest with a navToken string as a single value.
 */
package com.drararex.AIX.model.entity.payments

data class CreateOrderTCPRequestWrapper(
    val paymentRequest: CreateOrderTCPRequest,
    val navToken: String
)
