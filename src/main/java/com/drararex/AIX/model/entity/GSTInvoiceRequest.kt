/*
 * Carries the two string inputs of a GST invoice request: PNR and origin code.
 */
package com.drararex.AIX.model.entity

data class GSTInvoiceRequest(
    val pnr: String,
    val originCode: String
)
