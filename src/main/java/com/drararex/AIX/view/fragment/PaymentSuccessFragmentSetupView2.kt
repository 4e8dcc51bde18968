/*
 * Suspends four seconds without blocking a thread, then runs updateUi with the given reference on
 * the main dispatcher.
 */
package com.drararex.AIX.view.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun PaymentSuccessFragment.setupView2(strAppId: Ref.ObjectRef<String?>) {
    delay(4000L)
    withContext(Dispatchers.Main) {
        this@setupView2.updateUi(strAppId)
    }
}
