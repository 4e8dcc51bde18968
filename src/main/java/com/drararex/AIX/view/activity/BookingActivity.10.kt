/*
 * Prefills the first booking passenger from the logged-in customer's profile and hands out
 * passenger keys by passenger type. setLoginPassengers runs a main-thread coroutine that fetches
 * the customer with the stored token. On success it fills the first passenger in
 * bookingViewModel.detailedPassengers, reading the profile from
 * loginSignupViewModel.fetchCustomerResponseV3() rather than from the returned Resource.
 * findPasKey draws keys from pasKeyList and removes each key it returns. The companion fields are
 * shared by every instance, and onDestroy cancels the coroutine scope.
 */
package com.drararex.AIX.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.TripSellResponseItem
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.PassengerType.ADULT
import com.drararex.AIX.model.utility.PassengerType.CHILD
import com.drararex.AIX.model.utility.PassengerType.DOCTORNURSES
import com.drararex.AIX.model.utility.PassengerType.EXTRASEAT
import com.drararex.AIX.model.utility.PassengerType.INFANT
import com.drararex.AIX.model.utility.PassengerType.SENIORCITIZEN
import com.drararex.AIX.model.utility.PassengerType.STUDENT
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBookingBinding

    val searchFlightViewModel: SearchFlightViewModel by viewModel()
    val bookingViewModel: BookingViewModel by viewModel()
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()

    /**
     * MainScope runs on the main thread, so the launched block can change views directly;
     * onDestroy cancels it.
     */
    private val loginScope = MainScope()

    private fun setLoginPassengers() {
        // Skips the fetch and the loader when the decrypted token is empty.
        if (Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN) != "") {
            binding.pasLoader.root.visibility = View.VISIBLE
            loginScope.launch {
                val token =
                    "Bearer ${Utils.getDecryptedString(this@BookingActivity, AAIAppHelper.AUTH_TOKEN)}"

                val fetchCustomer = loginSignupViewModel.fetchCustomerUser(token)
                if (fetchCustomer.status == Status.SUCCESS) {
                    // customerFetch lives in the companion, so it is requested at most once while
                    // it stays null, and only for loyal customers flagged "Y".
                    if (customerFetch == null && (fetchCustomer.data as FetchCustomerResponseV3?)?.loyalCustomer == "Y") customerFetch =
                        loginSignupViewModel.customerFetchUser(token)
                    val l =
                        bookingViewModel.detailedPassengers.value!! as ArrayList<PassengerDetails>
                    // Only index 0 is filled, so the list must already hold at least one
                    // passenger.
                    val passengerDetailsItem = l[0]
                    passengerDetailsItem.apply {
                        // A salutation of Mr, Ms or Mx is kept; any other is replaced from gender.
                        // For example, "Dr" with gender "Female" gives "Ms", and a null gender
                        // also gives "Ms".
                        title =
                            if (loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation == "Mr" || loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation == "Ms" || loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation == "Mx") loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation else if ((loginSignupViewModel.fetchCustomerResponseV3().value!!.data as FetchCustomerResponseV3?)?.gender == "Male") "Mr" else "Ms"
                        firstName =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.firstName ?: ""
                        lastName =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.lastName
                                ?: ""

                        val temp = (loginSignupViewModel.fetchCustomerResponseV3().value!!.data as FetchCustomerResponseV3?)

                        dateOfBirth =
                            if (temp?.dob != null) {
                                val dob = Utils.formatToCalenderDate(temp.dob!!)
                                // Age is measured against the onward flight's departure, or
                                // against an empty string when no departure is set.
                                val calDob = Utils.getCalDob(
                                    if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure != null) searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure.toString()
                                    else ""
                                )

                                age = Utils.calculateAge(dob, calDob)
                                dob
                            } else {
                                // Without a stored date of birth, both the date and the age are
                                // cleared.
                                age = null
                                null
                            }

                        email =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.primaryEmailId
                        // Joins the ISD code without its plus sign and the number with a dash. For
                        // example, "+91" and "9876543210" become "91-9876543210"; missing parts
                        // leave empty text around the dash.
                        phone = "${
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.primaryMobile?.isdCode?.replace(
                                "+",
                                ""
                            ) ?: ""
                        }-${loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.primaryMobile?.phoneNumber ?: ""}"
                        gender = loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.gender
                        isDisabled = false
                        customerSlab = Utils.getString(this@BookingActivity, AAIAppHelper.LOYAL_CUSTOMER_SLAB)
                        customerNumber = Utils.getString(this@BookingActivity, AAIAppHelper.CUSTOMER_NO)
                        // The loader is hidden only once the profile fields above have been
                        // written.
                        binding.pasLoader.root.visibility = View.GONE

                        loyaltyTierSNo = Utils.getString(applicationContext, AAIAppHelper.LOYAL_SLAB_NUMBER)
                        loyaltySlabName = Utils.getString(this@BookingActivity, AAIAppHelper.LOYAL_CUSTOMER_SLAB).toString()
                        // toString on a missing neuPassInfo value stores the text "null" rather
                        // than a null reference.
                        neuStatus =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.status.toString()
                        neuEndDate =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.endDate.toString()
                        neuStartDate =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.startDate.toString()
                        neuPlanName =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.planName.toString()

                    }
                } else if (fetchCustomer.code == 401) {
                    // A 401 code is checked before the ERROR status, so any 401 reply hides the
                    // loader and shows the session timeout dialog.
                    binding.pasLoader.root.visibility = View.GONE
                    Utils.sessionTimeOutDialog(this@BookingActivity)
                } else if (fetchCustomer.status == Status.ERROR) {
                    // Other failures only hide the loader, leaving the first passenger unchanged.
                    binding.pasLoader.root.visibility = View.GONE
                    if (fetchCustomer.code == 401) {
                        Utils.sessionTimeOutDialog(this@BookingActivity)
                    }
                }
            }
        }
    }

    /**
     * Each key is handed out once, because findPasKey removes it; the ArrayList default allows
     * that removal.
     */
    private var pasKeyList: List<TripSellResponseItem> = ArrayList()
    /**
     * Maps each passenger type to a fixed type code and returns that code's next unused key.
     */
    private fun findPasKey(passengerType: PassengerType): String? {
        // Takes the first key of the given passenger type code out of the list
        fun takeKey(pasCode: String): String? {
            // Takes the first match, so repeated calls for the same type walk through the list in
            // order. For example, with two "ADT" entries, the first ADULT call returns the first
            // key and the second call returns the other.
            val temp = pasKeyList.firstOrNull { it.passengerTypeCode == pasCode }
            (pasKeyList as MutableCollection).remove(temp)
            // Expects a matching entry to exist for the code.
            return temp!!.passengerKey
        }

        return when (passengerType) {
            ADULT -> takeKey("ADT")
            CHILD -> takeKey("CHD")
            INFANT -> takeKey("INF")
            SENIORCITIZEN -> takeKey("SCP")
            STUDENT -> takeKey("STU")
            DOCTORNURSES -> takeKey("DNR")
            EXTRASEAT -> takeKey("XST")
        }
    }
    override fun onDestroy() {
        // Cancelling first stops a pending fetch before the activity's views go away.
        loginScope.cancel()
        super.onDestroy()
        unregisterNetworkChanges()
    }

    companion object {
        /**
         * Companion fields outlive any single activity and are shared across instances.
         */
        var fetchCustomerData: Resource<FetchCustomerResponseV3>? = null
        var customerFetch: Resource<CustomerFetchResponse>? = null
    }
}
