/*
 * Immutable record holding capacity figures and type codes alongside a list of LegClasse entries.
 */
package com.drararex.AIX.model.entity.payments

data class Nest(
    val adjustedCapacity: Int,
    val classNest: Int,
    val legClasses: List<LegClasse>,
    val lid: Int,
    val nestType: String,
    val travelClassCode: String
)
