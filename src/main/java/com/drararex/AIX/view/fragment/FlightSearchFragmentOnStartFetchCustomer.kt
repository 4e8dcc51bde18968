/*
 * Asks the login view model for the current customer user, sending the stored auth token decrypted
 * and prefixed with "Bearer ".
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

internal suspend fun FlightSearchFragment.fetchCustomerUser() {
    val loginviewModelResponse : Resource<*> = loginSignupViewModel.fetchCustomerUser(
        "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN),
    )
}
