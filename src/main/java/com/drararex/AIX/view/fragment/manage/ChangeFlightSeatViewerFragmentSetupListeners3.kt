/*
 * Click handler for the seat change step that branches on the fragment's checkAllSeatsSelected
 * result. If it passes, it shows the loader on the hosting activity and calls processChangeSeat
 * straight away. Otherwise it stores a callback in bookingViewModel and opens the random-seat
 * dialog.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils

internal class ChangeFlightSeatViewerFragmentSetupListeners3(val fragment: ChangeFlightSeatViewerFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        if (fragment.checkAllSeatsSelected()) {
            Utils.showLoader(fragment.requireActivity())
            fragment.processChangeSeat()
        } else {
            // Seats still missing: the dialog runs the seat change through this callback
            fragment.bookingViewModel.setChangeFlightProcessCalback(
                    ChangeFlightSeatViewerFragmentSetupListeners3Callback(this))
            // The callback is stored before navigating so that it is already in place when the
            // dialog opens.
            fragment.findNavController().navigate(R.id.changeFlightRandomSeatDialog)
        }
    }
}
