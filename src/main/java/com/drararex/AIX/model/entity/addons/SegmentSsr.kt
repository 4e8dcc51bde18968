/*
 * Groups a segment's details and key with a mutable list of Ssr entries.
 */
package com.drararex.AIX.model.entity.addons

data class SegmentSsr(
    val segmentDetails: SegmentDetails,
    val segmentKey: String,
    val ssrs: MutableList<Ssr>
)
