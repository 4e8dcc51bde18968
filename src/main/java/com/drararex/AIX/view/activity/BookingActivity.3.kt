package com.drararex.AIX.view.activity

import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.EcContact
import com.drararex.AIX.model.entity.EcContactName
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PassengerAddress
import com.drararex.AIX.model.entity.PassengerBase
import com.drararex.AIX.model.entity.PassengerBaseInfo
import com.drararex.AIX.model.entity.PassengerBaseName
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PassengerInfo
import com.drararex.AIX.model.entity.PassengerProgram
import com.drararex.AIX.model.entity.PassportDetails
import com.drararex.AIX.model.entity.PrContact
import com.drararex.AIX.model.entity.PrContactName
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils

class BookingActivity : AppCompatActivity() {
    private var mNetworkReceiver: BroadcastReceiver? = null

    /**
     * Builds the company, contact and passenger payloads from the view models
     * and submits them as one add-passenger request.
     */
    private fun updateBookingDetails() {
        val companyDetails = bookingViewModel.companyDetails.value as? CompanyDetails
        val emergencyContactsDetails =
            bookingViewModel.emergencyContact.value as? EmergencyContactsDetails
        val primaryContactDetails =
            bookingViewModel.primaryContact.value as? PrimaryContactDetails
        val passengerList =
            bookingViewModel.detailedPassengers.value as? ArrayList<PassengerDetails>


        val ecContact =
            if (emergencyContactsDetails?.lastName != null) {

                // The country is matched on the text before the first "-" in the phone, so
                // "91-9876543210" looks up code "91". With no match, the "${...}" templates below
                // send the literal text "null".
                val country = cmsRepository.getAemCountryCode().countries
                    .firstOrNull { it.countryCode == emergencyContactsDetails.phone?.split("-")?.get(0) }

                val lastName = emergencyContactsDetails.lastName!!
                // A last name of only whitespace drops the emergency contact from the request
                // entirely, the same as a null last name.
                if (lastName.trim() == "") {
                    null
                } else {
                    EcContact(
                        "IN",
                        "${country?.countryName}",
                        "${country?.countryId}",
                        resources.getStringArray(R.array.relationship)[emergencyContactsDetails.relationship!!].toString(),
                        "${emergencyContactsDetails.email}",
                        EcContactName(
                            "${emergencyContactsDetails.firstName}",
                            lastName,
                            "${emergencyContactsDetails.title}"
                        ),
                        "${emergencyContactsDetails.phone}"
                    )

                }
            } else {
                null
            }

        var customerSlabNew = ""

        // The primary contact's slab is taken from the first passenger whose first name equals the
        // selected guest's. Names are compared as text, so two passengers sharing a first name
        // resolve to the earlier one.
        val values =
            passengerList?.filter { it.firstName == "${primaryContactDetails?.selectGuest?.firstName}" }

        if (values?.isNotEmpty() == true)
            customerSlabNew = "${values?.get(0)?.customerSlab}"




        val countryCodes = cmsRepository.getAemCountryCode().countries

        // Without a phone number the primary contact falls back to the country with code "91".
        val selectedCountry = if (primaryContactDetails?.phone != null) {
            countryCodes.firstOrNull { it.countryCode == primaryContactDetails.phone?.split("-")?.get(0) }
        } else {
            countryCodes.firstOrNull { it.countryCode == "91" }
        }


        val prContact = PrContact(
            "In",
            selectedCountry?.countryId!!,
            selectedCountry?.countryName,
            customerSlabNew,
            "${primaryContactDetails?.email}",
            PrContactName(
                "${primaryContactDetails?.selectGuest?.firstName}",
                "",
                "${primaryContactDetails?.selectGuest?.lastName}",
                "${primaryContactDetails?.selectGuest?.txtSalutation}"
            ),
            primaryContactDetails?.phone ?: "",
            Utils.getString(this, AAIAppHelper.CUSTOMER_NO) ?: ""
        )

        val passengerInfos: List<PassengerInfo> =
            ArrayList<PassengerInfo>().apply {

                if (passengerList != null) {
                    for ((index, passenger) in passengerList.withIndex()) {
                        val onwardSelectedFlight = searchFlightViewModel.onwardSelectedFlight.value

                        // The departure city comes from the selected onward flight when present,
                        // then from the add-ons journey, and is otherwise empty.
                        val departureCityCode = if (onwardSelectedFlight != null)
                            onwardSelectedFlight.flightData?.journey?.designator?.origin ?: ""
                        else
                            when (addOnsViewModel.onwardSelectedJourney) {
                                true -> {
                                    addOnsViewModel.selectedOnwardJourney.designator?.origin ?: ""
                                }

                                else -> ""
                            }
                        // A loyalty program entry is attached only when the passenger's code is
                        // not empty; a null code still creates one.
                        val passengerLoyalty: PassengerProgram? = if (passenger.code != "") {
                            PassengerProgram(
                                passenger.code,
                                passenger.levelCode,
                                "${passenger.customerNumber}"
                            )
                        } else {
                            null
                        }

                        // Association is true only when associatedAdult holds a non-empty value.
                        val association =
                            passenger.associatedAdult != null && passenger.associatedAdult != ""
                        // The host key is the associated adult whenever associatedAdult is
                        // non-null and associatedInfant is not empty; otherwise the passenger is
                        // its own host.
                        val host = if (passenger.associatedAdult != null && passenger.associatedInfant != "") "${passenger.associatedAdult}" else passenger.passengerKey
                        add(
                            PassengerInfo(
                                association,
                                PassengerAddress(
                                    "IN",
                                    "India",
                                    passenger.email ?: "",
                                    passenger.phone ?: "",
                                    departureCityCode
                                ),
                                PassengerBase(
                                    PassengerBaseInfo(
                                        passenger.dateOfBirth?.let {
                                            Utils.formatRequestDate(
                                                it
                                            )
                                        },
                                        "${passenger.gender}",
                                        departureCityCode
                                    ),
                                    PassengerBaseName(
                                        if (passenger.passengerType == PassengerType.EXTRASEAT) "Extra" else "${passenger.firstName}",
                                        if (passenger.passengerType == PassengerType.EXTRASEAT) "" else "${passenger.middle}",
                                        if (passenger.passengerType == PassengerType.EXTRASEAT) "Seat ${
                                            toAlphabetic(
                                                index
                                            )
                                        }" else "${passenger.lastName}",
                                        "${passenger.title}"
                                    ),
                                    customerNumber = if (passenger.passengerType == PassengerType.EXTRASEAT) "" else passenger.customerNumber,
                                    customerSlab = if (passenger.passengerType == PassengerType.EXTRASEAT) "" else if (passenger.loyaltySlabName != "") passenger.loyaltySlabName else passenger.customerSlab,
                                    loyaltyTier = if (passenger.passengerType == PassengerType.EXTRASEAT) "" else if (!passenger.loyaltyTierSNo.isNullOrEmpty()) "T" + passenger.loyaltyTierSNo else "",
                                    passengerProgram = passengerLoyalty
                                ),
                                host,
                                Utils.getPassengerTypeCode(
                                    passenger.passengerType
                                ),
                                PassportDetails(
                                    passenger.passportIssuingCountyId,
                                    passenger.passportNumber,
                                    passenger.passportExpiryDate,
                                    passenger.passportResCountryId
                                )
                            )
                        )
                    }


                }

            }

