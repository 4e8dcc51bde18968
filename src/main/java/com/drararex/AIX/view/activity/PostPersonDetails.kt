/*
 * Builds a customer person record from fetched customer details and posts it through the
 * login/signup view model. The customer hash comes from the access token the view model currently
 * holds. The authorization header is formed from a stored, decrypted auth token. Most missing
 * detail fields fall back to empty strings. On success the profile is updated, on error the loader
 * is hidden, and any other status is left alone.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.Details
import com.drararex.AIX.model.entity.loginSignup.EmailAddresse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.Name
import com.drararex.AIX.model.entity.loginSignup.PersonRequest
import com.drararex.AIX.model.entity.loginSignup.PersonRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.PhoneNumber
import com.drararex.AIX.model.entity.loginSignup.SmsNotifier
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

internal suspend fun MainActivity.postPersonDetails(userDetailsData: FetchCustomerResponseV3?) {
    // Takes the token's current value as it stands, without waiting for it to load.
    val accessToken = loginSignupViewModel.getAccessToken().value
    val customerHash = accessToken?.data?.idToken?.customerHash
    val customerHashFormatted = customerHash.toString()
    // The email and phone lists each hold a single entry flagged as the default.
    val postPerson = PersonRequest(
        details = Details(
            dateOfBirth = userDetailsData?.dob.toString(),
            gender = userDetailsData?.gender ?: ""
        ),
        emailAddresses = listOf(
            EmailAddresse(
                default = true,
                email = userDetailsData?.primaryEmailId ?: "",
                type = "P"
            )
        ),
        name = Name(
            first = userDetailsData?.nameDetails?.firstName ?: "",
            last = userDetailsData?.nameDetails?.lastName ?: "",
            title = userDetailsData?.nameDetails?.salutation ?: ""
        ),
        null,
        "None",
        phoneNumbers = listOf(
            PhoneNumber(
                default = true,
                isdCode = "+91",
                number = userDetailsData?.primaryMobile?.isdCode.toString() + userDetailsData?.primaryMobile?.phoneNumber,
                type = "Work"
            )
        ),
        smsNotifier = SmsNotifier(
            activationFlag = "Active",
            customerHash = customerHashFormatted,
            emailVerified = "false",
            phoneVerified = "true",
            tcpNumber = ""
        ),
        status = "Active",
        type = "Customer"
    )
    // Prefixes the decrypted stored auth token with the Bearer scheme for the authorization
    // header.
    val token = "Bearer " + Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)

    val personRequest = PersonRequestWrapper(
        personRequest = postPerson,
        authorization = token
    )
    // SUCCESS goes on to updateProfile without hiding the loader here, while ERROR hides it.
    loginSignupViewModel.postPerson(personRequest).apply {
        when (status) {
            Status.SUCCESS -> {
                updateProfile()
            }
            Status.ERROR -> {
                Utils.hideLoader(this@postPersonDetails)
            }
            else -> {
                //NO-OP
            }
        }
    }
}
