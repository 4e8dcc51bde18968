/*
 * Holds one selected add-on's code, key, price and name; after creation, only compDrinkSsr can be
 * reassigned.
 */
package com.drararex.AIX.model.entity.addons

data class SelectedSsr(
        val ssrCode: String,
        val ssrKey: String,
        val price: Double,
        val name: String,
        var compDrinkSsr: ExtraSsrHolder? = null,
        val ssr: Ssr? = null
)
