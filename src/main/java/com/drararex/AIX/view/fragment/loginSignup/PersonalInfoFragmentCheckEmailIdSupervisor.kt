/*
 * Checks the email stored in the shared login view model with the server. A known user type shows
 * the loader and moves on to updating the user data. Any other outcome shows a snackbar.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal fun PersonalInfoFragment.checkEmailId(){

    // Tied to the view lifecycle, so the check is cancelled if the fragment's view is destroyed
    // first.
    viewLifecycleOwner.lifecycleScope.launch {
        supervisorScope {
            // If the value or its email is null, toString sends the text "null".
            val emailData = loginSignupViewModel.loginDetailsEmail.value
            val data =
                CheckEmailRequest(
                    emailData?.email.toString(), true
                )
            // Suspends until the result arrives; statuses other than SUCCESS or ERROR match no
            // branch and do nothing.
            val it =loginSignupViewModel.checkEmailUser(data)
            when {
                it.status == Status.SUCCESS -> {
                    // New, migrated and existing users all continue to the profile update
                    if (it.data?.userType == "new" || it.data?.userType == "migrated"){
                        activity?.let { it1 -> Utils.showLoader(it1) }
                        updateUserData()
                    }else if(it.data?.userType == "existing"){
                        activity?.let { it1 -> Utils.showLoader(it1) }
                        updateUserData()
                    }else{
                        // Any other user type, or missing data, counts as an invalid email.
                        activity?.let { it1 -> Utils.showSnackbar(it1, "Please enter valid email-id") }
                    }
                }
                it.status== Status.ERROR ->{
                    try {

                        // Hides any loader still showing before asking the user to retry.
                        activity?.let { it1 -> Utils.hideLoader(it1) }
                        activity?.let { it1 -> Utils.showSnackbar(it1, "Try Again") }
                    } catch (e: Exception) {

                        activity?.let { it1 -> Utils.showSnackbar(it1, "Try Again") }
                    }
                }
            }
        }
    }
}
