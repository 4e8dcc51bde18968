/*
 * Fetches the logged-in customer's profile using the stored auth token, then hands off to
 * SetLoginPassengersDetailsCoroutine to fill the first passenger from that profile. A successful
 * fetch switches to the main dispatcher before the details step runs. A failed fetch with code 401
 * shows the session-timeout dialog, and any other ERROR result hides the loader.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetLoginPassengersCoroutine(
    private val fragment: ShoppingCartBookingFragment,
    private val abandonedCartResponse: AbandonedCartResponse
) {

    suspend operator fun invoke() {
        // The stored token is decrypted and prefixed with the "Bearer " scheme so it can be sent
        // as the authorization value.
        val authToken =
            "Bearer ${Utils.getDecryptedString(fragment.requireContext(), AAIAppHelper.AUTH_TOKEN)}"
        val authRes = fragment.loginSignupViewModel.fetchCustomerUser(
            authToken
        )
        when (authRes.status) {
            Status.SUCCESS -> {
                // The details step touches views and navigation, so it must run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    SetLoginPassengersDetailsCoroutine(fragment, abandonedCartResponse).invoke()
                }
            }

            else -> {
                // With a 401 the loader is not hidden here; only ERROR results with another code
                // hide it.
                if (authRes.code == 401) Utils.sessionTimeOutDialog(fragment.requireActivity())
                else if (authRes.status == Status.ERROR) {
                    if (authRes.code == 401) Utils.sessionTimeOutDialog(fragment.requireActivity())
                    Utils.hideLoader(fragment.requireActivity())
                }
            }
        }
    }

}
