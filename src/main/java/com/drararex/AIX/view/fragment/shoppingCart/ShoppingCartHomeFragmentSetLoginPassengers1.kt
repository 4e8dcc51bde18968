/*
 * Loads the logged-in customer with the stored auth token and, on success, continues with the
 * abandoned cart on the main thread. On failure it hides the loader, and for a 401 it shows the
 * session timeout dialog.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShoppingCartHomeFragment.setLoginPassengers1(abandonedCartResponse: AbandonedCartResponse) {
    var authToken =
        Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
    // The stored token is sent with the Bearer authorization scheme prefix.
    authToken = "Bearer $authToken"
    val setLoginResponse = loginSignupViewModel.fetchCustomerUser(authToken)
    if (setLoginResponse.status === Status.SUCCESS) {
        // Only the follow-up is switched to the main dispatcher; the fetch runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            loginPassengersOnMain(abandonedCartResponse)
        }
    } else if (setLoginResponse.code == 401) {
        Utils.hideLoader(requireActivity())
        Utils.sessionTimeOutDialog(requireActivity())
    } else if (setLoginResponse.status === Status.ERROR) {
        Utils.hideLoader(requireActivity())
        if (setLoginResponse.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
        }
    }
}
