/*
 * Builds the navigation action from the pack card screen to the feedback dialog. The companion
 * factory wraps its eleven arguments in a private data class. That class gives the nav-graph
 * action id through getActionId and packs every argument into a fresh Bundle through getArguments.
 * Callers hand the returned NavDirections to a NavController to navigate.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * Navigation out of the pack screen: the NPS feedback prompt (AlertFeedbackDialog), with the
 * feedback context it is opened with.
 */
class PackCardDataFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal fields compare equal, but passengersArray is an
     * Array, so it takes part in that comparison by reference, not by content.
     */
    private data class ActionPackCardDataFragmentToAlertFeedbackDialog2(
        val currentFeedBack: String,
        val currentJourney: String,
        val durationOfTheFlight: String,
        val flightNumber: String,
        val isDialog: Boolean,
        val isWebCheckIn: Boolean,
        val passengersArray: Array<String>,
        val title: String,
        val updatePaxFeedback: Boolean,
        val isComingFromFeedbackCTA: Boolean,
        val sourceScreen: String
    ) : NavDirections {
        /**
         * The action id in the nav graph; the NavController resolves the destination from it.
         */
        override fun getActionId(): Int = R.id.action_packCardDataFragment_to_alertFeedbackDialog2

        /**
         * A new Bundle is built on each call. Each key is the argument's own name, so renaming a
         * key changes what the receiving side finds under it.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("currentFeedBack", currentFeedBack)
            result.putString("currentJourney", currentJourney)
            result.putString("durationOfTheFlight", durationOfTheFlight)
            result.putString("flightNumber", flightNumber)
            result.putBoolean("isDialog", isDialog)
            result.putBoolean("isWebCheckIn", isWebCheckIn)
            result.putStringArray("passengersArray", passengersArray)
            result.putString("title", title)
            result.putBoolean("updatePaxFeedback", updatePaxFeedback)
            result.putBoolean("isComingFromFeedbackCTA", isComingFromFeedbackCTA)
            result.putString("sourceScreen", sourceScreen)
            return result
        }
    }

    companion object {
        /**
         * The data class is private, so this factory is the way outside code creates the action,
         * typed only as NavDirections.
         */
        fun actionPackCardDataFragmentToAlertFeedbackDialog2(
            currentFeedBack: String,
            currentJourney: String,
            durationOfTheFlight: String,
            flightNumber: String,
            isDialog: Boolean,
            isWebCheckIn: Boolean,
            passengersArray: Array<String>,
            title: String,
            updatePaxFeedback: Boolean,
            isComingFromFeedbackCTA: Boolean,
            sourceScreen: String
        ): NavDirections = ActionPackCardDataFragmentToAlertFeedbackDialog2(
            currentFeedBack, currentJourney, durationOfTheFlight, flightNumber, isDialog, isWebCheckIn,
            passengersArray, title, updatePaxFeedback, isComingFromFeedbackCTA, sourceScreen
        )
    }
}
