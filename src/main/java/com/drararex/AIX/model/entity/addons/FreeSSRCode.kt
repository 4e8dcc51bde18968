/*
 * Pairs a promoCode with an ssrCode; equality compares both strings.
 */
package com.drararex.AIX.model.entity.addons

data class FreeSSRCode(
    val promoCode: String,
    val ssrCode: String
)
