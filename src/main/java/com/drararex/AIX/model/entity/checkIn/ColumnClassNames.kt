/*
 * Holds one string field, check_in, kept in snake_case form.
 */
package com.drararex.AIX.model.entity.checkIn

data class ColumnClassNames(
    val check_in: String
)
