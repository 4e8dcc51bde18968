/*
 * Sends the current bundle selection to the server on the caller's dispatcher, then passes the
 * returned packs to handleSelectionResult on the main thread; an exception is only printed, so the
 * fragment gets no result.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class SaveSelectionWork(private val fragment: CheckInBundlePackFragment) {

    suspend fun run() {
        supervisorScope {
            try {
                val selectedBundlePacks = fragment.registerSSrsBundlesToServer("")
                withContext(Dispatchers.Main) {
                    fragment.handleSelectionResult(selectedBundlePacks)
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }
}
