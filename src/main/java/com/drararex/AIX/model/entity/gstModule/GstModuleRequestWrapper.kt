/*
 * Pairs a GstModuleRequest with an optional gstID, which defaults to null when omitted.
 */
package com.drararex.AIX.model.entity.gstModule

data class GstModuleRequestWrapper(
    val gstModuleRequest: GstModuleRequest,
    val gstID: String? = null
)
