/*
 * Waits four seconds in the calling coroutine, then runs setupView again on the main thread.
 */
package com.drararex.AIX.view.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CheckInConfirmationFragment.delayedSetupView(strAppId : Ref.ObjectRef<*>){
    delay(4000)
    withContext(
        Dispatchers.Main) {
        setupView()
    }
}
