package com.drararex.AIX.model.entity.checkIn

/* ------------ Flight details ------------ */
data class RetroJourney(
    val designator: RetroDesignator,
    val journeyKey: String,
    val segments: List<RetroSegment>
)
