/*
 * Wraps one formatCriteria string that Gson reads from JSON.
 */
package com.drararex.AIX.model.entity

data class HomePwdFormat(
    val formatCriteria: String
)
