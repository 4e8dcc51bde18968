/*
 * Same supervisorScope wrapper as the first launcher, but runs the V2 sequence, which skips bundle
 * registration.
 */
package com.drararex.AIX.view.fragment

import kotlinx.coroutines.supervisorScope

internal class NavitaireCallsV2Launcher(private val fragment: CheckInSeatViewerFragment) {
    suspend fun run() {
        supervisorScope {
            NavitaireCallsV2SupervisedBlock(fragment).run()
        }
    }
}
