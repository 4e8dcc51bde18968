/*
 * Runs the save-selection work inside a supervisor scope.
 */
package com.drararex.AIX.view.fragment.changeFlight

import kotlinx.coroutines.supervisorScope

internal suspend fun ChangeFlightBundlePackFragment.saveSelectionScope() = supervisorScope {
    saveSelectionWork()
}
