/*
 * Pairs a DownloadTravelCertificate with a navToken string in one value.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class DownloadTravelCertificateWrapper(
    val downloadTravelCertificate: DownloadTravelCertificate,
    val navToken: String
)
