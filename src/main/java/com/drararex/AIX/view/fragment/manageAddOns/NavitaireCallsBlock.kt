package com.drararex.AIX.view.fragment.manageAddOns

import kotlinx.coroutines.supervisorScope

/**
 * Runs the fragment's Navitaire calls inside a supervisor scope, so a failing
 * child does not cancel its siblings.
 */
internal class NavitaireCallsBlock(
    private val fragment: ManageAddOnsAncillaryFragment
) {
    /**
     * Any child failure stays inside this scope, so one failed call leaves the others running and
     * this method still returns.
     */
    suspend fun runCalls() {
        supervisorScope {
            this@NavitaireCallsBlock.fragment.registerSSrsBundlesToServer()
        }
    }
}
