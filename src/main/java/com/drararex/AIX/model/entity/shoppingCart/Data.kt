/*
 * Gathers a cart's booking, pricing, contacts, journeys and passengers into one value, with every
 * field required.
 */
package com.drararex.AIX.model.entity.shoppingCart

/**
 * bookingKey, recordLocator, payments and processingFees are typed Any, so callers must cast.
 */
data class Data(
    val bookingKey: Any,
    val breakdown: Breakdown,
    val breakups: List<Breakup>,
    val contacts: Contacts,
    val currencyCode: String,
    val info: InfoXX,
    val journeys: List<Journey>,
    val passengers: Map<String, ShoppingCartPassenger>,
    val payments: List<Any>,
    val processingFees: List<Any>,
    val recordId: String,
    val recordLocator: Any,
    val totalProcessingFee: Double
)
