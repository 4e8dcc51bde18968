/*
 * Combines a list of Bundles with a single Ssrs value.
 */
package com.drararex.AIX.model.entity.addons

data class AddOn(
    val bundles: List<Bundles>,
    val ssrs: Ssrs
)
