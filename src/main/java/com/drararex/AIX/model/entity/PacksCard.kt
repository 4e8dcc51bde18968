/*
 * Pairs a pack title with its pssrCode value.
 */
package com.drararex.AIX.model.entity

data class PacksCard(
    val packsTitle: String,
    val pssrCode: String
)
