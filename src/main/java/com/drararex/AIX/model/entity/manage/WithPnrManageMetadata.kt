/*
 * Immutable data class wrapping a single non-null string, documentation_url.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrManageMetadata(
    val documentation_url: String
)
