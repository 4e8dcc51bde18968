package com.drararex.AIX.model.entity.addons

/**
 * opSuffix defaults to null, but Gson skips Kotlin defaults and leaves it null when absent.
 */
data class Identifier(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: String? = null  // Use default null to make it optional
)
