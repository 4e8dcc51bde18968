/*
 * Sales record where created and source are typed, while modified accepts any non-null value.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrSales(
    val created: WithPnrCreated,
    val modified: Any,
    val source: WithPnrSource
)
