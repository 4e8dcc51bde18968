/*
 * Both strings are nullable but have no defaults, so callers must pass null explicitly.
 */
package com.drararex.AIX.model.entity

data class BaggageTypeItem(
    val code1: String?,
    val label1: String?
)
