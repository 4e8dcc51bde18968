/*
 * Holds a list of LowFare entries as one immutable value.
 */
package com.drararex.AIX.model.entity

data class CalendarResponseEntity(val lowFares: List<LowFare>)
