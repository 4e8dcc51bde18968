/*
 * Requests person info for the customer number held in the given reference, with flag "Y" and
 * getUid(). The request runs as an async child of supervisorScope, so this function returns only
 * after it finishes.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.loginSignup.*
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

suspend fun MainActivity.personApi(userDetailsData: Ref.ObjectRef<*>) {
    supervisorScope {
        this.apply {
            async {
                val flierRequest = (userDetailsData.element as LoginSignupData).customer_number
                val request = PersonInfoRequestWrapper(
                    PersonInfoRequest(flierRequest, "Y"), getUid()
                )
                loginSignupViewModel.personUser(request, this)
            }
        }
    }
}
