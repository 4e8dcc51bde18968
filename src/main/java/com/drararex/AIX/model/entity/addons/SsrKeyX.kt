/*
 * Holds the same three fields as SsrKey but without defaults, so callers must pass count, note and
 * ssrKey.
 */
package com.drararex.AIX.model.entity.addons

data class SsrKeyX(
    val count: Int,
    val note: String,
    val ssrKey: String
)
