/*
 * Mutable weight and price text pair, both nullable and defaulting to null.
 */
package com.drararex.AIX.model.entity.addons

data class BaggageWeightData (
    var txtWeight : String? = null,
    var txtBaggagePrice : String? = null,
)
