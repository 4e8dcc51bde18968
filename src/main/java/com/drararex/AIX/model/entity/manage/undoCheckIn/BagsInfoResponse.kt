/*
 * Holds two untyped nullable values, cABG and cHKBAG, next to a nullable journeyKey string.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class BagsInfoResponse(
    val cABG: Any? = null,
    val cHKBAG: Any? = null,
    val journeyKey: String? = null
)
