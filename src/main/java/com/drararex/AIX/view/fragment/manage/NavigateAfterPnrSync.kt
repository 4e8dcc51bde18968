/*
 * Extension for ManageWithPNRFragment that closes the dialog and loader, stores navigation state
 * in its ViewModels, then navigates.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils

/**
 * Stops the PNR sync UI then opens passenger selection.
 */
internal fun ManageWithPNRFragment.navigateAfterPnrSync() {
    hideDialog()
    val act = context as Activity
    // The loader is touched only while the activity is not finishing and the fragment is still
    // added with a non-null activity.
    if (!act.isFinishing) {
        val ctx = activity
        if (ctx != null && isAdded) {
            Utils.hideLoader(ctx)
        }
    }
    manageViewModel.setNavIndicator("FromManageBooking")
    addOnsViewModel.setTotalAddonsPrice(-1.0)
    findNavController().navigate(R.id.selectPassengersFragment)
}
