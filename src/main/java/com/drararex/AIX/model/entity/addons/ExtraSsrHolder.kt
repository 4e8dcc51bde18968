/*
 * Holds an ssrCode and name; ssrKey and price may be null.
 */
package com.drararex.AIX.model.entity.addons

data class ExtraSsrHolder(
    val ssrCode: String,
    val ssrKey: String?,
    val name: String,
    val price: Double?
)
