/*
 * Holds a single string value named booking_confirmation, spelled in snake case.
 */
package com.drararex.AIX.model.entity.cms

data class ColumnClassNames(
    val booking_confirmation: String
)
