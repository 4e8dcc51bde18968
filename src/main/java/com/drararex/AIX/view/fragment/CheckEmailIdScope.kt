/*
 * Runs checkEmailIdWork inside supervisorScope and returns once it and any coroutines it launched
 * have finished.
 */
package com.drararex.AIX.view.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.supervisorScope

internal suspend fun ActivateNeupassGuestDetailsFragment.checkEmailIdScope(
    email: Ref.ObjectRef<String>
) {
    supervisorScope { checkEmailIdWork(email) }
}
