package com.drararex.AIX.view.activity

import kotlinx.coroutines.supervisorScope
import kotlin.jvm.internal.Ref

class MainActivityUpdateProfileCoroutine(private val activity: MainActivity,private val  userDetailsData:  Ref.ObjectRef<UserDetailsModel?>)  {

    /**
     * supervisorScope makes run suspend until every child coroutine finishes, and a failing child
     * does not cancel its siblings.
     */
    suspend fun run() = supervisorScope {
         updateProfileDetails(
            activity,
            userDetailsData
        )
    }
}
