/*
 * Carries status, message, untyped pdfData and a pdfURL-typed social field.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class DownloadTravelCertificatePassResponse(
    val message: String,
    val pdfData: Any,
    val social: pdfURL,
    val status: String
)
