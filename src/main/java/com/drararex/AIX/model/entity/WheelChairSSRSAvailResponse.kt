/*
 * Groups JourneyAvailSsr, LegAvailSsr and SegmentAvailSsr entries into three separate lists.
 */
package com.drararex.AIX.model.entity

data class WheelChairSSRSAvailResponse(
    val journeySsrs: List<JourneyAvailSsr>,
    val legSsrs: List<LegAvailSsr>,
    val segmentSsrs: List<SegmentAvailSsr>
)
