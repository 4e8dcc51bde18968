/*
 * Pairs an identifier with a carrier code and an untyped opSuffix; all default to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class IdentifierResponse(
    val identifier: String? = null,
    val carrierCode: String? = null,
    val opSuffix: Any? = null
)
