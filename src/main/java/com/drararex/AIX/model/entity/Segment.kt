/*
 * Immutable data class describing one segment and its legs; only externalIdentifier can be
 * omitted, defaulting to null, and equality compares all twelve properties.
 */
package com.drararex.AIX.model.entity

import com.drararex.AIX.model.entity.addons.Identifier

data class Segment(
    val cabinOfService: Any,
    val designator: Designator,
    val externalIdentifier: Any? = null,
    val identifier: Identifier,
    val international: Boolean,
    val isBlocked: Boolean,
    val isChangeOfGauge: Boolean,
    val isHosted: Boolean,
    val isSeatmapViewable: Boolean,
    val legs: List<Leg>,
    val segmentKey: String,
    val segmentType: String
)
