/*
 * Builds a sign-up request from the view model's stored user details and app-wide helper values,
 * posts it with the current auth token, and acts on the returned status. On success it shows a
 * loader and moves on to personApi. On error it hides the loader and shows the extracted message
 * in a snackbar on the main thread.
 */
package com.drararex.AIX.view.fragment.loginSignup

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.UserRequest
import com.drararex.AIX.model.entity.loginSignup.UserRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun PersonalInfoFragment.updateUserData() = supervisorScope {
    val userDetails = loginSignupViewModel.userDetails.value
    // When userDetails is null, each field becomes the literal string "null" through toString, not
    // an empty value.
    val requestParameters = UserRequest(
        AAIAppHelper.codeChallenge,
        AAIAppHelper.creationType,
        userDetails?.dateOfBirth.toString(),
        userDetails?.emailID.toString(),
        userDetails?.firstName.toString(),
        userDetails?.gender.toString(),
        userDetails?.lastName.toString(),
        AAIAppHelper.marketingConsent,
        AAIAppHelper.redirectUrl,
        null,
        userDetails?.title.toString(),
        AAIAppHelper.tcpConsent
    )
    // An unset authToken likewise turns into the string "null".
    val userRequestWrapper = UserRequestWrapper(
        requestParameters,
        loginSignupViewModel.authToken.value.toString()
    )
    val postUserDataData = loginSignupViewModel.postUserData(userRequestWrapper)

    // The two status checks are independent, so any other status does nothing here.
    if (postUserDataData.status == Status.SUCCESS) {
        activity?.let { Utils.showLoader(it) }
        personApi()
    }

    if (postUserDataData.status == Status.ERROR) {
        // Reads "message" from a JSON error body; otherwise the raw message text is shown.
        val errorMessage = runCatching {
            JSONObject(postUserDataData.message ?: "").getString("message")
        }.getOrElse { postUserDataData.message.orEmpty() }
        // Hiding the loader and showing the snackbar touch views, so they are switched to the main
        // dispatcher.
        withContext(Dispatchers.Main)
        {
            activity?.let { activity ->
                Utils.hideLoader(activity)
                Utils.showSnackbar(
                    activity,
                    errorMessage
                )
            }
        }
    }
}
