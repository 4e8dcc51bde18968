/*
 * Groups creation and source details of a sale; modified is typed Any, so Gson picks its runtime
 * type.
 */
package com.drararex.AIX.model.entity.checkIn

data class SalesC(
    val created: CreatedC,
    val modified: Any,
    val source: SourceC
)
