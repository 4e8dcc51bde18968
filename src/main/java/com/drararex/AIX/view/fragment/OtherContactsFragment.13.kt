package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.EcContact
import com.drararex.AIX.model.entity.EcContactName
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable
import com.drararex.AIX.model.utility.CryptoManager
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Locale

class OtherContactsFragment : Fragment() {

    /**
     * Builds the add-passenger request from the booking view model, stores each part
     * as an abandoned cart record and sends the request.
     */
    private fun updateBookingDetails() {
        // Earlier abandoned-cart rows are cleared first so that the inserts below are not added on
        // top of stale records.
        clearLocalData()

        val companyDetails = bookingViewModel.companyDetails.value
        val emergencyContactsDetails = bookingViewModel.emergencyContact.value
        val primaryContactDetails = bookingViewModel.primaryContact.value
        val detailedPassengers =
            bookingViewModel.detailedPassengers.value

        // Passengers are matched to the primary contact by first name only. The first match
        // supplies the customer slab, and with no match the slab stays "".
        var guestOptions: List<PassengerDetails>? = detailedPassengers?.filter {
            it.firstName == primaryContactDetails?.selectGuest?.firstName.toString()
        }


        var currentStatus = ""
        if (guestOptions != null) {
            if(guestOptions.isNotEmpty())
                currentStatus = guestOptions[0].customerSlab.toString()
        }


        val contactsList = cmsRepository.aemCountryCode.countries

        val pattern = primaryContactDetails?.phone?.split("-")
        // The lookup uses the part of the phone before the first "-". The "!!" throws if there is
        // no primary contact or no phone. A phone with no "-" yields a one-element list, so
        // pattern.get(1) below throws IndexOutOfBounds.
        val primaryContactNumberCountry =
            contactsList.firstOrNull { it.countryCode == pattern!![0] }

        var salutationTitle =
            primaryContactDetails?.selectGuest?.txtSalutation.toString()
        // A salutation holding "(" is cut to its first two characters, e.g. "PROF(MX)" becomes
        // "PR" and then "Pr". Any salutation shorter than one character makes substring(0, 1)
        // throw.
        if (salutationTitle.contains("(")) {
            salutationTitle = salutationTitle.substring(0, 2)
        }

        // Title case for the request, e.g. "MR" becomes "Mr". The stored abandoned row keeps the
        // raw txtSalutation instead.
        var salutation = salutationTitle.substring(0, 1).uppercase(Locale.getDefault()) + salutationTitle
            .substring(1).lowercase(Locale.getDefault())

        // This is a lambda, so the NullPointerException for a missing country or phone is thrown
        // only when it is invoked further down, after the company and emergency contact rows have
        // been inserted.
        val pContact = {

            PrContact(
                contactKey = "",
                countryCode = primaryContactNumberCountry?.countryId ?: throw NullPointerException(),
                countryName = primaryContactNumberCountry?.countryName,
                customerSlab = currentStatus,
                emailAddress = primaryContactDetails?.email.toString(),
                name = PrContactName(
                    primaryContactDetails?.selectGuest?.firstName.toString(),
                    primaryContactDetails?.selectGuest?.middleName ?: "",
                    primaryContactDetails?.selectGuest?.lastName.toString(),
                    salutation
                ),
                phone = primaryContactDetails?.phone ?: throw NullPointerException(),
                customerNumber = Utils.getString(
                    requireContext(),
                    AAIAppHelper.CUSTOMER_NO
                ) ?: ""
            )
        }

        val abandonedPrimaryNameContactTable = AbandonedNameContactTable(
            fName = CryptoManager.encryption((primaryContactDetails?.selectGuest?.firstName ?: "")),
            lName = CryptoManager.encryption((primaryContactDetails?.selectGuest?.lastName ?: "")),
            guestNameType = "",
            guestType = "",
            txtSalutation = (primaryContactDetails?.selectGuest?.txtSalutation ?: "")
        )

        val abandonedAirportLocationTable = AbandonedPrimaryContactTable(
            countryCode = CryptoManager.encryption(pattern?.get(0)),
            customerNumber = Utils.getString(
                requireContext(),
                AAIAppHelper.CUSTOMER_NO
            ) ?: "",
            emailAddress = CryptoManager.encryption(primaryContactDetails?.email.toString()),
            phone = CryptoManager.encryption(pattern?.get(1))
        )

        abandonedCartViewModel.insertPassengerPNameContacts(abandonedPrimaryNameContactTable)
        abandonedCartViewModel.insertPrimaryContacts(abandonedAirportLocationTable)

        val passengersFactory = {
            val passengers: ArrayList<PassengerInfo> = ArrayList()
            detailedPassengers?.forEachIndexed { index, item ->

                var dateOfBirth = item.dateOfBirth

                var originAirportCode = ""

                // The origin airport comes from the selected onward flight when one exists, and
                // from the add-ons journey otherwise. It is "" if neither has a designator.
                if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                    val journey = searchFlightViewModel.onwardSelectedFlight.value
                    originAirportCode = journey?.flightData?.journey?.designator?.origin ?: ""

                } else {
                    val designator: Designator? = addOnsViewModel.selectedOnwardJourney.designator
                    originAirportCode = designator?.origin ?: ""

                }


                var formattedPassportExpiryDate =(item.passportExpiryDate)

                // Passport expiry is sent as yyyy-MM-dd. A value with no "-" is taken to be
                // dd/MM/yyyy and converted, e.g. "05/03/2030" becomes "2030-03-05". A value that
                // already holds "-" is passed through unchanged.
                formattedPassportExpiryDate = when {
                    formattedPassportExpiryDate.isNullOrEmpty() -> ""
                    !formattedPassportExpiryDate.contains("-") -> {
                        Utils.formatDateFromString("dd/MM/yyyy", "yyyy-MM-dd", formattedPassportExpiryDate)
                    }
                    else -> formattedPassportExpiryDate
                }

                var loyaltyNumber = item.customerNumber ?: ""

                var  passengerProgram: PassengerProgram? = null

                // A loyalty program is built only when a slab name exists. A non-empty neuStatus
                // other than "active" switches to the "TLP"/"T0<sno>" codes; otherwise
                // "TLN"/"T<sno>N" is used. For example, sno "2" gives "T2N" when active and "T02"
                // when not.
                if (!item.loyaltySlabName.isNullOrEmpty()){
                    var tierCode = "TLN"
                    if(item.neuStatus != "active" && item.neuStatus != ""){
                        tierCode = "TLP"
                    }
                    var slabCode = "T" + item.loyaltyTierSNo + "N"
                    if(item.neuStatus != "active" && item.neuStatus != ""){
                        slabCode = "T0" + item.loyaltyTierSNo
                    }
                    passengerProgram =  PassengerProgram(
                        tierCode = tierCode,
                        slabCode = slabCode,
                        loyaltyNumber = loyaltyNumber
                    )
                }

                var gender: String = ""
                // The exact-match checks run before the contains checks, so "Ms"/"MS"/"MX" titles
                // and the two gender values map to Female first. After that, any title containing
                // "Mr" or "MR" (such as "MRS") maps to Male before the "Ms" contains check is
                // reached.
                if((item.gender == "Transgender") || (item.gender == "I'd rather not say") || (item.title == "Ms") || (item.title == "MS") || item.title == "MX"){
                    gender = "Female";
                }else if((item.title == "Mr") || (item.title == "MR")  || item.title?.contains("Mr") == true || item.title?.contains("MR") == true){
                    gender = "Male";
                }else if((item.title?.contains("Ms") == true) || (item.title?.contains("MS") == true) || (item.title?.contains("MX") == true) ){
                    gender = "Female";
                }else{
                    gender = item.gender.toString();
                }

                var passengerTitle: String = "MR"
                // Both title branches produce the same title when associatedAdult is set and
                // associatedInfant is not "". Otherwise "PROF(MX)" becomes "PRF.MX", "MR." keeps
                // the default "MR", and any other value is passed through.
                if((item.associatedAdult != null && item.associatedInfant != "") ){
                    passengerTitle = item.title.toString();
                }else{
                    if(item.title == "PROF(MX)"){
                        passengerTitle = "PRF.MX"
                    }else if(item.title != "MR."){
                        passengerTitle = item.title.toString();
                    }
                }

                // This applies the same "(" truncation as the primary contact. It does not change
                // "PRF.MX", because that value holds no "(".
                if (passengerTitle.contains("(")) {
                    passengerTitle = passengerTitle.substring(0, 2)
                }

                var passengerTitle1 = passengerTitle.substring(0, 1).uppercase(Locale.getDefault()) + passengerTitle
                    .substring(1).lowercase(Locale.getDefault())

                let {
                    passengers.add(
                        let {
                            PassengerInfo(
                                isInfantRequired = item.associatedAdult != null && item.associatedAdult != "",
                                passengerAddress =
                                if (item.email.isNullOrEmpty().not() || item.phone.isNullOrEmpty().not()) PassengerAddress(
                                    "IN",
                                    "India",
                                    item.email ?: "",
                                    item.phone ?: "",
                                    originAirportCode
                                ) else null,
                                passengerBase = PassengerBase(
                                    info = PassengerBaseInfo(
                                        dateOfBirth = dateOfBirth?.let {
                                            // The pattern uses lowercase "mm" (minutes), not "MM"
                                            // (month), in both the input and output patterns, so
                                            // the month field is not read or written as a month
                                            // here.
                                            Utils.formatDateFromString(
                                                "yyyy-mm-dd",
                                                "yyyy-mm-dd'T'HH:mm:ss.SSS'Z'",
                                                Utils.formatRequestDate(it)
                                            )
                                        },
                                        gender = gender,
                                        stationCode = originAirportCode
                                    ),
                                    name = PassengerBaseName(
                                        first = if (item.passengerType == PassengerType.EXTRASEAT) "Extra" else item.firstName.toString(),
                                        middle = if (item.passengerType == PassengerType.EXTRASEAT || item.middle == null) "" else item.middle.toString(),
                                        last = if (item.passengerType == PassengerType.EXTRASEAT) "Seat ${toAlphabetic(index)}" else item.lastName.toString(),
                                        title = if (item.passengerType == PassengerType.EXTRASEAT) "Mr" else passengerTitle1
                                    ),
                                    customerNumber = if (item.passengerType == PassengerType.EXTRASEAT) "" else item.customerNumber,
                                    currentSlab = (if (item.passengerType == PassengerType.EXTRASEAT) "" else  if(item.loyaltySlabName == "") item.customerSlab  else item.loyaltySlabName)
                                ),
                                passengerKey = if ((item.associatedAdult != null) && (item.associatedInfant != "")) item.associatedAdult.toString() else item.passengerKey,
                                passengerTypeCode = Utils.getPassengerTypeCode(item.passengerType),
                                passportDetails = PassportDetails(
                                    item.passportIssuingCountyId,
                                    item.passportNumber,
                                    formattedPassportExpiryDate,
                                    item.passportResCountryId
                                )
                            )
                        }
                    )
                }

                // The discount code and program are set only for domestic journeys paid in the
                // Indian currency code. passengers[index] lines up with item because exactly one
                // entry is added per iteration.
                if(Utils.getString(requireContext(), "JourneyType").equals("Domestic")){
                    if(Utils.getString(requireContext(), "CurrencyCode").equals(AAIAppHelper.indianCurrencyCode)){
                        passengers[index].passengerBase.discountCode = if(item.passengerType == PassengerType.EXTRASEAT) "" else if(item.loyaltyTierSNo.isNullOrEmpty()) "" else "T" + item.loyaltyTierSNo
                        passengers[index].passengerBase.program = if(item.passengerType == PassengerType.EXTRASEAT) null else passengerProgram
                    }
                }


                //AbandonedTables..

                val abandonedPassengerAddressTable = let {
                    AbandonedPassengerAddressTable(
                        emailAddress = CryptoManager.encryption(
                            passengers[index].passengerAddress?.emailAddress ?: ""
                        ),
                        phone = CryptoManager.encryption(
                            passengers[index].passengerAddress?.phone ?: ""
                        ),
                        stationCode = (passengers[index].passengerAddress?.stationCode
                            ?: "")
                    )
                }

                val abandonedInfoTable = let {
                    AbandonedInfoTable(
                        dateOfBirth = CryptoManager.encryption(
                            passengers[index].passengerBase.info.dateOfBirth
                        ) ?: "",
                        gender = passengers[index].passengerBase.info.gender,
                        stationCode = passengers[index].passengerBase.info.stationCode
                    )
                }

                val abandonedCartNameTable = let {
                    AbandonedNameTable(
                        first = CryptoManager.encryption(
                            passengers[index].passengerBase.name.first
                        ),
                        last = CryptoManager.encryption(
                            passengers[index].passengerBase.name.last
                        ),
                        title = passengers[index].passengerBase.name.title
                    )
                }

                val abandonedPassengerBaseTable = let {
                    AbandonedPassengerBaseTable(
                        currentSlab = (passengers[index].passengerBase.currentSlab
                            ?: ""),
                        customerNumber = (passengers[index].passengerBase.customerNumber
                            ?: ""),
                        discountCard = (passengers[index].passengerBase.discountCode
                            ?: ""),
                        slabCode = if(item.loyaltySlabName.isNullOrEmpty()) ""  else  if(item.neuStatus != "active" && item.neuStatus != "") "TLP" else "TLN",
                        tierCode = if(item.loyaltySlabName.isNullOrEmpty()) ""  else  if(item.neuStatus != "active" && item.neuStatus != "") "T0" + item.loyaltyTierSNo else "T" + item.loyaltyTierSNo + "N"
                    )
                }

                val abandonedPassengerTable = let {
                    AbandonedPassengerTable(
                        isInfantRequired = passengers[index].isInfantRequired,
                        passengerKey = passengers[index].passengerKey,
                        passengerTypeCode = passengers[index].passengerTypeCode
                    )
                }

                abandonedCartViewModel.insertPassengerAddressDetails(abandonedPassengerAddressTable)
                abandonedCartViewModel.insertPassengerInfoDetails(abandonedInfoTable)
                abandonedCartViewModel.insertPassengerNames(abandonedCartNameTable)
                abandonedCartViewModel.insertPassengerBaseDetails(abandonedPassengerBaseTable)
                abandonedCartViewModel.insertPassengerDetails(abandonedPassengerTable)

            }
            passengers
        }

