/*
 * Pairs a list of Item entries with one Market value.
 */
package com.drararex.AIX.model.entity

data class Ssr(
    val items: List<Item>,
    val market : Market
)
