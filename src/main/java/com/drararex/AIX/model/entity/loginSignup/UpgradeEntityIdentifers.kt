/*
 * Six required strings describing a tracker, its mode and type, and its case period.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpgradeEntityIdentifers(
    val tracker_case_name: String,
    val tracker_case_period_type: String,
    val tracker_case_period_value: String,
    val tracker_mode: String,
    val tracker_name: String,
    val tracker_type: String
)
