/*
 * Mutable product, currency and carrier codes, all required, non-null strings.
 */
package com.drararex.AIX.model.entity.fareRule

data class FareRuleRequest(
    var productCode: String,
    var currencyCode: String,
    var carrierCode: String
)
