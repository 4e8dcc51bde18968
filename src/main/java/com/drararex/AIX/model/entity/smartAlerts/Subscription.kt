/*
 * Groups the route, dates, passengers, price cap and travel class of one alert subscription.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class Subscription(
    val address: Address,
    val culture_code: String,
    val destination_code: String,
    val id: Int,
    val inbound_dates: InboundDates?,
    val origin_code: String,
    val outbound_dates: OutboundDates?,
    val partner_id: String,
    val passengers: Passengers,
    val price_limit: PriceLimit,
    val travel_class: String
)
