/*
 * Wraps a GSTData payload with an email, a numeric response code and response text.
 */
package com.drararex.AIX.model.entity

data class GSTInvoiceResponse(
    val `data`: GSTData,
    val email: String,
    val response_code: Int,
    val response_text: String
)
