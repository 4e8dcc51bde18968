/*
 * Binds live data from the booking, login/signup and flight-search view models to a contact form
 * covering the primary contact, emergency contact, selected guests, company details, the wallet
 * payee choice and the fare total. Each observer writes straight into the view binding, so the
 * last emission to arrive decides what a shared field shows. For example, both the primary-contact
 * observer and the guest observer write editTextPhone and txtCountryCode. Several observers also
 * update the shared maxLengthItem and infantPrice fields, and isUpdated gates one observer.
 * setupViewModel relies on the fragment's view already existing, because it uses
 * viewLifecycleOwner and binding.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsResponse
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.utility.AppConstants
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

class OtherContactsFragment : Fragment() {

    /**
     * Maximum phone length for the country code most recently applied by any of the phone
     * observers. Primary, emergency and guest observers all overwrite it, so it reflects whichever
     * one ran last, not a particular field.
     */
    internal var maxLengthItem = 0

    /**
     * Set from the INFANT entry in the first fare breakup of a successful quote when the search
     * has infants. It stays 0.0 until then and keeps its old value if a later quote has no infant
     * entry.
     */
    private var infantPrice = 0.0
    /**
     * The family-details response observer ignores every emission while this is false.
     */
    private var isUpdated = false

    /**
     * Attaches the observers that fill the primary contact, emergency contact, guest, company,
     * quote and fare fields from the view models.
     */
    private fun setupViewModel() = with(bookingViewModel) {


        // On each emission this rebuilds the contactPerson adapter and listener, then decides
        // whether payeeType is usable. A null status is skipped entirely.
        textAgeVisibility.observe(viewLifecycleOwner, Observer { status ->

            status?.let {
                binding.contactPerson.apply {
                    val listOfPersion = ArrayAdapter(
                        requireContext(),
                        R.layout.custom_spinner,
                        AppConstants.listOfPersion
                    ) // Create ArrayAdapter
                    // Set the ArrayAdapter to the Spinner
                    this.adapter = listOfPersion
                    // ItemSelectListener to handle user selections
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                            // The listener forwards the position as a string, so picking the third
                            // entry sends "2".
                            setContactPersonDetails(pos.toString())
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }


                }
                // Only a booking with adults and no children, infants or infants with seat enables
                // the payee choice. The flags are compared with == true and == false, so a null
                // flag fails the test. For example, containsInfant = null goes to the else branch.
                if (status.containsAdult == true && status.containsInfant == false &&
                    status.containsChildren == false && status.containsInfantWithSeat == false
                ) {
                    binding.payeeType.isEnabled = true
                    binding.payeeType.isClickable = true
                    binding.payeeType.setSelection(0)
                    // Returning true on ACTION_UP keeps the release away from the spinner's own
                    // touch handling, so the tap shows the toast instead of opening the list.
                    // Other actions return false and pass through.
                    binding.payeeType.setOnTouchListener { _, event ->
                        when (event?.action) {
                            MotionEvent.ACTION_UP -> {
                                // Show guidance using a Toast
                                Toast.makeText(
                                    requireContext(),
                                    "You can change this selection in the Wallet page.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Consume the event
                                true
                            }

                            else -> false
                        }
                    }

                } else {


                    // Wallet and pay mode are reset to 0 in the view model, and the spinner is
                    // reset to 0, so an earlier wallet choice does not carry into a booking with
                    // children or infants.
                    bookingViewModel.setWallet(0)
                    bookingViewModel.setPayMode(0)
                    binding.payeeType.setSelection(0)
                    binding.payeeType.setOnTouchListener { _, event ->
                        when (event?.action) {
                            MotionEvent.ACTION_UP -> {
                                // Show guidance using a Toast
                                Toast.makeText(
                                    requireContext(),
                                    "Wallet is not available with your current selection.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Consume the event
                                true
                            }

                            else -> false
                        }
                    }
                    binding.payeeType.isEnabled = false
                    binding.payeeType.isClickable = false
                }
            }
        })

        // The phone is stored as "code-number". For example, "+44-7700900123" puts "44" in
        // txtCountryCode and "7700900123" in editTextPhone. Without a dash the code falls back to
        // 91 and the whole value goes into the number field.
        primaryContact.observe(viewLifecycleOwner, Observer<PrimaryContactDetails> { primaryContactDetails ->
            binding.editTextEmail.text = primaryContactDetails.email?.toEditable()
            if (primaryContactDetails.phone != null && primaryContactDetails.phone.contains("-")) {
                val phone1 = primaryContactDetails.phone.split("-")
                binding.txtCountryCode.text = phone1[0].replace("+", "")
                binding.editTextPhone.text = phone1[1]?.toEditable()
            } else {
                binding.txtCountryCode.text = 91.toString()
                binding.editTextPhone.text = primaryContactDetails.phone?.toEditable()
            }
            // The flag URL is cmsBaseUrl, then the CMS damPath, then the matched country's
            // countryFlag. The code in txtCountryCode must exist in countryItemList, because the
            // !! throws otherwise.
            val country = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
            binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
            val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
            // maxLength is parsed with toInt, so a value of "10" caps the phone field at 10
            // characters. A missing country or maxLength throws here.
            maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        })


        // Mirrors the primary-contact observer on the "One" fields, then hands relationship and
        // title to the selection helpers.
        emergencyContact.observe(viewLifecycleOwner, Observer<EmergencyContactsDetails> { emergencyDetails ->
            binding.editTextName.text = emergencyDetails.firstName?.toEditable()
            binding.editTextSurname.text = emergencyDetails.lastName?.toEditable()
            binding.editTextEmailOne.text = emergencyDetails.email?.toEditable()
            if (emergencyDetails.phone != null && emergencyDetails.phone.contains("-")) {
                val phone1 = emergencyDetails.phone.split("-")
                // As for the primary contact, a leading "+" is stripped so the code matches the
                // country list.
                binding.txtCountryCodeOne.text = phone1[0].replace("+", "")
                binding.editTextPhoneOne.text = phone1[1].toEditable()
            } else {
                binding.txtCountryCodeOne.text = 91.toString()
                binding.editTextPhoneOne.text = emergencyDetails.phone?.toEditable()
            }
            val country = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
            val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            // toString turns a null relationship into the text "null" before it reaches the
            // helper.
            setSelectedRelationshipToFields(emergencyDetails.relationship.toString())
            // A null title also arrives at the helper as "null", because toString runs on the null
            // result of the safe call.
            setSelectedTitleToField(emergencyDetails.title?.toEditable().toString())
        })

        // Gender maps case-insensitively to titleView positions: male gives 1, female 2, and
        // transgender or "i'd rather not say" 3. Any other value, including null, gives 1.
        selectGuest.observe(viewLifecycleOwner, Observer<SelectGuest> { guestDetails ->
            binding.guestSpinner.text = (guestDetails.firstName + " " + guestDetails.lastName)
            binding.editTextNameOthers.text = guestDetails.firstName?.toEditable()
            binding.editTextLastNameOthers.text = guestDetails.lastName?.toEditable()
            when (guestDetails.gender?.toLowerCase()) {
                "male" -> {
                    binding.titleView.setSelection(1)
                }
                "female" -> {
                    binding.titleView.setSelection(2)
                }
                "transgender" -> {
                    binding.titleView.setSelection(3)
                }
                "i'd rather not say" -> {
                    binding.titleView.setSelection(3)
                }
                else -> {
                    binding.titleView.setSelection(1)
                }
            }
            // A null email clears the field instead of leaving the primary contact's email in
            // place.
            binding.editTextEmail.text = (guestDetails.email ?: "").toEditable()
            // Without a dash the phone fields, flag and length filter keep whatever an earlier
            // observer set. With a dash, only an exact two-part split is read as code and number.
            // For example, "+1-555-0100" splits into three parts, so the code becomes 91 and "+1"
            // goes into the number field.
            if (guestDetails.phone != null && guestDetails.phone.contains("-")) {
                val phone1 = guestDetails.phone.split("-").toTypedArray()
                if (phone1.size == 2) {
                    binding.txtCountryCode.text = phone1[0].replace("+", "")
                    binding.editTextPhone.text = phone1[1]?.toEditable()
                } else {
                    binding.txtCountryCode.text = 91.toString()
                    binding.editTextPhone.text = phone1[0]?.toEditable()
                }
                val country = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
                val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
                binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            }
            // Take the contact details from the first passenger whose names match the selected guest
            val listIterator2 = bookingViewModel.detailedPassengers.value
            // Matching uses substring checks on the lowercased "first last" spinner text, so
            // passenger names "ann" and "lee" match the guest "Anna Lee". A null passenger name
            // becomes the text "null" before the check.
            val guestNameFirst = binding.guestSpinner.text.toString()
            // detailedPassengers must already hold a list here, or the !! throws.
            for (list in 0 until listIterator2!!.size) {
                if (guestNameFirst.toLowerCase().contains(listIterator2[list]?.firstName?.toLowerCase().toString()))
                    if (guestNameFirst.toLowerCase().contains(listIterator2[list]?.lastName?.toLowerCase().toString())
                    ) {
                        binding.editTextEmail.text = listIterator2[list]?.email?.toEditable()
                        // A dashed passenger phone replaces the country code. An undashed one
                        // replaces only the number and keeps the code already shown.
                        if (listIterator2[list]?.phone != null && !listIterator2[list]?.phone.isNullOrEmpty() && listIterator2[list]?.phone!!.contains("-")) {
                            val phone1 = listIterator2[list]?.phone?.split("-")?.toTypedArray()
                            binding.txtCountryCode.text = phone1?.get(0).toString().replace("+", "")
                            binding.editTextPhone.text = phone1?.get(1)?.toEditable()
                        } else {
                            binding.editTextPhone.text = listIterator2[list]?.phone?.toEditable()
                        }
                        val country = countryItemList.find {  it.countryCode == binding.txtCountryCode.text.toString() }
                        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
                        binding.editTextNameOthers.text = listIterator2[list]?.firstName?.toEditable()
                        binding.editTextLastNameOthers.text = listIterator2[list]?.lastName?.toEditable()
                        // A known gender calls setOthersData and leaves the observer at once. Any
                        // other gender sets title 1 and breaks, so the call below runs instead. On
                        // each path that does not throw, setOthersData runs exactly once.
                        when (listIterator2[list]?.gender?.toLowerCase()) {
                            "male" -> {
                                binding.titleView.setSelection(1)
                                setOthersData()
                                return@Observer
                            }
                            "female" -> {
                                binding.titleView.setSelection(2)
                                setOthersData()
                                return@Observer
                            }
                            "transgender" -> {
                                binding.titleView.setSelection(3)
                                setOthersData()
                                return@Observer
                            }
                            "i'd rather not say" -> {
                                binding.titleView.setSelection(3)
                                setOthersData()
                                return@Observer
                            }
                            else -> {
                                binding.titleView.setSelection(1)
                                break
                            }
                        }
                    }
            }
            // Reached when no passenger matched, or when the matching passenger's gender was not
            // one of the listed values.
            setOthersData()
        })

        // Fills the emergency fields from the selected guest, using the same dash rule as the
        // emergency-contact observer. An undashed or null phone sets code 91 and a blank or raw
        // number.
        selectEmergencyGuest.observe(viewLifecycleOwner, Observer<SelectGuest> { guestEmergencyDetails ->
            binding.guestSpinner1.text = (guestEmergencyDetails.firstName + " " + guestEmergencyDetails.lastName)
            binding.editTextName.text = guestEmergencyDetails.firstName?.toEditable()
            binding.editTextSurname.text = guestEmergencyDetails.lastName?.toEditable()
            binding.editTextEmailOne.text = (guestEmergencyDetails.email ?: "").toEditable()
            if (guestEmergencyDetails.phone != null && guestEmergencyDetails.phone.contains("-")) {
                val phone2 = guestEmergencyDetails.phone.split("-").toTypedArray()
                binding.txtCountryCodeOne.text = phone2[0].replace("+", "")
                binding.editTextPhoneOne.text = phone2[1]?.toEditable()
            } else {
                binding.txtCountryCodeOne.text = 91.toString()
                binding.editTextPhoneOne.text = (guestEmergencyDetails.phone ?: "").toEditable()
            }
            val country = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
            val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            // An empty relationship resets both the spinner and the view model to position 0, so a
            // previous guest's relationship is not kept.
            if (guestEmergencyDetails.relationship.isNullOrEmpty()) {
                binding.relationship.setSelection(0)
                bookingViewModel.setRelationship(0)
            } else {
                setSelectedRelationshipToField( guestEmergencyDetails.relationship!!)
            }
            // When a salutation is present, the title is chosen from the guest's gender, not from
            // the salutation text.
            if (guestEmergencyDetails.txtSalutation.isNullOrEmpty()) {
                binding.title.setSelection(0)
                bookingViewModel.setSalutation(0)
            } else {
                setSelectedTitleToFields(guestEmergencyDetails.gender ?: "")
            }
            setEmergencyOthersData()
        })



        // The body is empty. The only effect is that this live data has an active observer while
        // the view exists.
        relationship.observe(viewLifecycleOwner, Observer { })



        // SUCCESS is checked before the 401 code. On success the profile note is shown only if the
        // save-emergency-contact box is ticked. Any other outcome apart from a 401 hides the note.
        loginSignupViewModel.addUpdateFamilyDetailsResponse.observe(
            viewLifecycleOwner,
            Observer<Resource<AddUpdateFamilyDetailsResponse>> {
                if (it == null || !isUpdated) return@Observer
                when {
                    it.status == Status.SUCCESS -> {
                        if (binding.checkSaveEmergencyContact.isChecked) {
                            binding.updateProfileNote.visibility = View.VISIBLE
                        } else {
                            binding.updateProfileNote.visibility = View.GONE
                        }
                    }
                    it.code == 401 -> {
                        Utils.sessionTimeOutDialog(requireActivity() as Activity)
                    }
                    else -> {
                        binding.updateProfileNote.visibility = View.GONE
                    }
                }

            })




        // Titles "Mr", "Ms" and "Mx" select positions 1 to 3. Any other title leaves title2 where
        // it was, while the text fields are still overwritten.
        companyDetails.observe(viewLifecycleOwner, Observer<CompanyDetails> { companyDetailResponse ->

            when (companyDetailResponse.title) {
                "Mr" -> binding.title2.setSelection(1)
                "Ms" -> binding.title2.setSelection(2)
                "Mx" -> binding.title2.setSelection(3)
                else -> { /* Do Nothing */
                }
            }
            binding.editTextName1.text = companyDetailResponse.firstName?.toEditable()
            binding.editTextSurname1.text = companyDetailResponse.lastName?.toEditable()
            binding.editCompanyOne.text = companyDetailResponse.companyName?.toEditable()
            binding.editTextEmailTwo.text = companyDetailResponse.email?.toEditable()
            binding.gstInput.text = companyDetailResponse.gstNumber?.toEditable()
        })

        // The body is empty, so this observation has no effect on the form.
        passengerDetails.observe(viewLifecycleOwner, Observer { })


        // A null resource is ignored. On SUCCESS the total needs the selected passenger count and
        // the CMS currency details, and a missing value in either throws.
        bookingViewModel.quoteData.observe(viewLifecycleOwner, object: Observer<Resource<QuoteResponse?>> {
            override fun onChanged(it: Resource<QuoteResponse?>?) {
                it?: return

                when (it.status) {
                    Status.SUCCESS -> {
                        val fareForTaxstotalCount = Utils.getCurrencyConvFee(
                            context = requireContext(),
                            count = searchFlightViewModel.selectedPassengers.value?.totalCount
                                ?: throw NullPointerException(),
                            currencyConversionFeesList = cmsRepository.aemHomeModel?.items?.root?.items?.header?.currencyModel?.currencyDetails
                                ?: throw NullPointerException()
                        )

                        // The infant fare is read only when the search has at least one infant,
                        // and only from the first breakup.
                        if ((searchFlightViewModel.selectedPassengers.value?.infantCount ?: 0) > 0) {
                            it.data?.let { quoteResponse ->
                                quoteResponse.breakups?.let { total ->
                                    total[0].passengerFares?.forEach { passengerFares ->
                                        val serviceTypeName = passengerFares.serviceTypeName.toUpperCase()
                                        if (serviceTypeName == PassengerType.INFANT.toString()) {
                                            infantPrice = passengerFares.fare
                                        }
                                    }
                                }
                            }
                        }

                        // Round Trip Amount Calculation
                        var quoteDataGenuineFare = fareForTaxstotalCount
                        // The conversion fee is doubled only for a round trip with a return flight
                        // chosen. For example, a fee of 150 becomes 300, and with a totalAmount of
                        // 5000 the stored and shown total is 5300.
                        if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP
                            &&  searchFlightViewModel.returnSelectedFlight.value != null) {
                            quoteDataGenuineFare *= 2
                        }

                        // Quote Fare
                        val quoteFare = it.data?.breakdown?.totalAmount ?: throw NullPointerException()
                        val total = quoteFare + quoteDataGenuineFare
                        bookingViewModel.setTempQuoteFare(total)
                        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), total)
                        setUpTotalAndWallet(total)
                    }

                    // CODE and ERROR act only on a 401, which opens the session-timeout dialog.
                    // Other codes leave the screen unchanged.
                    Status.CODE -> {
                if (it.code==401) {
                    Utils.sessionTimeOutDialog(requireActivity() as Activity)
                }
            }
                    Status.ERROR -> {
                        if (it.code==401) {
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }
                    else -> {}

                }
            }

        })

        // The !! requires a non-null resource. SUCCESS with null data throws; otherwise the data
        // goes to getTotalFare.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner, object:
            Observer<Resource<FareBreakupAndStateResponse?>> {
            override fun onChanged(it: Resource<FareBreakupAndStateResponse?>?) {
                when (it!!.status) {
                    Status.SUCCESS -> it.data?.let { getTotalFare(it) }?:throw NullPointerException()

                    Status.CODE -> {
                        if (it.code==401) {
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }
                    // As with the quote, only a 401 triggers the session-timeout dialog. Other
                    // statuses fall through to the empty branch.
                    Status.ERROR -> {
                        if (it.code==401) {
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }
                    else -> {}
                }
            }
        })
    }


}
