/*
 * Wraps one suspend call, updateProfile11 with the activity and the referenced customer, in
 * supervisorScope, so MainActivity.updateProfile can run it from a coroutine.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import kotlinx.coroutines.supervisorScope
import kotlin.jvm.internal.Ref

class MainActivityUpdateProfileCoroutine(private val activity: MainActivity,private val  userDetailsData:  Ref.ObjectRef<FetchCustomerResponseV3?>)  {

    suspend fun run() = supervisorScope {
         updateProfile11(
            activity,
            userDetailsData
        )
    }
}
