/*
 * Bundles the nested WithoutPnr parts (journeys, passengers, payments and more) with plain keys
 * and codes into one read-only value. Every property must be given at construction and none is
 * nullable, so an empty case needs empty lists or strings.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrData(
    val addOns: WithoutPnrAddOns,
    val bookingKey: String,
    val breakdown: WithoutPnrBreakdown,
    val comments: List<Any>,
    val contacts: WithoutPnrContacts,
    val currencyCode: String,
    val groupName: Any,
    val history: List<Any>,
    val hold: Any,
    val info: WithoutPnrInfo,
    val journeys: List<WithoutPnrJourney>,
    val locators: WithoutPnrLocators,
    val orders: List<Any>,
    val passengers: List<WithoutPnrPassenger>,
    val payments: List<WithoutPnrPayment>,
    val queues: List<Any>,
    val receivedBy: WithoutPnrReceivedBy,
    val recordLocator: String,
    val sales: WithoutPnrSales,
    val selfServiceMoveAvailable: Boolean,
    val systemCode: Any,
    val typeOfSale: WithoutPnrTypeOfSale
)
