/*
 * Bundles a commit booking request and a health declaration request into one value.
 */
package com.drararex.AIX.model.entity

data class ChangeFlightCommitBooking(val commitBookingRequest: CommitBookingRequest , val healthDeclarationRequest: HealthDeclarationRequest)
