/*
 * Mutable baggage image, title and weight list, each defaulting to null.
 */
package com.drararex.AIX.model.entity.addons

data class BaggageItems (
    var imgBaggage : String? = null,
    var txtBaggageTitle : String? = null,
    var txtWeightList : List<BaggageWeight>? = null,
)
