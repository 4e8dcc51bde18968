/*
 * Callbacks a calendar view exposes for single or range selection and for redrawing with plain or
 * offer fares.
 */
package com.drararex.AIX.view.customComponents.customCalendar

interface CustomCalendarI {
    fun onDaySelected()
    fun onDaysSelected()
    fun updateCalendar()
    fun updateOfferCalendar()
}
