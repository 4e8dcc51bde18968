/*
 * Bundles seven non-null strings into one immutable value whose equality compares every field.
 */
package com.drararex.AIX.model.entity.splitBooking

data class CrsRecordLocator(
    val bookingSystemCode: String,
    val hostedCarrierCode: String,
    val interactionPurpose: String,
    val owningSystemCode: String,
    val recordCode: String,
    val recordLocatorKey: String,
    val systemDomainCode: String
)
