/*
 * Wraps one NonLoggedInFetchCustomerRequest so it sits under its own named field.
 */
package com.drararex.AIX.model.entity

data class NonLoggedInFetchCustomerReqWrapper(
    val nonLoggedInFetchCustomerRequest: NonLoggedInFetchCustomerRequest
)
