/*
 * Groups carrierCode and identifier strings with opSuffix, whose Any type accepts any non-null
 * value.
 */
package com.drararex.AIX.model.entity.addons

data class BundleIdentifier(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
