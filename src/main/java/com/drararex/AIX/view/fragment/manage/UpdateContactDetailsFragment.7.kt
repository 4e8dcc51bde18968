package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.CompanyContactName
import com.drararex.AIX.model.entity.EcContact
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PassengerInfo
import com.drararex.AIX.model.entity.PrContact
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UpdateContactDetailsFragment : Fragment() {
    /**
     * The pattern formats the birth date as e.g. 1990-04-07, the form sent in the profile request.
     */
    private val dobFormat = SimpleDateFormat("yyyy-MM-dd")



    private fun validateProfile(passengerDetail: PassengerDetails) {

        // The phone is expected as "code-number", e.g. "+91-9876543210" gives mobileCode "91" and
        // mobileNumber "9876543210"; a phone without a hyphen throws on get(1).
        val address = PassengerAddress(
            mobileCode = passengerDetail.phone?.split("-")?.get(0)?.trim()?.replace(
                "+",
                ""
            ) ?: "", emailId = passengerDetail.email ?: "",
            mobileNumber = passengerDetail.phone?.split("-")?.get(1) ?: ""
        )


        val infoDate = Info(
            DOB = dobFormat.format(passengerDetail.dateOfBirth?.time!!)
        )


        val names = ProfileName(
            firstName = passengerDetail.firstName ?: "",
            middleName = passengerDetail.middle ?: "",
            lastName = passengerDetail.lastName ?: "",
            title = passengerDetail.title ?: ""
        )


        val passengerBase = PassengerBase(
            info = infoDate,
            name = names
        )

        val validateProfileRequest = ValidateProfileRequest(
            address = address,
            passengerBase = passengerBase
        )


        // The work runs on MainScope, which is not tied to the fragment's lifecycle, so each
        // branch must check activity before touching the host.
        MainScope().launch {
            getBookingViewModel().validateProfileDetailsAsync(
                ValidateProfileRequestWrapper(
                    validateProfileRequest
                )
            ).await().let { item ->
                when (item.status) {
                    Status.LOADING -> {

                        if (activity != null) {
                            Utils.showLoader(requireActivity())
                        }
                    }

                    Status.SUCCESS -> {
                        // Children are not validated; their loyalty details are cleared instead
                        if (passengerDetail.passengerType != PassengerType.CHILD) {
                            val list = getCheckInViewModel().detailedPassengers.value

                            val passenger =
                                list?.firstOrNull { it.passengerKey == passengerDetail.passengerKey }

                            passenger?.apply {
                                // Only the first loyalty entry is read; an empty or missing list
                                // leaves the existing slab name and tier number untouched.
                                val cu =
                                    item.data?.loyaltyInfo?.size ?: 0
                                if (cu > 0) {
                                    loyaltySlabName =
                                        item.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                                    loyaltyTierSNo =
                                        item.data?.loyaltyInfo?.get(0)?.slabSNo
                                }
                                // toString() on a null value yields the text "null", so these
                                // fields hold "null" rather than an empty string when neuPassInfo
                                // is absent.
                                neuEndDate =
                                    item.data?.neuPassInfo?.endDate.toString()
                                neuStartDate =
                                    item.data?.neuPassInfo?.startDate.toString()
                                neuPlanName =
                                    item.data?.neuPassInfo?.planName.toString()
                                neuStatus =
                                    item.data?.neuPassInfo?.status.toString()

                            }
                        } else {
                            val list = getCheckInViewModel().detailedPassengers.value

                            val passenger =
                                list?.firstOrNull { it.passengerKey == passengerDetail.passengerKey }

                            // The matching passenger is changed in place inside the LiveData
                            // value, so observers are not notified by this change alone.
                            passenger?.apply {
                                customerSlab = null
                                loyaltySlabName = ""
                                loyaltyTierSNo = ""
                                customerNumber = null
                                validatedPassenger = false
                                neuEndDate = ""
                                neuStartDate = ""
                                neuPlanName = ""
                                neuStatus = ""
                            }
                        }

                    }

                    Status.CODE -> {
                        if (item.code == 401 && activity != null) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        } else {
                            // This branch calls requireActivity() without checking activity, so it
                            // throws if the fragment is detached when the response arrives.
                            Utils.hideLoader(requireActivity())
                        }
                    }

                    Status.ERROR -> {
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                        }

                        if (item.code == 401 && activity != null) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }
        }


    }

    private fun setOthersData() {
        val guestSpinner =
        getBinding().guestSpinner
        val selectedValue = guestSpinner.text.toString()
        // Only the "Others" choice, in any case and ignoring surrounding spaces, clears the
        // contact fields and resets the title to its first entry.
        if (selectedValue.trim().equals("Others", ignoreCase = true)) {
            getBinding().editTextEmail.text = "".toEditable()
            getBinding().editTextPhone.text = "".toEditable()
            getBinding().editTextNameOthers.text = "".toEditable()
            getBinding().editTextLastNameOthers.text = "".toEditable()
            getBinding().titleView.setSelection(0)
        }
    }

    private fun bookingInState() {
        val anonymousToken =
            (getCheckInViewModel().withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken.toString()
        getManageViewModel().bookingInState(anonymousToken)
    }

    private fun getTotalFare(fareBreakupResponse: FareBreakupResponse) {
        // The first leg's add-ons, fees and taxes, and passenger fare are summed; a second entry
        // adds its three amounts too, so 1000+200+300 and 500+100+150 show 2250. Any entries past
        // the second are ignored, and an empty response throws on index 0.
        var total =
            fareBreakupResponse[0].totalAddOns + fareBreakupResponse[0].totalFeeAndTaxes + fareBreakupResponse[0].totalPasengerFare

        getBinding().textTotalFare.text = "$total"

        if (fareBreakupResponse.size > 1) {
            total =
                total + (fareBreakupResponse[1].totalAddOns + fareBreakupResponse[1].totalFeeAndTaxes + fareBreakupResponse[1].totalPasengerFare)
            getBinding().textTotalFare.text = "$total"
        }
    }

    private fun updateBookingDetails() {
        val companyDetails: Company? = getCompanyDetails()
        val ecContact: EcContact = getEmergencyContacts()
        val prContact: PrContact = getPrimaryContacts()
        val passengers: List<PassengerInfo> = getPassengers()
        val addPassengerPO = AddPassengerRequest(
            companyDetails = companyDetails,
            ecContact = ecContact,
            passengers = passengers,
            prContact = prContact
        )
        // Manage-booking flow uses the check-in token and records the guest update status; every
        // other flow needs a non-null search token or this throws.
        if (getManageViewModel().navIndicator.value.equals("FromManageBooking")) {
            getBookingViewModel().updatePassengerDetails(
                AddPassengerRequestWrapper(addPassengerPO,getCheckInViewModel().navToken)
            )
            getCheckInViewModel().putGuestUpdateStatus()
        } else {
            getBookingViewModel().updatePassengerDetails(
                AddPassengerRequestWrapper(addPassengerPO,getSearchFlightViewModel().getNavToken().value!!)
            )
        }
    }

    fun getCompanyDetails(): Company? {
        val companyDetails = getBookingViewModel().companyDetails.value
        // A blank company name means no company details are sent.
        if (companyDetails?.companyName?.trim().equals(""))
            return null
        return if (companyDetails != null) {
            // A Company is built only when name, email and GST number are all non-null; any
            // missing one returns null. The contact's middle name and nationality are always sent
            // empty and the country is fixed to "In".
            companyDetails.companyName?.let { companyName ->
                companyDetails.email?.let { email ->
                    companyDetails.gstNumber?.let { gstNumber ->
                        Company(
                            companyName = companyName,
                            country = "In",
                            email = email,
                            gstNumber = gstNumber,
                             companyName1 = CompanyContactName(
                                 firstName = companyDetails.firstName?:"",
                                 middleName = "",
                                 lastName = companyDetails.lastName?:"",
                                 title = companyDetails.title?:""
                             ),
                            nationality = ""
                        )

                    }
                }
            }
        } else null
    }
}
