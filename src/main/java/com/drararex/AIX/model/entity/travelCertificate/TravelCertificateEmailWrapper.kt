/*
 * Pairs a TravelCertificateEmail with a navToken string in one immutable value.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class TravelCertificateEmailWrapper(val travelCertificateEmail: TravelCertificateEmail, val navToken: String)
