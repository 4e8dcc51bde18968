/*
 * Loads customer details through the login/signup view model and drives the progress dialog from
 * the result status, passing any successful data on for trip segregation.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.supervisorScope

internal suspend fun MainActivity.loadBookingTrip() {

    supervisorScope {
        // A null result skips every branch, so the dialog state is left unchanged.
        loginSignupViewModel.getCustomerDetails(this@loadBookingTrip)?.apply {
            when (status) {
                Status.SUCCESS -> {
                    data?.let {
                        loginSignupViewModel.segragateTripData(it)
                    }
                    hideDialog()
                }

                Status.LOADING -> {

                    showDialog()

                }

                Status.ERROR -> {

                    hideDialog()
                }

                else -> {}
            }

        }
    }
}