        val companyFactory: () -> Company? = {
            if (companyDetails == null || companyDetails.companyName == null || companyDetails.companyName.trim() == "") null else {
                val company = Company(
                    companyName = companyDetails.companyName,
                    countryCode = "IN",
                    email = companyDetails.email.toString(),
                    gstNumber = companyDetails.gstNumber.toString(),
                    phone = companyDetails.phone.toString(),
                    customerNumber = null
                )

                val abandonedCompanyTable = let {
                    AbandonedCompanyTable(
                        companyID = "",
                        companyName = companyDetails.companyName,
                        companyEmail = companyDetails.email ?: "",
                        companyGST = companyDetails.gstNumber.toString(),
                        customerNumber = "",
                        companyNumber = companyDetails.phone ?: ""
                    )
                }

                abandonedCartViewModel.insertCompanyDetails(abandonedCompanyTable)

                company
            }
        }

        val emergencyContactsFactory: () -> EcContact? = {
            if (emergencyContactsDetails == null || emergencyContactsDetails.lastName == null)
                null
            else {

                val contactsList = cmsRepository.aemCountryCode.countries
                val obj =
                    contactsList.firstOrNull { it.countryCode == emergencyContactsDetails.phone?.split("-")?.get(0) }

                // This check is deliberately placed after the country lookup, so a whitespace-only
                // last name also yields no emergency contact and inserts no rows.
                if (emergencyContactsDetails.lastName.trim() == "") null else {

                    var userSalutation = emergencyContactsDetails.title.toString()
                    if (userSalutation.contains("(")) {
                        userSalutation = userSalutation.substring(0, 2)
                    }
                    var passengerSalutation = userSalutation.substring(0, 1).uppercase(Locale.getDefault()) + userSalutation
                        .substring(1).lowercase(Locale.getDefault())

                    val eContact = let {
                        EcContact(
                            contactKey = "",
                            countryCode = obj?.countryName.toString(),
                            countryName = obj?.countryId.toString(),
                            relationship = binding.relationship.selectedItem.toString(),
                            emailAddress = emergencyContactsDetails.email.toString(),
                            name = let {
                                EcContactName(
                                    emergencyContactsDetails.firstName.toString(),
                                    emergencyContactsDetails.lastName,
                                    passengerSalutation)
                            },
                            phone = emergencyContactsDetails.phone
                                ?: throw NullPointerException(),
                        )
                    }

                    val abandonedEContactNameTable = let {
                        AbandonedENameContactTable(
                            fName = CryptoManager.encryption(emergencyContactsDetails.firstName.toString()),
                            lName = CryptoManager.encryption(emergencyContactsDetails.lastName.toString()),
                            guestNameType = "",
                            guestType = "",
                            txtSalutation = emergencyContactsDetails.title.toString()
                        )
                    }

                    val abandonedEContactTable = let {
                        AbandonedEContactTable(
                            countryCode = CryptoManager.encryption(emergencyContactsDetails.phone?.split("-")?.get(0)),
                            emailAddress = CryptoManager.encryption(emergencyContactsDetails.email.toString()),
                            phone = CryptoManager.encryption(emergencyContactsDetails.phone?.split("-")?.get(1)),
                            relationship = emergencyContactsDetails.relationship ?: 10
                        )
                    }

                    abandonedCartViewModel.insertPassengerENameContacts(abandonedEContactNameTable)
                    abandonedCartViewModel.insertEContactDetails(abandonedEContactTable)

                    eContact
                } } }

        // The factories run in this order: company, emergency contact, primary contact, then
        // passengers. Each one inserts its abandoned-cart rows as it runs, so if the primary
        // contact throws, the company and emergency contact rows are already stored and no
        // passenger rows are written.
        val companyInfo = companyFactory()
        val emergencyContact = emergencyContactsFactory()
        val primaryContact = pContact()
        val passengerList = passengersFactory()

        val addPassengerRequest = let {
            AddPassengerRequestWrapper(
                AddPassengerRequest(
                    companyInfo,
                    emergencyContact,
                    passengerList,
                    primaryContact
                ),
                searchFlightViewModel.navToken.value ?: ""
            )
        }

        // The cast assumes the live list is an ArrayList. Infants are left out of the list handed
        // to add-ons.
        val setPassengerList = (bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)
            ?.filter{
                it.passengerType != PassengerType.INFANT
            }
        addOnsViewModel.passengerDetails =
            setPassengerList ?: ArrayList<PassengerDetails>()

        bookingViewModel.updatePassengerDetails(addPassengerRequest)
    }

}
