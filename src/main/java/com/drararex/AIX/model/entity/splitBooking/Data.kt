/*
 * Groups the nested model types into one immutable value whose generated equals and hashCode cover
 * all twenty-two fields.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * Fields typed Any accept any non-null object, so readers must check or cast groupName, hold,
 * systemCode and the history, orders and queues elements.
 */
data class Data(
    val addOns: AddOns,
    val bookingKey: String,
    val breakdown: Breakdown,
    val comments: List<Comment>,
    val contacts: Contacts,
    val currencyCode: String,
    val groupName: Any,
    val history: List<Any>,
    val hold: Any,
    val info: Info,
    val journeys: List<Journey>,
    val locators: Locators,
    val orders: List<Any>,
    val passengers: Map<String, com.drararex.AIX.model.entity.splitBooking.PassengersX>,
    val payments: List<Payment>,
    val queues: List<Any>,
    val receivedBy: ReceivedBy,
    val recordLocator: String,
    val sales: Sales,
    val selfServiceMoveAvailable: Boolean,
    val systemCode: Any,
    val typeOfSale: TypeOfSale
)
