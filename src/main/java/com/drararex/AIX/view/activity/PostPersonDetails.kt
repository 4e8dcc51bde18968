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

private suspend fun MainActivity.postPersonDetails(userDetailsData: FetchCustomerResponseV3?) {
    val accessToken = loginSignupViewModel.accessToken.value
    val customerHash = accessToken?.data?.idToken?.customerHash
    // A missing hash becomes the string "null", which is then sent as personHash.
    val customerHashFormatted = customerHash.toString()
    val postPerson = PersonRequest(
        details = Details(
            dateOfBirth = userDetailsData?.dob.toString(),
            gender = userDetailsData?.gender ?: ""
        ),
        emailAddresses = listOf(
            EmailAddresse(
                default = true,
                emailAddress = userDetailsData?.primaryEmailId ?: "",
                emailAddressType = "P"
            )
        ),
        name = Name(
            firstName = userDetailsData?.nameDetails?.firstName ?: "",
            lastName = userDetailsData?.nameDetails?.lastName ?: "",
            salutation = userDetailsData?.nameDetails?.salutation ?: ""
        ),
        null,
        "None",
        phoneNumbers = listOf(
            PhoneNumber(
                default = true,
                countryCode = "+91",
                phoneNumber = userDetailsData?.primaryMobile?.isdCode.toString() + userDetailsData?.primaryMobile?.phoneNumber,
                phoneNumberType = "Work"
            )
        ),
        smsNotifier = SmsNotifier(
            offers = "Active",
            personHash = customerHashFormatted,
            preferredTime = "false",
            reminders = "true",
            type = ""
        ),
        status = "Active",
        type = "Customer"
    )
    // The stored auth token is decrypted and sent with a Bearer prefix.
    val token = "Bearer " + Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)

    val personRequest = PersonRequestWrapper(
        personRequest = postPerson,
        token = token
    )
    loginSignupViewModel.postPerson(personRequest).apply {
        // Only ERROR hides the loader; on SUCCESS updateProfile takes over, and LOADING leaves it
        // showing.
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
