/*
 * Holds an available count, reference and status, plus two non-null fields typed Any.
 */
package com.drararex.AIX.model.entity

data class Detail(
    val availableCount: Int,
    val bundleReferences: Any,
    val reference: String,
    val serviceBundleSetCode: Any,
    val status: String
)