        val addPassengerRequest = AddPassengerRequest(
            createCompany(companyDetails),
            ecContact,
            passengerInfos,
            prContact
        )
        val addPassengerRequestWrapper =
            AddPassengerRequestWrapper(
                addPassengerRequest,
                searchFlightViewModel.navToken.value ?: ""
            )

        // Infants are left out of the add-ons passenger list; a missing passenger list becomes an
        // empty one.
        val passengerListFlights = bookingViewModel.detailedPassengers.value as? ArrayList<PassengerDetails>

        addOnsViewModel.passengerDetails = passengerListFlights?.filter {
             it.passengerType != PassengerType.INFANT
        } ?: ArrayList()

        bookingViewModel.updatePassengerDetails(addPassengerRequestWrapper)
    }

    /**
     * Converts a zero-based index to spreadsheet-style letters: 0 is "A", 25 is "Z", 26 is "AA",
     * 27 is "AB", 701 is "ZZ". Negative input gets a leading "-" and maps -1 to "-A".
     */
    private fun toAlphabetic(i: Int): String {
        if (i < 0) {
            return "-" + toAlphabetic(-i - 1)
        }

        val quotient = i / 26
        val remainder = i % 26
        val letter = (remainder + 'A'.code).toChar()

        return if (quotient == 0) {
            "" + letter
        } else {
            // Subtracting one before recursing makes the scheme bijective, so 26 becomes "AA"
            // rather than "BA".
            toAlphabetic(quotient - 1) + letter
        }
    }



    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * logged and ignored here.
     */
    protected fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    private fun fetchCustomer() {
        val token = Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)
        // The customer is fetched only when a stored auth token can be read, and it is sent as a
        // Bearer authorization value.
        if (token != null) {
            Utils.write("fetch api called from booking activity")
            loginSignupViewModel.fetchCustomerV3("Bearer $token")
        }
    }


}
