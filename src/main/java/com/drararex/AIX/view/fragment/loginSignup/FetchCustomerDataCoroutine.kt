/*
 * Runs the customer fetch for the signup fragment inside supervisorScope, handing the fragment and
 * the shared authorization holder to FetchCustomerDataSupervisorBlock, which does the work.
 */
package com.drararex.AIX.view.fragment.loginSignup

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

internal class FetchCustomerDataCoroutine(
    private val fragment: SignupMobileVerificationFragment,
    private val authorization: Ref.ObjectRef<*>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        supervisorScope(
            FetchCustomerDataSupervisorBlock(fragment, authorization)
        )
    }
}
