/*
 * Fetches the customer record with the authorization held in a shared Ref and drives the signup
 * screen from the result's status. A loading result shows the loader. A successful one hides it,
 * then either sends users lacking profile data to personal info or sets activation flags and moves
 * on to a refetch or to offers. An error result shows the server message in a snackbar. The three
 * status checks are separate ifs, run in order on the same response.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class FetchCustomerDataSupervisorBlock(
    private val fragment: SignupMobileVerificationFragment,
    private val authorization: Ref.ObjectRef<*>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The response sits in a Ref holder. authorization.element must be a String: anything
        // else, null included, makes the cast throw.
        val fetchCustomerResponse = Ref.ObjectRef<Resource<FetchCustomerResponseV3>>()
        fetchCustomerResponse.element =
            fragment.loginSignupViewModel.fetchCustomerUser(authorization.element as String)

        if (fetchCustomerResponse.element.status == Status.LOADING) {
            // The loader is shown only while the fragment is attached to an activity, so a result
            // arriving after the user has left shows nothing.
            if (fragment.activity != null && fragment.isAdded) Utils.showLoader(fragment.activity!!)
        }

        if (fetchCustomerResponse.element.status == Status.SUCCESS) {
            if (fragment.activity != null)
                Utils.hideLoader(fragment.activity!!)
            // All four profile fields must be present. If any is null, the user goes to personal
            // info to complete them, and so does a user with no date of birth below.
            if (fetchCustomerResponse.element.data?.nameDetails != null && fetchCustomerResponse.element.data?.primaryEmailId != null
                && fetchCustomerResponse.element.data?.nameDetails?.firstName != null && fetchCustomerResponse.element.data?.nameDetails?.lastName != null
            ) {
                if (fetchCustomerResponse.element.data?.dob != null) {
                    // The rest runs on the main thread because it sets view model flags, reads the
                    // context and may start an activity.
                    withContext(Dispatchers.Main) {
                        try {
                            // Activation flags are set only for customers without neuPassInfo. The
                            // refetch-or-offers branch further down still runs for every customer.
                            if (fetchCustomerResponse.element.data?.neuPassInfo == null) {
                                if (fetchCustomerResponse.element.data?.dob != null) {
                                    val dobCalender =
                                        Utils.formatToCalenderDate(fetchCustomerResponse.element.data?.dob!!)
                                    val currentCalender = SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).format(
                                        Calendar.getInstance().time
                                    )
                                    // Age in whole years: the difference of calendar years,
                                    // less one while this year's birthday has not yet come.
                                    val userAge = Utils.calculateAge(
                                        dobCalender,
                                        Utils.formatToCalenderDate(currentCalender)
                                    )
                                    // Only users aged 18 or more get an activation flag.
                                    if (userAge >= 18) {
                                        // Any loyalCustomer value other than exactly "Y", null
                                        // included, gets the popup flag instead of the direct
                                        // activation flag.
                                        if (fetchCustomerResponse.element.data?.loyalCustomer == "Y") {
                                            fragment.loginSignupViewModel.activateNowFlag = true
                                        } else {
                                            fragment.loginSignupViewModel.activateNowPopupFlag =
                                                true
                                        }
                                    }
                                } else {
                                    if (fetchCustomerResponse.element.data?.loyalCustomer == "Y") {
                                        fragment.loginSignupViewModel.activateNowFlag = true
                                    } else {
                                        fragment.loginSignupViewModel.activateNowPopupFlag = true
                                    }
                                }
                            }
                            // Loyal customers are refetched with the token stored under
                            // AUTH_TOKEN, decrypted and prefixed with "Bearer ", not with the
                            // authorization passed in. Everyone else goes to discoverOffers with
                            // the fetched data.
                            if (fetchCustomerResponse.element.data?.loyalCustomer == "Y") {
                                val auth =
                                    "Bearer ${
                                        Utils.getDecryptedString(
                                            fragment.requireContext(),
                                            AAIAppHelper.AUTH_TOKEN
                                        )
                                    }"
                                fragment.loginSignupViewModel.customerFetch(auth)
                            } else {
                                fragment.discoverOffers(fetchCustomerResponse.element.data)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure in this block, such as requireContext on a detached
                            // fragment, restarts MainActivity. CLEAR_TASK with NEW_TASK drops the
                            // current task's activities, so MainActivity becomes the new root.
                            if (fragment.activity != null && fragment.isAdded) {
                                val intent = Intent(
                                    fragment.activity,
                                    MainActivity::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                fragment.startActivity(intent)
                            }
                        }
                    }
                } else {
                    fragment.findNavController().navigate(R.id.personalInfoFragment)
                }
            } else {
                fragment.findNavController().navigate(R.id.personalInfoFragment)
            }
        }

        if (fetchCustomerResponse.element.status == Status.ERROR) {
            if (fragment.activity != null)
                Utils.hideLoader(fragment.activity!!)
            try {
                // The error message is parsed as a JSON object and its "message" field is shown,
                // so {"message":"Invalid OTP"} shows Invalid OTP. A null message, non-JSON text or
                // a missing key throws and lands in the catch.
                val errorObject = JSONObject(fetchCustomerResponse.element.message!!)
                if (fragment.activity != null) {
                    Utils.hideLoader(fragment.activity!!)
                    Utils.showSnackbar(
                        fragment.activity!!,
                        errorObject.get("message").toString()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Every parse failure falls back to the generic text, shown only while an activity
                // is attached.
                if (fragment.activity != null) Utils.showSnackbar(
                    fragment.activity!!,
                    "Error!"
                )
            }
        }
    }

}
