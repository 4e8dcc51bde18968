/*
 * Groups a leg's key, its LegDetails and an untyped ssrs list as one immutable value.
 */
package com.drararex.AIX.model.entity

data class LegAvailSsr(
    val legDetails: LegDetails,
    val legKey: String,
    val ssrs: List<Any>
)
