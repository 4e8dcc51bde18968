/*
 * Wraps a single url string as an immutable data class value.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class pdfURL(val url: String)
