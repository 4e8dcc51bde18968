/*
 * Describes one chosen item with its price; ssr and multiSsr may both stay null.
 */
package com.drararex.AIX.model.entity.addons

data class SelectedMultiSsr(
    val ssrCode: String,
    val ssrKey: String,
    val price: Double,
    val ssr: Ssr? = null,
    val multiSsr: MultiSSRCard? = null
)
