/*
 * Runs the profile update inside supervisorScope and suspends until it finishes.
 */
package com.drararex.AIX.view.fragment

import kotlinx.coroutines.supervisorScope

internal suspend fun NeuPassOtpVerificationFragment.updateProfileCoroutine(authToken: String) {
    supervisorScope {
        updateProfileSupervisorCoroutine(authToken)
    }
}
