/*
 * Describes one numbered deck and its compartments.
 */
package com.drararex.AIX.model.entity

/**
 * compartments may be null, which differs from an empty list.
 */
data class Deck(
    val compartments: List<Compartment>?,
    val number: Int
)
