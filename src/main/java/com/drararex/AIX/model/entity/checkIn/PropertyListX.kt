/*
 * Immutable data holder for six string properties, each named in upper case.
 */
package com.drararex.AIX.model.entity.checkIn

data class PropertyListX(
    val BRDZONE: String,
    val INFANT: String,
    val SRVZONE: String,
    val TCC: String,
    val WINDOW: String,
    val WING: String
)
