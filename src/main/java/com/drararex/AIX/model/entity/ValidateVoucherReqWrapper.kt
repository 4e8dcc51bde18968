/*
 * Immutable pairing of a ValidateVoucherRequest with a required navToken string.
 */
package com.drararex.AIX.model.entity

data class ValidateVoucherReqWrapper(
    val validateVoucherRequest: ValidateVoucherRequest,
    val navToken: String
)
