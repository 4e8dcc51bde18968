/*
 * Holds one string value, kept in a field named check_in_widget.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeColumnClassNames(
    val check_in_widget: String
)
