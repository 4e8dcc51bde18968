/*
 * Groups an optional CreatedResponse and SourceResponse with an untyped modified value, all null
 * by default.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class SalesResponse(
    val created: CreatedResponse? = null,
    val source: SourceResponse? = null,
    val modified: Any? = null
)
