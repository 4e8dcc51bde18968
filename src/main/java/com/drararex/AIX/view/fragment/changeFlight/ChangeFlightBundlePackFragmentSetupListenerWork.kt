/*
 * Sends the registration call with "DEL", then clears the selection on the main thread whether or
 * not the call throws.
 */
package com.drararex.AIX.view.fragment.changeFlight

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChangeFlightBundlePackFragment.setupListenerWork() = try {
    registerSSrsBundlesToServer("DEL")
    withContext(Dispatchers.Main) {
        setupListenerUi()
    }
} catch (e: Exception) {
    e.printStackTrace()
    withContext(Dispatchers.Main) {
        setupListenerUi()
    }
}
