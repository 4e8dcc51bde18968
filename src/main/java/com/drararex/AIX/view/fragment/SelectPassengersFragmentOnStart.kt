package com.drararex.AIX.view.fragment

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 500 ms before reading manageChangesSaved, then runs the follow-up on the main thread only
 * when that flag is set.
 */
internal suspend fun startManageChangesCheck(self: SelectPassengersFragment) {
    delay(500)
    if (self.manageViewModel.manageChangesSaved) {
        withContext(Dispatchers.Main) {
            SelectPassengersFragmentOnStartMain(self)
        }
    }
}

/**
 * Changes paid for in manage booking were saved: the booking status dialog tells so (its OK
 * clears manageChangesSaved).
 */
internal fun SelectPassengersFragmentOnStartMain(self: SelectPassengersFragment) {
    self.findNavController().navigate(R.id.bookingStatusDialog)
}
