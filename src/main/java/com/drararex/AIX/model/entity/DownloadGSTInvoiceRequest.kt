/*
 * Carries an invoice number and type, both non-null strings.
 */
package com.drararex.AIX.model.entity

data class DownloadGSTInvoiceRequest(
    val invoiceNumber: String,
    val type: String
)
