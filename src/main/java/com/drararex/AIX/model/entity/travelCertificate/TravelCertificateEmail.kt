/*
 * Holds a numeric certificate type, recipient email ids, and JourneyInfo entries.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class TravelCertificateEmail(
    val certificateType: Int,
    val emailIds: List<String>,
    val journeyInfo: List<JourneyInfo>
)
