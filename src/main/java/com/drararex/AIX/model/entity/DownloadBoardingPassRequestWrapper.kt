/*
 * Bundles a boarding-pass request with a nav token and journey key.
 */
package com.drararex.AIX.model.entity

data class DownloadBoardingPassRequestWrapper(
    val downloadBoardingPassRequest: DownloadBoardingPassRequest,
    val navToken: String,
    val journeyKey: String
)
