package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.FlightData

class ChangeFlightFragment : Fragment() {

    /**
     * Holds the departure slot label. It is compared against the resource strings for the four
     * slots, so it must be set from those same strings.
     */
    private var departureTime: String = ""
    private var arrivalTime: String = ""

    // Returns whether the flight's departure and arrival hours fall within the selected
    // departure and arrival time slots, for flights matching the selected stop counts.
    private fun filterStopDepArr(
        depTime: String,
        arrvlTime: String,
        nonStop: Int,
        oneStop: Int,
        twoStop: Int,
        flightData: FlightData
    ): Boolean {
        // Starts as true, and only a failed hour check or an unmatched slot pair turns it false.
        var result = true
        // Each of the sixteen branches is one departure-slot/arrival-slot pair and repeats the
        // same stop test. Stops pass when they equal nonStop or oneStop, or are at least twoStop,
        // so twoStop = 2 also admits 3 and 4 stops. If no pair matches, including before both
        // slots are chosen, the final else returns false. getString needs the fragment to be
        // attached to a context.
        if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            // Only the first two characters are read as the hour, so the input must start with two
            // digits. "09:30" gives 9, and minutes are ignored. A shorter or non-numeric prefix
            // throws instead of returning false.
            if (depTime.substring(0, 2).toInt() > 6) {
                // The arrival hour is only checked when the departure hour passes, because of the
                // else-if.
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() > 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {

            if (depTime.substring(0, 2).toInt() > 6) {
                result = false
            } else {
                // This local value shadows the arrivalTime field for the rest of the block.
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                // The six-to-twelve slot admits hours 6 through 11 inclusive. The before-six test
                // uses > 6, so an hour of 6 ("06:45") passes both slots.
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() > 6) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                // The twelve-to-six slot admits hours 12 through 17 inclusive.
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() > 6) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            // The departure hour is parsed once here and reused for both ends of the range check.
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() > 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {

            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() > 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() > 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else {
            // Reached when the slot pair is unrecognised or the stop count matches none of
            // nonStop, oneStop or twoStop-and-above.
            result = false
        }
        return result
    }

}
