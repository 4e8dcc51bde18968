/*
 * Pairs two required strings, benefit1 and code1, and neither accepts null.
 */
package com.drararex.AIX.model.entity

data class BaggageBenefitsItem(
    val benefit1: String,
    val code1: String
)
