/*
 * Runs the addon, bundle and payment-amount call sequence inside a supervisorScope, suspending
 * until it completes.
 */
package com.drararex.AIX.view.fragment

import kotlinx.coroutines.supervisorScope

internal class NavitaireCallsLauncher(private val fragment: CheckInSeatViewerFragment) {
    suspend fun run() {
        supervisorScope {
            NavitaireCallsSupervisedBlock(fragment).run()
        }
    }
}
