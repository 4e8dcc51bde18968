/*
 * Seven passenger categories as enum constants, from ADULT through EXTRASEAT.
 */
package com.drararex.AIX.model.utility

enum class PassengerType {
    ADULT,
    CHILD,
    INFANT,
    SENIORCITIZEN,
    STUDENT,
    DOCTORNURSES,
    EXTRASEAT
}
