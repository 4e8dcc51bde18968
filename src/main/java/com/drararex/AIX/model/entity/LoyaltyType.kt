/*
 * Holds one tier's type, message and four icon strings, compared by value as a data class.
 */
package com.drararex.AIX.model.entity

data class LoyaltyType(
    val tierIcon: String,
    val tierIconApp: String,
    val tierIconNeuPass: String,
    val tierIconNeuPassApp: String,
    val tierMsg: String,
    val tierType: String
)
