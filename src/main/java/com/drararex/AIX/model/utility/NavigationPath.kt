/*
 * Eight navigation targets for booking actions, from changing a flight through check-in.
 */
package com.drararex.AIX.model.utility

enum class NavigationPath {
    CHANGE_FLIGHT,
    CHANGE_SEAT,
    UPDATE_GUEST,
    CANCEL_BOOKING,
    SPLIT_BOOKING,
    ADD_INFANT,
    MANAGE,
    CHECK_IN
}
