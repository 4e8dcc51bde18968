/*
 * Groups a list of Ssr values under one leg, shaped like JourneySsr but keyed by legKey.
 */
package com.drararex.AIX.model.entity.addons

data class LegSsr(
    val legDetails: LegDetails,
    val legKey: String,
    val ssrs: List<Ssr>
)
