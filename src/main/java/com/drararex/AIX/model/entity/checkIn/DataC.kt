/*
 * Groups one check-in booking's identifiers, journeys, passengers, payments and status flags into
 * a single value object.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Only selectCertificateType is var, and the generated equals and hashCode include it, so
 * reassigning it while the object is in a hash set or used as a map key breaks lookup.
 */
data class DataC(
    val bookingKey: String,
    val breakdown: BreakdownC,
    val comments: List<Any>,
    val contacts: ContactsC,
    val currencyCode: String,
    val groupName: Any,
    val history: List<Any>,
    val hold: HoldC,
    val info: InfoC,
    val isDirectChannel: Boolean,
    val isFareMaskingEnabled: Boolean,
    val isGroupBooking: Boolean,
    val journeys: List<Journey>,
    val locators: LocatorsC,
    val orders: List<Any>,
    val passengers: List<PnrPassenger>,
    val payments: List<PaymentC>,
    val queues: List<Any>,
    val receivedBy: ReceivedBy,
    val recordLocator: String,
    val sales: SalesC,
    val selfServiceMoveAvailable: Boolean,
    val systemCode: Any,
    val typeOfSale: TypeOfSaleC,
    val vaccinationStatus: Boolean,
    var selectCertificateType : String
)
