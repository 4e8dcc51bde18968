package com.drararex.AIX.view.fragment.addons

import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

/**
 * Turns a finished campaign-offer Resource into one navigation step.
 */
class AddOnFragmentCampaignResult(private val resource: Resource, private val owner: AddOnFragmentCampaignOfferCoroutine) {
    suspend operator fun invoke() {
        val fragment = owner.owner.owner.fragment
        // Status is checked before code: SUCCESS goes to seatFragment whatever its code, a
        // non-success 401 shows the session timeout dialog, and any other failure opens
        // dialogAlert.
        if (resource.status == Status.SUCCESS) {
            fragment.findNavController()
                .navigate(R.id.seatFragment)
        } else if (resource.code == 401) {
            Utils.sessionTimeOutDialog(fragment.requireActivity())
        } else {
            fragment.findNavController().navigate(R.id.dialogAlert)
        }
    }
}
