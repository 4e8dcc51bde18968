/*
 * Callback that shows the loader on the activity of the listener's fragment and then calls
 * processChangeSeat. These are the same two steps the listener runs when its check passes.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.utility.Utils

internal class ChangeFlightSeatViewerFragmentSetupListeners3Callback(private val listener: ChangeFlightSeatViewerFragmentSetupListeners3) : Function0<Unit> {
    override fun invoke() {
        Utils.showLoader(listener.fragment.requireActivity())
        listener.fragment.processChangeSeat()
    }
}
