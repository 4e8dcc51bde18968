/*
 * Holds a person's name parts; middle and suffix are untyped Any values.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class NameResponse(
    val first: String? = null,
    val middle: Any? = null,
    val last: String? = null,
    val title: String? = null,
    val suffix: Any? = null
)
