/*
 * Immutable record of one passenger, holding dates as plain strings, loosely typed lists and Any
 * values, and nested point-of-sale and seat-preference objects. As a data class, its equality,
 * hashing, copy and component functions cover all 23 constructor properties. Only toString is
 * written by hand.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPassenger2(
    val activityDate: String,
    val bags: List<Any>,
    val boardingPassDetail: Any,
    val boardingSequence: String,
    val bundleCode: Any,
    val createdDate: String,
    val hasInfant: Boolean,
    val liftStatus: Int,
    val modifiedDate: String,
    val overBookIndicator: Int,
    val passengerKey: String,
    val pointOfSale: WithoutPnrPointOfSale,
    val priorityDate: String,
    val referenceNumber: Int,
    val scores: List<Any>,
    val seatPreferences: WithoutPnrSeatPreferences,
    val seats: List<Any>,
    val sourcePointOfSale: WithoutPnrSourcePointOfSale,
    val ssrs: List<Any>,
    val tickets: List<Any>,
    val timeChanged: Boolean,
    val verifiedTravelDocs: Any,
    val verifiedTravelDocuments: Any
) {
    /**
     * Replaces the generated toString by concatenating every property in declaration order, using
     * each nested object's own toString. The output begins with the label WithoutPnrMCFBRFQX, so
     * add any new property here as well as to the constructor.
     */
    override fun toString(): String =
        "WithoutPnrMCFBRFQX(activityDate=" + activityDate + ", bags=" + bags + ", boardingPassDetail=" +
            boardingPassDetail + ", boardingSequence=" + boardingSequence + ", bundleCode=" + bundleCode +
            ", createdDate=" + createdDate + ", hasInfant=" + hasInfant + ", liftStatus=" + liftStatus +
            ", modifiedDate=" + modifiedDate + ", overBookIndicator=" + overBookIndicator + ", passengerKey=" +
            passengerKey + ", pointOfSale=" + pointOfSale + ", priorityDate=" + priorityDate +
            ", referenceNumber=" + referenceNumber + ", scores=" + scores + ", seatPreferences=" + seatPreferences +
            ", seats=" + seats + ", sourcePointOfSale=" + sourcePointOfSale + ", ssrs=" + ssrs + ", tickets=" +
            tickets + ", timeChanged=" + timeChanged + ", verifiedTravelDocs=" + verifiedTravelDocs +
            ", verifiedTravelDocuments=" + verifiedTravelDocuments + ")"
}
