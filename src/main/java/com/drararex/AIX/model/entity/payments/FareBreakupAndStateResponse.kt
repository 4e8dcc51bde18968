/*
 * Holds one booking's fare breakdown and state: journeys, string-keyed passengers, payments, fee
 * breakups and totals.
 */
package com.drararex.AIX.model.entity.payments

/**
 * As a data class, two responses are equal only when every listed field is equal.
 */
data class FareBreakupAndStateResponse(
    val bookingKey: String,
    val breakdown: BreakdownResponse,
    val breakups: List<Breakup>,
    val contacts: Contacts,
    val currencyCode: String,
    val info: InfoResponse,
    val journeys: List<Journey>,
    val passengers: Map<String, PassengersResponse>,
    val payments: List<PaymentResponse>,
    val processingFees: List<ProcessingFee>,
    val recordId: String,
    val recordLocator: String,
    val totalProcessingFee: Double,
    val typeOfSale: TypeOfSale,
    val vaccinationStatus: Boolean
)
