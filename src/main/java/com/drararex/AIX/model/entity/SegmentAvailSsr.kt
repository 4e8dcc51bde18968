/*
 * Pairs a segment's details and key with its available SsrAvailX entries.
 */
package com.drararex.AIX.model.entity

data class SegmentAvailSsr(
    val segmentDetails: SegmentDetails,
    val segmentKey: String,
    val ssrs: List<SsrAvailX>
)
