package com.drararex.AIX.view.fragment.loginSignup

import kotlinx.coroutines.supervisorScope

/**
 * Runs updateProfileRequest in a supervisor scope, so a failing child coroutine it launches does not
 * cancel its siblings.
 */
internal suspend fun PersonalInfoFragment.updateProfile() = supervisorScope {
    updateProfileRequest()
}
