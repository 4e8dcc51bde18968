/*
 * One weight option paired with its wssrCode, both defaulting to null.
 */
package com.drararex.AIX.model.entity.addons

data class BaggageWeight(
    val weight: String?=null,
    val wssrCode: String?=null

) {
}
