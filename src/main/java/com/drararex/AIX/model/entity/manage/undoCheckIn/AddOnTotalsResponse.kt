/*
 * Three untyped nullable fields defaulting to null, so construction needs no arguments.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class AddOnTotalsResponse(
    val car: Any? = null,
    val hotel: Any? = null,
    val activities: Any? = null
)
