/*
 * Builds the navigation actions that leave the seat screen, each as a NavDirections value that the
 * navigation controller follows. The seat-selection action carries passenger keys, first and last
 * name arrays, a navigation token, a journey key, and segment and passenger indexes. These are
 * packed into a Bundle only when the controller asks for the arguments. The other two actions
 * carry no arguments.
 */
package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class SeatFragmentDirections private constructor() {
    private data class ActionSeatSelection(
        val passengerKeys: Array<String>,
        val navToken: String,
        val journeyKey: String,
        val pfname: Array<String>,
        val plname: Array<String>,
        val segmentIndex: Int = 0,
        val pasIndex: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_seat_selection

        @SuppressLint("NewApi")
        override fun getArguments(): Bundle {
                // Each key must match the argument name the destination reads, or the receiver
                // misses that value.
                val result = Bundle()
                result.putStringArray("passengerKeys", this.passengerKeys)
                result.putString("navToken", this.navToken)
                result.putString("journeyKey", this.journeyKey)
                result.putStringArray("pfname", this.pfname)
                result.putStringArray("plname", this.plname)
                result.putInt("segmentIndex", this.segmentIndex)
                result.putInt("pasIndex", this.pasIndex)
                return result
        }
    }

    companion object {
        /**
         * segmentIndex defaults to 0, so a caller may leave it out, but pasIndex must always be
         * given.
         */
        fun actionSeatSelection(passengerKeys: Array<String>, navToken: String, journeyKey: String, pfname: Array<String>, plname: Array<String>, segmentIndex: Int = 0, pasIndex: Int): NavDirections = ActionSeatSelection(passengerKeys, navToken, journeyKey, pfname, plname, segmentIndex, pasIndex)

        fun actionSeatFragmentToRandomSeatDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_seatFragment_to_randomSeatDialog)

        fun actionSeatFragmentToGuestFareBreakupFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_seatFragment_to_guestFareBreakupFragment)
    }
}
