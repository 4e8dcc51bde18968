/*
 * Groups a currency code and a flag with a mutable list of KeyX entries.
 */
package com.drararex.AIX.model.entity.shoppingCart

import java.util.ArrayList

data class Ssrs(
    val currencyCode: String,
    val forceWaveOnSell: Boolean,
    val keys: ArrayList<KeyX>
)
