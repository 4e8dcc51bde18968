/*
 * Calls the customer-user fetch inside a supervisorScope and suspends until it finishes.
 */
package com.drararex.AIX.view.fragment

import kotlinx.coroutines.supervisorScope

internal suspend fun FlightSearchFragment.onStartScope(){
    supervisorScope {
        fetchCustomerUser()
    }
}
