/*
 * Holds the same charge categories per passenger, identified by the String passengerKey; all other
 * fields are typed Any.
 */
package com.drararex.AIX.model.entity.payments

data class Passengers (
    val convenience : Any,
    val infant : Any,
    val nameChanges :Any,
    val passengerKey : String,
    val seats : Any,
    val services : Any,
    val specialServices : Any,
    val spoilage : Any,
    val upgrades : Any
)
