package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.DialogFragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

/**
 * The NPS survey of a trip in My trips (trip details' feedback button): opens the Litmus rating
 * form in the name of the trip's lead guest, as a dialog or full screen, and closes itself.
 */
class NpsFragment : DialogFragment() {
    private var guests: List<PassengerDetails> = emptyList()
    private var showInDialog = true

    override fun onStart() {
        super.onStart()
        val lead = guests.firstOrNull()
        NPSFeedbackUtils.fnOpenLitmusFeedback(
            requireActivity(), AAIAppHelper.feedbackNpsid,
            Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(), showInDialog,
            false, false, true, "My Trips",
            "${lead?.firstName ?: ""} ${lead?.lastName ?: ""}".trim(), lead?.email ?: ""
        )
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(guests: ArrayList<PassengerDetails>, showInDialog: Boolean) = NpsFragment().apply {
            this.guests = guests
            this.showInDialog = showInDialog
        }
    }
}
