/*
 * Bundles an SsrMapRequest with the navToken string carried alongside it.
 */
package com.drararex.AIX.model.entity

class SsrMapReqWrapper (
    val ssrMapRequest: SsrMapRequest,
    val navToken: String
)
