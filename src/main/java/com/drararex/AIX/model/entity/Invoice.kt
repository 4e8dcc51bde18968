/*
 * Immutable invoice record; amounts are whole Ints and the invoice date stays a String.
 */
package com.drararex.AIX.model.entity

data class Invoice(
    val From: String,
    val To: String,
    val flightNo: String,
    val gst_amount: Int,
    val invoiceDate: String,
    val invoiceNumber: String,
    val journey_type: String,
    val total_amount: Int,
    val type: String
)
