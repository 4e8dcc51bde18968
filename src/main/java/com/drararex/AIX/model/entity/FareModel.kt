/*
 * Fare category entry whose five fields are all read-only and non-null.
 */
package com.drararex.AIX.model.entity

data class FareModel(
    val categoryIcon: String,
    val categoryNote: String,
    val code: String,
    val mobileicon: String,
    val name: String
)
