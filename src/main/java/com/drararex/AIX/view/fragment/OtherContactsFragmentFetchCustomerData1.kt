/*
 * Builds a bearer header from the decrypted stored auth token and passes it to the fragment's
 * login view model to fetch the customer user, inside a supervisor scope.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.supervisorScope

class OtherContactsFragmentFetchCustomerData1(private val fragment: OtherContactsFragment) {

    suspend fun run() {
        supervisorScope {
            val token: String = "Bearer " +  Utils.getDecryptedString(fragment.requireContext(),
                AAIAppHelper.AUTH_TOKEN
            )
            fragment.loginSignupViewModel.fetchCustomerUser(token)
        }
    }
}
