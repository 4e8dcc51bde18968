/*
 * Holds tables that turn an enum constant's ordinal into a small branch number. Each array is
 * sized to its enum's constant count, and any constant not listed stays at zero.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType

// Ordinal-to-branch tables for the fragment's enum switches
object SelectCancelJourneyWhenMappings {
    @JvmField
    val enumSwitchMapping0 = IntArray(NavigationPath.values().size).apply {
        this[NavigationPath.CANCEL_BOOKING.ordinal] = 1
        this[NavigationPath.CHANGE_FLIGHT.ordinal] = 2
    }

    @JvmField
    val enumSwitchMapping1 = IntArray(NavigationPath.values().size).apply {
        this[NavigationPath.CANCEL_BOOKING.ordinal] = 1
        this[NavigationPath.CHANGE_FLIGHT.ordinal] = 2
    }

    @JvmField
    val enumSwitchMapping2 = IntArray(CalendarSelectionState.values().size).apply {
        this[CalendarSelectionState.ONWARD.ordinal] = 1
    }

    @JvmField
    val enumSwitchMapping3 = IntArray(NavigationPath.values().size).apply {
        this[NavigationPath.CANCEL_BOOKING.ordinal] = 1
        this[NavigationPath.CHANGE_FLIGHT.ordinal] = 2
    }

    @JvmField
    val enumSwitchMapping4 = IntArray(NavigationPath.values().size).apply {
        this[NavigationPath.CHANGE_FLIGHT.ordinal] = 1
    }

    @JvmField
    val enumSwitchMapping5 = IntArray(PassengerType.values().size).apply {
        this[PassengerType.ADULT.ordinal] = 1
        this[PassengerType.CHILD.ordinal] = 2
        this[PassengerType.INFANT.ordinal] = 3
        this[PassengerType.EXTRASEAT.ordinal] = 4
        this[PassengerType.STUDENT.ordinal] = 5
        this[PassengerType.SENIORCITIZEN.ordinal] = 6
        this[PassengerType.DOCTORNURSES.ordinal] = 7
    }
}
