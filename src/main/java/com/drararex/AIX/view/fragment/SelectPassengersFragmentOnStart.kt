package com.drararex.AIX.view.fragment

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
