/*
 * All five fields are typed Any, so readers must cast each value before use.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrReceivedBy(
    val latestReceivedBy: Any,
    val latestReceivedReference: Any,
    val receivedBy: Any,
    val receivedReference: Any,
    val referralCode: Any
)
