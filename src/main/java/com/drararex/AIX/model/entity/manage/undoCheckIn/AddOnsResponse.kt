/*
 * Wraps one nullable untyped value named any, defaulting to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class AddOnsResponse(
    val any: Any? = null
)
