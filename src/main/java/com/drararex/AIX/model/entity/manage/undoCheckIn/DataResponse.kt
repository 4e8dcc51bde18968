/*
 * Holds one booking record as an immutable value: every field is nullable and defaults to null, so
 * it can be built from only the fields at hand. Nested parts such as journeys, payments and
 * passengers use their own response types or lists of them.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class DataResponse(
    val selfServiceMoveAvailable: Boolean? = null,
    val bookingKey: String? = null,
    val recordLocator: String? = null,
    val currencyCode: String? = null,
    val systemCode: Any? = null,
    val groupName: Any? = null,
    val locators: LocatorsResponse? = null,
    val info: InfoResponse? = null,
    val sales: SalesResponse? = null,
    val typeOfSale: TypeOfSaleResponse? = null,
    val hold: Any? = null,
    val breakdown: BreakdownResponse? = null,
    val receivedBy: ReceivedByResponse? = null,
    val contacts: ContactsResponse? = null,
    val journeys: List<JourneysResponse>? = null,
    val comments: List<CommentsResponse>? = null,
    val queues: List<Any?>? = null,
    val history: List<Any?>? = null,
    val payments: List<PaymentsResponse>? = null,
    val addOns: AddOnsResponse? = null,
    val orders: List<Any?>? = null,
    val passengers: List<PassengersResponse>? = null,
    val isFareMaskingEnabled: Boolean? = null,
    val isCodeShareBooking: Boolean? = null,
    val isGroupBooking: Boolean? = null
)
