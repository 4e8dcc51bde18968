/*
 * Routes the result of checking in selected guests: success records declaration acceptance then
 * opens confirmation, code 401 shows the session-timeout dialog, anything else opens the
 * payment-failed dialog.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

internal class CheckInSelectedGuestsResultHandler(
    private val resource: Resource<*>,
    private val fragment: CheckInSeatViewerFragment
) {
    fun handle() {
        if (resource.status == Status.SUCCESS) {
            fragment.checkInService.postDeclarationAcceptance()
            fragment.findNavController().navigate(R.id.checkInConfirmationFragment)
        } else if (resource.code == 401) {
            // Without an attached activity the dialog is skipped and nothing else happens.
            fragment.activity?.let { Utils.sessionTimeOutDialog(it) }
        } else {
            fragment.findNavController().navigate(R.id.paymentFailedDialogFragment)
        }
    }
}
