/*
 * Click handler that turns the signed-in user into a loyal customer. It closes the drawer, shows
 * the app loader and sends a request with loyalCustomer "Y" and the decrypted auth token as a
 * Bearer header. It then reacts to the result inside the activity's lifecycle scope.
 */
package com.drararex.AIX.view.activity

import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequest
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class NeuPassActivateListener(val callback: SetupViewModelCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.activity.apply {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            binding.appBar.mainAppLoader.root.visibility = View.VISIBLE
            val request = NonLoyalToLoyalRequest(
                loyalCustomer = "Y"
            )
            val nonLoyalToLoyalRequestWrapper = NonLoyalToLoyalRequestWrapper(
                request, "Bearer " + Utils.getDecryptedString(
                    this, AAIAppHelper.AUTH_TOKEN
                )
            )
            // The request runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                val resource = loginSignupViewModel.nonLoyalToLoyalUser(
                    nonLoyalToLoyalRequestWrapper
                )
                // The 401 code is checked before the status, so an expired session always shows
                // the timeout dialog, whatever status came with it.
                if (resource?.code == 401) {
                    // this@apply is the activity; a plain this here would be the coroutine scope.
                    Utils.sessionTimeOutDialog(this@apply)
                    binding.appBar.mainAppLoader.root.visibility = View.GONE
                } else if (resource?.status == Status.SUCCESS) {
                    binding.appBar.mainAppLoader.root.visibility = View.GONE
                    // Set before navigating; fetchCustomer sets it back to false after a
                    // successful fetch.
                    loginSignupViewModel.setActivateNowNavigationFlag(true)
                    findNavController(R.id.fragment_nav_host)
                        .navigate(R.id.neuPassCongratulationsFragment)
                } else if (resource?.status == Status.ERROR) {
                    binding.appBar.mainAppLoader.root.visibility = View.GONE
                }
            }
        }
    }
}
