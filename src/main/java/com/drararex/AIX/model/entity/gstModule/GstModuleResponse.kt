/*
 * Holds a Data payload together with its Status, and neither may be null.
 */
package com.drararex.AIX.model.entity.gstModule

data class GstModuleResponse(
    val `data`: Data,
    val status: Status
)
