package com.drararex.AIX.view.fragment.manage

import android.text.Editable
import android.util.Patterns
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.Countryx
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
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

class UpdateContactDetailsFragment : Fragment() {

    private fun getEmergencyContacts(): EcContact? {
        var ecContact: EcContact? = null
        val emergencyContactDetails: EmergencyContactsDetails? =
        		getBookingViewModel().emergencyContact?.value

        // A last name that is blank after trimming drops the emergency contact entirely, even when
        // email and phone are present.
        if (emergencyContactDetails?.lastName != null &&
            emergencyContactDetails.lastName?.trim().toString() == ""
        ) return null

        if (emergencyContactDetails != null) {
            val emergencyEmail = emergencyContactDetails.email
            val emergencyMobileNumberFromData = emergencyContactDetails.phone
            // Both email and phone are required; missing either one returns null with no partial
            // contact.
            if (emergencyEmail != null && emergencyMobileNumberFromData != null) {
                val emergencyFirstName = emergencyContactDetails.firstName
                val emergencyLastName = emergencyContactDetails.lastName
                val emergencyTitle = emergencyContactDetails.title

                val emergencyContactName: EcContactName? =
                    if (emergencyFirstName != null && emergencyLastName != null) {
                        if (emergencyTitle != null) {
                            // The title only has to be non-null here; whatever its value, the name
                            // is always sent as "Mr".
                            EcContactName(
                                emergencyFirstName,
                                emergencyLastName,
                                "Mr"
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                if (emergencyContactName != null) {

                    // The dialling code is the part of the stored number before the "-"
                    val countryCodeSelected: Countryx? = getCmsRepository().aemCountryCode.countries.firstOrNull {
                        // Only the text before the first "-" is compared, so a number with no "-"
                        // is matched whole against the country codes; an unmatched code leaves
                        // countryCodeSelected null and the name and id become the string "null".
                        it.countryCode == emergencyMobileNumberFromData.split("-")[0]
                    }

                    ecContact = EcContact(
                        "IN",
                        countryCodeSelected?.countryName.toString(),
                        countryCodeSelected?.countryId.toString(),
                        "Relative",
                        emergencyEmail,
                        emergencyContactName,
                        emergencyMobileNumberFromData
                    )
                }
            }
        }
        return ecContact
    }

    private fun getPrimaryContacts(): PrContact? {
        val primaryContactDetails: PrimaryContactDetails? =
        		getBookingViewModel().primaryContact.value

        var prContact: PrContact? = null

        if (primaryContactDetails != null) {

            val primaryEmail = primaryContactDetails.email
            val primaryMobileNumberFromData = primaryContactDetails.phone
            // Both email and phone are required; missing either one returns null with no partial
            // contact.
            if (primaryEmail != null && primaryMobileNumberFromData != null) {
                val primaryFirstName = primaryContactDetails.firstName
                val primaryMiddleName = ""
                val primaryLastName = primaryContactDetails.lastName
                val primaryTitle = primaryContactDetails.title
                val customerNumber = primaryContactDetails.customerNumber

                val primaryContactName: PrContactName? =
                    if (primaryFirstName != null && primaryLastName != null) {
                        if (primaryTitle != null) {
                            val title: String =
                                when (primaryTitle) {
                                    1 -> "Mr"
                                    2 -> "Ms"
                                    3 -> "Mx"
                                    else -> {
                                        "Mr"
                                    }
                                }

                            PrContactName(
                                primaryFirstName,
                                primaryMiddleName,
                                primaryLastName,
                                title
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                if (primaryContactName != null) {

                    // The dialling code is the part of the stored number before the "-"
                    val countryCodeSelected: Countryx? = getCmsRepository().aemCountryCode.countries.firstOrNull {
                        // A number whose dialling code matches no country leaves
                        // countryCodeSelected null, and the !! below then throws instead of
                        // returning a null contact.
                        it.countryCode == primaryMobileNumberFromData.split("-")[0]
                    }

                    prContact = PrContact(
                        "IN",
                        countryCode = countryCodeSelected?.countryId!!,
                        countryName = countryCodeSelected.countryName,
                        countryCodeImage = null,
                        primaryEmail,
                        primaryContactName,
                        primaryMobileNumberFromData,
                        customerNumber
                    )
                }
            }
        }
        return prContact
    }

    fun getPassengers(): List<PassengerInfo> {

        val paxList: List<PassengerDetails>? = getCheckInViewModel().detailedPassengers.value

        var titleName: String?
        var gender: String?

        val payloadPassengerList : MutableList<PassengerInfo> = mutableListOf()

        // Each call reads titleName and gender from the enclosing variables it has just set, so
        // they always hold the current passenger's values.
        fun addPassenger(pax: PassengerDetails, isInfant: Boolean) {
            val pnrPax: PnrPassenger? =
                (getCheckInViewModel().withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.passengers?.find {
                    it.passengerKey == pax.passengerKey
                }

            titleName = if (pax.title == null) {
                ""
            } else {
                pax.title
            }
            gender = if (pax.gender == null) {
                ""
            } else {
                pax.gender
            }

            val newEmail = pax.email ?: ""
            val newPhone = pax.phone ?: ""
            val newDOB = if (pax.dateOfBirth != null){Utils.formatRequestDate(pax.dateOfBirth!!)} else {""}

            var loyaltySlab: String? = ""
            var customerNumber: String? = ""
            var discountCode = ""
        var program: PassengerProgram? = null
        // The PNR data is used only when the passenger's phone equals the phone on the first PNR
        // address; with no addresses the size counts as 0 and the else branch builds the program
        // locally.
        if (pnrPax?.addresses?.size ?: 0 > 0 &&
            pax.phone == pnrPax?.addresses?.get(
            0
        )?.phone
        ) {
            // Extra-seat passengers get an empty slab; otherwise loyaltySlabName is preferred, and
            // customerSlab is used only when loyaltySlabName is exactly "".
            loyaltySlab =
                if (pax.passengerType == PassengerType.EXTRASEAT) {
                    ""
                } else if (pax.loyaltySlabName != "") {
                    pax.loyaltySlabName
                } else {
                    pax.customerSlab
                }
            customerNumber = pnrPax?.customerNumber
            discountCode = pnrPax?.discountCode ?: ""
            program = if (pnrPax?.program != null) {
                PassengerProgram(
                    pnrPax.program.code ?: "",
                    pnrPax.program.levelCode ?: "",
                    pnrPax.program.number ?: ""
                )
            } else {
                null
            }
        } else {
            // The string "null" in neuStatus is treated as no status, so no program is built and
            // the fields keep their empty defaults.
            if (pax.loyaltySlabName != "" &&
                pax.loyaltySlabName != null &&
                pax.neuStatus != "null"
            ) {
                // An "active" or empty status gives "TLN" with level "T<tier>N"; any other status
                // gives "TLP" with level "T0<tier>", so tier 3 yields "T3N" or "T03".
                val programCode =
                    if (pax.neuStatus == "active" || pax.neuStatus == "") {
                        "TLN"
                    } else {
                        "TLP"
                    }

                val levelCode =
                    if (pax.neuStatus == "active" || pax.neuStatus == "") {
                        "T" + pax.loyaltyTierSNo + "N"
                    } else {
                        "T0" + pax.loyaltyTierSNo
                    }

                loyaltySlab = ""
                customerNumber = ""
                discountCode = ""
                // The passenger's own customer number wins; the PNR's number is used only when it
                // is null or empty.
                val _number =
                    if (pax.customerNumber.isNullOrEmpty()) {
                        pnrPax?.customerNumber ?: ""
                    } else {
                        pax.customerNumber ?: ""
                    }
                program = PassengerProgram(programCode, levelCode, _number)
            }
        }

        // Both the address and the base info use the first journey's origin; if the PNR has no
        // journeys or origin this throws NullPointerException and no passenger list is returned.
        payloadPassengerList.add(
            PassengerInfo(
                infant = isInfant,
                passengerAddress =
                PassengerAddress(
                    "IN",
                    "India",
                    newEmail,
                    newPhone,
                    (getCheckInViewModel().withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.get(
                        0
                    )?.designator?.origin
                        ?: throw NullPointerException()
                ),
                basePassenger =
                PassengerBase(
                    passengerInfo =
                    PassengerBaseInfo(
                        newDOB,
                        gender ?: "",
                        (getCheckInViewModel().withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.get(
                            0
                        )?.designator?.origin ?: throw NullPointerException()
                    ),
                    passengerName =
                    PassengerBaseName(
                        first = pax.firstName ?: "",
                        middle = pax.middle ?: "",
                        last = pax.lastName ?: "",
                        title = titleName ?: ""
                    ),
                    customerNumber = customerNumber,
                    loyaltySlabName = loyaltySlab,
                    discountCode = discountCode,
                    program = program
                ),
                passengerKey = pax.passengerKey,
                passengerTypeCode = Utils.getPassengerTypeCode(pax.passengerType),
                passportDetails = PassportDetails(
                    pax.passportIssuingCountyId,
                    pax.passportNumber,
                    pax.passportExpiryDate,
                    pax.passportResCountryId
                )
            )
        )
    }

    // Adult and child passengers are added before infants, so the payload order is all of
    // detailedPassengers, then infantList.
    paxList?.forEach {
    	addPassenger(it, false)
    }

        for (infant in getCheckInViewModel().infantList) {
            addPassenger(infant, true)
        }
        return payloadPassengerList
    }

    private fun savePassengerDetails() {
        updateBookingDetails()
    }

    private fun manageCommitBooking(){
        // The cast is unchecked; a null withPnrData value makes the token null and toString() then
        // sends the text "null".
        val res = (getCheckInViewModel().withPnrData.value as Resource<RecordLocatorResponse>?)
        val response = res?.data
        val token = response?.anonymousToken
        val req =  CommitBookingPaymentReqWrapper(
            anonymousToken = token.toString(),
            CommitBookingPaymentRequest(commitBooking = true)
        )
        getManageViewModel().commitBookingPutRequest(req)
    }

    private fun String.toEditable(): Editable {
        // Wraps the string in a new Editable so it can be set on text fields.
        val iin: Editable = Editable.Factory.getInstance().newEditable(this)
        return iin
    }

    private fun isEmailValid(email: CharSequence): Boolean {
        // Uses the platform's email pattern, which requires the whole input to match.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isNumberValid(phone: String):Boolean {
        // The whole input must match the platform's phone pattern, not just part of it.
        return Patterns.PHONE.matcher(phone).matches()
    }
}
