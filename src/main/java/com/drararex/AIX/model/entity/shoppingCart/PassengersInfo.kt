/*
 * Groups the passenger list with prContact, ecContact and company, each nullable.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PassengersInfo(
    val passengers: List<Passenger>,
    val prContact: PrContact?,
    val ecContact: EcContact?,
    val company: Company?
)
