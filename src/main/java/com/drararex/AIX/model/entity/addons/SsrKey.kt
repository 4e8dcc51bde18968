/*
 * Identifies an Ssr by ssrKey; count defaults to 1 and note has a default, so only the key is
 * required.
 */
package com.drararex.AIX.model.entity.addons

data class SsrKey(
    val count: Int = 1,
    val note: String = "",
    val ssrKey: String
)
