/*
 * Immutable value holder pairing creation and source data with an untyped modified field; equality
 * compares all three.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrSales(
    val created: WithoutPnrCreated,
    val modified: Any,
    val source: WithoutPnrSource
)
