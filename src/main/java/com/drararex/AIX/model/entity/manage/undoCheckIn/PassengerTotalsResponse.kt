/*
 * Holds passenger totals: only seats and infant have typed models, while the other six fields are
 * untyped Any, and all default to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class PassengerTotalsResponse (
	val services : Any? = null,
	val specialServices : Any? = null,
	val seats : SeatsResponse? = null,
	val upgrades : Any? = null,
	val spoilage : Any? = null,
	val nameChanges : Any? = null,
	val convenience : Any? = null,
	val infant : InfantResponse? = null
)
