package com.drararex.AIX.view.fragment.changeFlight

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception is printed and swallowed, so the UI is not updated when the request throws.
 */
internal suspend fun ChangeFlightBundlePackFragment.saveSelectionWork()= try {
    val response = registerSSrsBundlesToServer("")
    // View and navigation calls must run on the main thread.
    withContext(Dispatchers.Main) {
        saveSelectionUi(response)
    }
} catch (e: Exception) {
    e.printStackTrace()
}
