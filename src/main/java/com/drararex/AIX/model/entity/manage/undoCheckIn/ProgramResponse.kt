/*
 * Holds three optional text values in an immutable data class, each defaulting to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class ProgramResponse(
    val code: String? = null,
    val levelCode: String? = null,
    val number: String? = null
)
