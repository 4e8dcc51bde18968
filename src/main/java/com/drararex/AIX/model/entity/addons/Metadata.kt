/*
 * Wraps a single documentation URL string.
 */
package com.drararex.AIX.model.entity.addons

data class Metadata(
    val documentationUrl: String
)
