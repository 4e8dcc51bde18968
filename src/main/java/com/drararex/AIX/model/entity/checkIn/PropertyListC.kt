/*
 * Six required strings whose upper-case property names stay exactly as written.
 */
package com.drararex.AIX.model.entity.checkIn

data class PropertyListC(
    val AISLE: String,
    val BRDZONE: String,
    val INFANT: String,
    val SRVZONE: String,
    val TCC: String,
    val WING: String
)
