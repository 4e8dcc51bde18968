/*
 * Builds a person-creation request from the entered user details, the membership response and the
 * token data held by the view model, then posts it and acts on the result. On success it shows the
 * loader and calls updateProfile. On error it hides the loader on the main thread and shows a
 * snackbar with the server's message or a generic one. It suspends while postPerson runs, and
 * requireContext needs the fragment to be attached.
 */
package com.drararex.AIX.view.fragment.loginSignup

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.Details
import com.drararex.AIX.model.entity.loginSignup.EmailAddresse
import com.drararex.AIX.model.entity.loginSignup.Name
import com.drararex.AIX.model.entity.loginSignup.NeuPassInfoP
import com.drararex.AIX.model.entity.loginSignup.PersonRequest
import com.drararex.AIX.model.entity.loginSignup.PersonRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.PhoneNumber
import com.drararex.AIX.model.entity.loginSignup.SmsNotifier
import com.drararex.AIX.model.entity.loginSignup.TierInfo
import com.drararex.AIX.model.entity.loginSignup.UserDetails
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import org.json.JSONObject

internal suspend fun PersonalInfoFragment.personApiScope(
    userDetailsData: UserDetails?,
    currentDate: String,
    currentDate1: String
) {
    supervisorScope {
        var neupaseInfo: NeuPassInfoP? = null
        // Membership data is optional. Without an add-membership response, neupaseInfo stays null
        // and the request carries no membership info. Missing fields inside the response become
        // empty strings.
        val membershipEndData = loginSignupViewModel.addMemberShipResponse.value
        membershipEndData?.let {
            neupaseInfo = NeuPassInfoP(
                it.data?.message?.endDate.orEmpty(),
                it.data?.message?.desc.orEmpty(),
                it.data?.message?.startDate.orEmpty(),
                it.data?.message?.status.orEmpty()
            )
        }
        // Calling toString on null yields the text "null", so a missing hash is sent as that
        // string instead of failing. The same holds for each user detail below.
        val customerHashId =
            loginSignupViewModel.getAccessToken().value?.data?.idToken?.customerHash.toString()
        val detailsP = Details(
            userDetailsData?.dateOfBirth.toString(),
            userDetailsData?.gender.toString()
        )
        val emailAddresseP = listOf(
            EmailAddresse(
                true,
                userDetailsData?.emailID.toString(),
                "P"
            )
        )
        val nameP = Name(
            userDetailsData?.firstName.toString(),
            userDetailsData?.lastName.toString(),
            userDetailsData?.title.toString()
        )
        // The stored phone number has the form "<prefix>-<number>"
        val phoneNumberP = listOf(
            PhoneNumber(
                default = true,
                isdCode = userDetailsData?.phoneNumber.toString().split("-")[0],
                number = userDetailsData?.phoneNumber.toString().split("-")[1],
                type = "Work"
            )
        )
        // A true activateNowFlag gives "Y" and anything else gives "N" for the tier info.
        val activate: String =
            if (loginSignupViewModel.activateNowFlag) "Y" else "N"
        val tierInfo = TierInfo(
            "Aviator",
            currentDate,
            activate,
            currentDate1
        )
        val smsNotifier =
            SmsNotifier(
                "Active",
                customerHashId,
                "false",
                "true",
                ""
            )
        val personRequest = PersonRequest(
            detailsP,
            emailAddresseP,
            nameP,
            neupaseInfo,
            "None",
            phoneNumberP,
            smsNotifier,
            "Active",
            tierInfo,
            type = "Customer"
        )
        // The Authorization value is "Bearer " followed by the decrypted stored auth token. A null
        // token is passed to decryption as an empty string.
        val accessTokenDecode =
            "${"Bearer".plus(
                " " + Utils.getDecryptedString(
                    requireContext(),
                    AAIAppHelper.AUTH_TOKEN ?: ""
                )
            )}"
        val requestData =
            PersonRequestWrapper(personRequest, authorization = accessTokenDecode)
        // Suspends until the view model returns a result. A status that is neither SUCCESS nor
        // ERROR takes neither branch below.
        val personStatus =
            loginSignupViewModel.postPerson(requestData)
        if (personStatus.status == Status.SUCCESS) {
            // The loader is shown only while an activity is attached, but updateProfile runs
            // either way.
            activity?.let { Utils.showLoader(it) }
            updateProfile()
        }
        if (personStatus.status == Status.ERROR) {
            // The error message is shown on the main thread
            runBlocking(Dispatchers.Main) {
                // Text that is not valid JSON gives null here and leads to the generic message.
                // For example, {"message":"Invalid token"} shows "Invalid token". Without an
                // activity, nothing is shown.
                val accessTokenError =
                    runCatching { JSONObject(personStatus.message.orEmpty()) }.getOrNull()
                val act = activity
                if (act != null) {
                    Utils.hideLoader(act)
                    if (accessTokenError?.opt("message") != null) {
                        Utils.showSnackbar(
                            act, accessTokenError?.opt("message").toString()
                        )
                    } else {
                        Utils.showSnackbar(
                            act, "Something went wrong. Please try again"
                        )
                    }
                }
            }
        }
    }
}
