/*
 * Routes the check-in screen once a request result arrives. execute reads the held Resource and
 * takes exactly one path: it posts the declaration acceptance and opens confirmation, shows the
 * session-timeout dialog, or opens the payment-failure dialog.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.checkIn.CheckInRequestWrapper
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.coroutines.Continuation

internal class CheckInSelectedGuestsLambda1(
    private val resource: Resource<*>,
    private val fragment: CheckInSeatViewerFragment,
    private val continuation: Continuation<*>,
    private val checkInReturnWrapper: CheckInRequestWrapper
) {
    // Confirmation on success, session-timeout dialog on 401, failure dialog otherwise.
    fun execute() {
        if (resource.status == Status.SUCCESS) {
            fragment.checkInService.postDeclarationAcceptance()
            fragment.findNavController().navigate(R.id.checkInConfirmationFragment)
        } else if (resource.code == 401) {
            val activity = fragment.activity
            // activity is null when the fragment is detached, and then nothing is shown.
            if (activity != null) {
                Utils.sessionTimeOutDialog(activity)
            }
        } else {
            fragment.findNavController().navigate(R.id.paymentFailedDialogFragment)
        }
    }
}
