/*
 * Every field has a default, so CalendarFareRequestEntity() alone yields a complete request and
 * named arguments override single fields.
 */
package com.drararex.AIX.model.entity

data class CalendarFareRequestEntity(
    val currencyCode: String = "INR",
    val destination: String = "BOM",
    val origin: String = "CCU",
    val startDate: String = "2020-11-30",
    val endDate: String = "2021-01-30",
    val includeTaxesAndFees: Boolean = true,
    val numberOfPassengers: Int = 1,
    val fareType: String = "None"
)
