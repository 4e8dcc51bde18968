/*
 * Holds three text values for one highlight, with no logic.
 */
package com.drararex.AIX.model.entity.offers

data class HighlightsAad(
    val highlightDetail: String,
    val highlightIcon: String,
    val highlightText: String
)
