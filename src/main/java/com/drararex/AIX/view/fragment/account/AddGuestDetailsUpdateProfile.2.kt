package com.drararex.AIX.view.fragment.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

/**
 * Coroutine body launched by AddGuestDetailsFragment.updateProfile; runs the update
 * in a supervisor scope so that a failing child does not cancel the others.
 */
internal fun updateProfileBody(update: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
    supervisorScope(update)
}
