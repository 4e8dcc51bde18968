/*
 * Bundles five read-only strings: code, details, message, rawMessage and timestamp.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class TravelCertificateEmailResponse(
    val code: String,
    val details: String,
    val message: String,
    val rawMessage: String,
    val timestamp: String
)
