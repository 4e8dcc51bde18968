/*
 * Holds one booking as an immutable value, grouping journeys, passengers, payments and contacts
 * into nested types.
 */
package com.drararex.AIX.model.entity.manage

/**
 * groupName, hold and systemCode accept any non-null value; no property here accepts null.
 */
data class WithPnrManageData(
    val bookingKey: String,
    val breakdown: WithPnrBreakdown,
    val contacts: WithPnrContacts,
    val currencyCode: String,
    val groupName: Any,
    val hold: Any,
    val info: WithPnrInfo,
    val journeys: List<WithPnrManageJourney>,
    val locators: WithPnrLocators,
    val passengers: List<WithPnrPassenger>,
    val payments: List<WithPnrPayment>,
    val recordLocator: String,
    val sales: WithPnrSales,
    val selfServiceMoveAvailable: Boolean,
    val systemCode: Any,
    val typeOfSale: WithPnrTypeOfSale
)
