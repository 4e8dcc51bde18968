/*
 * Groups a list of Itemsell entries with one Marketsell value.
 */
package com.drararex.AIX.model.entity

data class Ssrsell(
    val items: List<Itemsell>,
    val market: Marketsell
)
