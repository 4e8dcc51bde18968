/*
 * Holds one booking's values as mutable, nullable properties. Counts, dates, amounts and flags are
 * all kept as strings, so callers must parse them before doing any arithmetic.
 */
package com.drararex.AIX.model.entity

/**
 * Every property defaults to an empty string, or an empty list for transactionId, so a no-argument
 * instance can be built while null can still be assigned later.
 */
data class DataVariables(
    var pnrNumber: String? = "",
    var originCity: String? = "",
    var destinationCity: String? = "",
    var departureDate: String? = "",
    var returnDate: String? = "",
    var adultCount: String? = "",
    var childCount: String? = "",
    var infantCount: String? = "",
    var defence: String? = "",
    var student: String? = "",
    var seniorCitizen: String? = "",
    var adultVaccinationStatus: String? = "",
    var childVaccinationStatus: String? = "",
    var studentVaccinationStatus: String? = "",
    var seniorCitizenVaccinationStatus: String? = "",
    var flightType: String? = "",
    var paymentType: String? = "",
    var transactionId: List<String>? = listOf(),
    var numberOfTravelers: String? = "",
    var daysUntilDeparture: String? = "",
    var tripDuration: String? = "",
    var flightProductCode: String? = "",
    var isAddOnServices: String? = "",
    var totalAmount: String? = ""
)
