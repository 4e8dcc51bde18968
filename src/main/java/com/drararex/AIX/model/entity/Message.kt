/*
 * Holds one plan purchase record with its plan, price, duration, status and dates.
 */
package com.drararex.AIX.model.entity

/**
 * Dates and timestamps are kept as unparsed strings.
 */
data class Message(
    val autoUpgraded: Boolean,
    val clientId: String,
    val createdTime: String,
    val customerHash: String,
    val desc: String,
    val duration: Int,
    val endDate: String,
    val modifiedTime: String,
    val planId: String,
    val planName: String,
    val price: Double,
    val purchaseType: String,
    val reEnrolled: Boolean,
    val source: String,
    val startDate: String,
    val status: String
)
