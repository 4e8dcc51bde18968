/*
 * Groups payment totals by charge category; each value is typed Any and needs casting.
 */
package com.drararex.AIX.model.entity.payments

data class PassengerTotals (
    val convenience : Any,
    val infant : Any,
    val nameChanges :Any,
    val seats : Any,
    val services : Any,
    val specialServices : Any,
    val spoilage : Any,
    val upgrades : Any
)
