/*
 * Bundles an Address, origin and destination codes, cabin, culture, partner, trigger label, API
 * key and both date objects.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class CreateSubscriptionRequest(
    val address: Address,
    val cabin: String,
    val culture_code: String,
    val destination_code: String,
    val inbound_dates: InboundDates,
    val origin_code: String,
    val outbound_dates: OutboundDates,
    val partner_id: String,
    val trigger_label: String,
    val api_key: String
)
