/*
 * Ties one passenger key to its infant and seat data.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Only passengerKey, infant and seats have specific types.
 */
data class PassKeyInfoC(
    val convenience: Any,
    val infant: InfantX,
    val nameChanges: Any,
    val passengerKey: String,
    val seats: SeatsXC,
    val services: Any,
    val specialServices: Any,
    val spoilage: Any,
    val upgrades: Any
)
