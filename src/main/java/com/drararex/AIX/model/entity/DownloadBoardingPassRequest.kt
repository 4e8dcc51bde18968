/*
 * Carries lists of passenger and segment keys, a source string and a skipLogToHistory flag.
 */
package com.drararex.AIX.model.entity

data class DownloadBoardingPassRequest(
    val passengerKeys: List<String>,
    val segmentKeys: List<String>,
    val skipLogToHistory: Boolean,
    val source: String
)
