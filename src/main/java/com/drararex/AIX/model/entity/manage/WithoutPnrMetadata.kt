/*
 * Immutable holder for one documentation URL string, with data-class equality.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrMetadata(
    val documentation_url: String
)
