/*
 * Carries a record locator with the list of passengers to validate.
 */
package com.drararex.AIX.model.entity.manage

data class ValidatePassengersRequest(
    val passengers: List<Passenger>,
    val recordLocator: String
)
