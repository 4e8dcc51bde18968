/*
 * Three relative day labels as enum constants: today, yesterday and tomorrow.
 */
package com.drararex.AIX.model.utility

enum class JourneyDay {
    TODAY,
    YESTERDAY,
    TOMORROW
}
