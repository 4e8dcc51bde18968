/*
 * Groups SSR entries into separate lists by journey, by leg and by segment.
 */
package com.drararex.AIX.model.entity.addons

data class SSRData(
    val journeySsrs: List<JourneySsr>,
    val legSsrs: List<LegSsr>,
    val segmentSsrs: List<SegmentSsr>
)
