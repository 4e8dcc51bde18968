/*
 * Holds five optional text values, each null unless supplied; the mixed-case field names are used
 * exactly as written.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class PropertyListResponse(
    val aISLE: String? = null,
    val bRDZONE: String? = null,
    val rECLINE: String? = null,
    val sTANDARD: String? = null,
    val tCC: String? = null
)
