/*
 * Names which leg, onward or return, a calendar is picking.
 */
package com.drararex.AIX.model.utility

enum class CalendarSelectionState {
    ONWARD,
    RETURN
}
