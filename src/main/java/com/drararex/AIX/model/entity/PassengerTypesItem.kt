/*
 * Pairs a passenger label with a code; both are nullable and default to null.
 */
package com.drararex.AIX.model.entity

data class PassengerTypesItem(
    val passengerLabel: String? = null,
    val passengerCode: String? = null
)
