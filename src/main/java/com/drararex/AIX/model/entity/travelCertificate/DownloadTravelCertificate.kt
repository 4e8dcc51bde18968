/*
 * Groups a journey key, its passenger keys and certificate download options.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class DownloadTravelCertificate(
    val certificate: Int,
    val isSingleCertificate: Boolean,
    val journeyKey: String,
    val passengerKey: List<String>,
    val sendEmail: Boolean
)
