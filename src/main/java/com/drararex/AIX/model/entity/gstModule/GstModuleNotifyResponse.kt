/*
 * Pairs one DataN record with a StatusN value in one response.
 */
package com.drararex.AIX.model.entity.gstModule

data class GstModuleNotifyResponse(
    val data: DataN,
    val status: StatusN
)
