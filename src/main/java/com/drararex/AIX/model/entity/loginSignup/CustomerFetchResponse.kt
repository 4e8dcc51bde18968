/*
 * Immutable customer record holding names, mobile, slab, point totals and summaries, expiry
 * schedule and registration details; as a data class, its equality compares every listed property.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CustomerFetchResponse(
    val current_slab: String,
    val expiry_schedule: List<ExpirySchedule>,
    val external_id: String,
    val firstname: String,
    val gender: Any,
    val group_points_summaries: List<GroupPointsSummary>,
    val identifiers: List<Any>,
    val lastname: String,
    val lifetime_points: Double,
    val lifetime_purchases: Int,
    val loyalty_points: Double,
    val mobile: String,
    val points_summaries: List<PointsSummary>,
    val registered_by: String,
    val registered_on: String,
    val source: String,
    val type: String,
    val updated_on: String
)
