/*
 * Wraps a single non-null string for a card's icon image.
 */
package com.drararex.AIX.model.entity.addons

data class CardIcon(
    val cardIconImage: String
)
