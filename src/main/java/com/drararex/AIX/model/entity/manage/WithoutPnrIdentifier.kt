/*
 * Pairs two non-null strings with opSuffix, which is typed Any and so accepts any non-null value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrIdentifier(
    val carrierCode: String,
    val identifier: String,
    val opSuffix: Any
)
