package com.drararex.AIX.view.fragment.manage

import android.text.Editable
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentUpdateContactDetailBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.utility.Utils.hideLoader
import com.drararex.AIX.model.utility.Utils.sessionTimeOutDialog
import com.drararex.AIX.model.utility.Utils.showLoader
import com.drararex.AIX.model.utility.Utils.showSnackbar
import com.drararex.AIX.model.utility.Utils.write
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject

@AndroidEntryPoint
class UpdateContactDetailsFragment : Fragment() {
    private val manageViewModel: ManageViewModel by activityViewModels()
    private val loginSignupViewModel: LoginSignupViewModel by viewModels()

    private lateinit var binding: FragmentUpdateContactDetailBinding
    private var guestsList = mutableListOf<PassengerDetails>()
    private var guestNames: List<String> = mutableListOf()

    var companyDetails = Company()
    var countryItemList: MutableList<Countryx> = mutableListOf()
    private var spinnerItems = mutableListOf<String>()
    private var mDate: String? = null
    private var totalFare: BigDecimal? = null
    private val colorBlue by lazy { requireActivity().getColor(R.color.colorBlue) }
    private val colorGrey by lazy { requireActivity().getColor(R.color.colorGrey) }
    var minLengthItem = 0
    var minLengthItemOne = 0
    var maxLengthItem = 0
    var maxLengthItemOne = 0
    var from = ""

    @Inject
    lateinit var cmsRepository: CmsRepository

    private var vpnUtils = VpnUtils()

    val bookingViewModel: BookingViewModel
            by navGraphViewModels(R.id.booking_graph) { defaultViewModelProviderFactory }
    val checkInViewModel: CheckInViewModel by activityViewModels()

    /**
     * The watcher's constructor argument is read once, when the fragment is built and
     * maxLengthItem is still 0; the check below reads maxLengthItem afresh on every edit, so it
     * follows the current country.
     */
    private val textWatcher = object : PhoneNumberTextWatcher(maxLengthItem) {
        override fun afterTextChanged(s: Editable?) {
            // A number counts as valid only at exactly maxLengthItem digits; minLengthItem is
            // stored but never consulted here, so a shorter number for a country with a range is
            // flagged.
            if (s.isNullOrEmpty() || s.length != maxLengthItem) {
                binding.editTextPhone.error = "Invalid Mobile number"
                binding.btnSubmit.setBackgroundColor(colorGrey)
                binding.btnSubmit1.setBackgroundColor(colorGrey)
            } else {
                binding.editTextPhone.error = null
                // Only btnSubmit1 is made visible; btnSubmit changes colour alone, and neither
                // button is hidden again when the number becomes invalid.
                binding.btnSubmit1.visible()
                binding.btnSubmit.setBackgroundColor(colorBlue)
                binding.btnSubmit1.setBackgroundColor(colorBlue)
            }
        }
    }

    /**
     * Same pattern as the primary watcher, but for the emergency contact; it reads
     * maxLengthItemOne when each edit ends, not the value passed to the constructor.
     */
    private val textWatcherOne = object : PhoneNumberOneTextWatcher(maxLengthItemOne) {
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty() || s.length != maxLengthItemOne) {
                binding.editTextPhoneOne.error = "Invalid Mobile number"
                binding.btnSubmit.setBackgroundColor(colorGrey)
                binding.btnSubmit1.setBackgroundColor(colorGrey)
            } else {
                binding.editTextPhoneOne.error = null
                binding.btnSubmit1.visible()
                binding.btnSubmit.setBackgroundColor(colorBlue)
                binding.btnSubmit1.setBackgroundColor(colorBlue)
            }
        }
    }

    // Wires the view model LiveData (country codes, booking state, contacts, guests,
    // passengers, company details and commit results) to the binding views.
    private fun setupViewModel() {
        // The selection is routed by `from`, which must be set to "primaryLayer" or
        // "emergencyLayer" before the picker emits; any other value ignores the pick.
        loginSignupViewModel.countryCode.observe(viewLifecycleOwner) { item ->
            var image: Countryx?
            when (from) {
                "primaryLayer" -> {
                    binding.txtCountryCode.setText(item.txtCountryCode)
                    image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                    // The `!!` throws if the chosen code is absent from countryItemList, so that
                    // list must be filled before a country can be picked.
                    binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + image!!.countryFlag)
                    minLengthItem = item.minLengthItem
                    // The max length is taken from the country list, not from `item`, so both must
                    // agree on the code string written to txtCountryCode just above.
                    maxLengthItem = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                        ?.maxLength!!.toInt()
                    // Replacing the filters array drops any other input filters the field had; the
                    // LengthFilter also truncates existing text longer than the new limit.
                    binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

                    // Each pick adds the watcher again; adding the same instance repeatedly
                    // registers it more than once, so it runs several times per edit.
                    binding.editTextPhone.addTextChangedListener(textWatcher)
                }
                "emergencyLayer" -> {
                    binding.txtCountryCodeOne.setText(item.txtCountryCode)
                    image =
                        countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
                    binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + image!!.countryFlag)

                    maxLengthItemOne = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }?.maxLength!!.toInt()
                    minLengthItemOne = item.minLengthItem
                    binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItemOne))
                    binding.editTextPhoneOne.addTextChangedListener(textWatcherOne)
                }
            }
        }

        manageViewModel.bookingInStateResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {

                Status.SUCCESS -> {
                    hideLoader(requireActivity())
                    // Logs the balance due before the `!!` below, so a null breakdown is logged as
                    // "duenull" and then throws.
                    write("due${resource.data?.breakdown?.balanceDue}")
                    binding.textTotalFare.text = Utils.fareStringCreation(
                        requireContext(),
                        resource.data?.breakdown?.balanceDue!!.toDouble()
                    )
                }

                Status.ERROR -> {
                    hideLoader(requireActivity())
                    // A 401 shows the session dialog, but the snackbar and pop still run
                    // afterwards.
                    if (resource.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                    showSnackbar(requireActivity(), "Error in loading balance due")
                    // Any load failure leaves the screen, since the form has no fare to show.
                    findNavController().popBackStack()
                }

                Status.LOADING -> {
                    showLoader(requireActivity())
                }

                Status.CODE -> {
                    if (resource.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }

        // Read once, not observed: the company layout only reflects PNR data already loaded when
        // the views are wired, and is not updated later.
        val data = checkInViewModel.withPnrData.value
        val companyData = data?.data
        val secondaryContact = companyData?.data?.contacts?.g

        if (secondaryContact!=null) {
            binding.companyDetailsLayout.visibility = View.VISIBLE
        } else {
            binding.companyDetailsLayout.visibility = View.GONE
        }

        bookingViewModel.primaryContact.observe(viewLifecycleOwner) { item ->
            if (item.email != null) {
                binding.editTextEmail.text = item.email?.toEditable()
            }

            // Stored phones use "code-number"; a value without a dash is taken as a bare number
            // and the current country code is kept.
            if (item.phone != null && item.phone!!.contains("-")) {
                val value = item.phone?.split("-")?.toTypedArray()
                binding.txtCountryCode.setText(value?.get(0))
                binding.editTextPhone.text = value?.get(1)?.toEditable()
                var image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + image!!.countryFlag)
            } else {
                binding.editTextPhone.text = item.phone?.toEditable()
            }
            // Runs whether or not a dash was present, so txtCountryCode must already hold a code
            // found in countryItemList or the `!!` throws.
            maxLengthItem = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength!!.toInt()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            if (item.title != null) {
                // The stored title is used directly as a spinner position, so it must be a numeric
                // index string; otherwise toInt throws.
                binding.titleView.setSelection(item.title!!.toInt())
            } else {
                binding.titleView.setSelection(1)
            }
            if (item.firstName != null) {
                binding.editTextNameOthers.text = item.firstName?.toEditable()
            }
            if (item.lastName != null) {
                binding.editTextLastNameOthers.text = item.lastName?.toEditable()
            }
            if (item.selectGuest != null) {
                // A selected guest only clears the spinner text here; the guest's details arrive
                // through the selectGuest observer.
                binding.guestSpinner.setText("")
            }
        }

        bookingViewModel.emergencyContact.observe(viewLifecycleOwner) { item ->
            if (!item.firstName.isNullOrEmpty()) {
                binding.editTextName.text = item.firstName?.toEditable()
            }

            if (!item.lastName.isNullOrEmpty()) {
                binding.editTextSurname.text = item.lastName?.toEditable()
            }

            if (!item.email.isNullOrEmpty()) {
                binding.editTextEmailOne.text = item.email?.toEditable()

            }

            // Only the first two dash-separated parts are used; "91-98-76" keeps "91" as code and
            // "98" as number.
            if (!item.phone.isNullOrEmpty() && item.phone?.contains("-") == true) {
                val value = item.phone?.split("-")?.toTypedArray()
                binding.txtCountryCodeOne.setText(value!![0])
                binding.editTextPhoneOne.setText(value[1].toEditable())
                val image = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
                binding.countryIconOne.load(
                    AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + image!!.countryFlag
                )
            } else {
                binding.editTextPhoneOne.text = item.phone?.toEditable()
            }
            maxLengthItemOne = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }?.maxLength!!.toInt()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItemOne))

            if (item.relationship != null) {
                binding.relationship.setSelection(item.relationship!!.toInt())
            } else {
                // With no stored relationship the first entry is selected, unlike the title, which
                // defaults to position 1.
                binding.relationship.setSelection(0)
            }
        }

        bookingViewModel.selectEmergencyGuest.observe(viewLifecycleOwner) { item ->
            binding.guestSpinner1.setText("${item.txtSalutation} ${item.firstName} ${item.lastName}")
            binding.editTextName.text = item.firstName?.toEditable()
            binding.editTextSurname.text = item.lastName?.toEditable()
            binding.editTextEmailOne.text = (item.email ?: "").toEditable()
            if (!item.phone.isNullOrEmpty() && item.phone?.contains("-") == true) {
                val value = item.phone?.split("-")?.toTypedArray()
                binding.txtCountryCodeOne.setText(value!![0])
                binding.editTextPhoneOne.setText(value[1].toEditable())
                val image = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
                binding.countryIconOne.load(
                    AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + image!!.countryFlag
                )
            } else {
                binding.editTextPhoneOne.text = item.phone?.toEditable()
            }

            maxLengthItemOne =
                countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }?.maxLength!!.toInt()

            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItemOne))
            // Called last so it sees the fields already filled from the chosen guest.
            setEmergencyOthersData()
        }

        bookingViewModel.relationship.observe(viewLifecycleOwner) { item ->
            binding.relationship.setSelection(item.toInt())
        }

        bookingViewModel.selectGuest.observe(viewLifecycleOwner) {
            binding.guestSpinner.setText("${it.txtSalutation} ${it.firstName} ${it.lastName}")
            if (it.firstName != null) {
                binding.editTextNameOthers.text = it.firstName?.toEditable()
            }
            if (it.lastName != null) {
                binding.editTextLastNameOthers.text = it.lastName?.toEditable()
            }

            // Salutations map to spinner positions 1, 2, 3; anything else, including null, falls
            // back to position 1 (mr).
            when (it.txtSalutation?.lowercase()) {
                "mr" -> {
                    binding.titleView.setSelection(1)
                }

                "ms" -> {
                    binding.titleView.setSelection(2)
                }

                "mx" -> {
                    binding.titleView.setSelection(3)
                }

                else -> {
                    binding.titleView.setSelection(1)
                }
            }
            binding.editTextEmail.text = (it.email ?: "").toEditable()

            if (it.phone != null) {
                // Unlike the other observers, this splits any phone and checks for exactly two
                // parts; a phone with two dashes is written to the field whole.
                val arr = it.phone!!.split("-").toTypedArray()
                if (arr.size == 2) {
                    binding.txtCountryCode.setText(arr[0])
                    binding.editTextPhone.setText(arr[1].toEditable())
                    val image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                    binding.countryIcon.load(
                        AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + image!!.countryFlag
                    )
                } else {
                    binding.editTextPhone.setText(arr[0].toEditable())
                }
            }
            maxLengthItem = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength!!.toInt()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            val guests = checkInViewModel.detailedPassengers.value
            val selectedValue = binding.guestSpinner.text.toString().lowercase()
            // The `!!` throws if the passenger list has not loaded. The guest is matched by
            // finding both names inside the spinner text, so a short name contained in another
            // guest's name can match the wrong passenger; the first match wins.
            for (i in 0..guests!!.size - 1) {
                // The selected guest must match both the first and the last name
                if (!selectedValue.contains(guests[i].firstName?.lowercase().toString()) ||
                    !selectedValue.contains(guests[i].lastName?.lowercase().toString())
                ) {
                    // Exiting at the last index does the same as continue would; no field changes
                    // when no guest matches.
                    if (i == guests.size - 1) break
                    continue
                }
                // Values from the passenger list override those just copied from the selected
                // guest, but only where they are non-null.
                if (guests[i].email != null) {
                    binding.editTextEmail.text = guests[i].email?.toEditable()
                }
                if (guests[i].phone != null) {
                    val arr = guests[i].phone!!.split("-").toTypedArray()
                    if (arr.size == 2) {
                        binding.txtCountryCode.setText(arr[0])
                        binding.editTextPhone.setText(arr[1].toEditable())
                        val image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                        binding.countryIcon.load(
                            AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + image!!.countryFlag
                        )
                    } else {
                        binding.editTextPhone.setText(arr[0].toEditable())
                    }
                    maxLengthItem =
                        countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength!!.toInt()
                    binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
                }
                if (guests[i].firstName != null) {
                    binding.editTextNameOthers.text = guests[i].firstName?.toEditable()
                }
                if (guests[i].lastName != null) {
                    binding.editTextLastNameOthers.text = guests[i].lastName?.toEditable()
                }
                when (guests[i].title?.lowercase()) {
                    "mr" -> {
                        binding.titleView.setSelection(1)
                    }

                    "ms" -> {
                        binding.titleView.setSelection(2)
                    }

                    "mx" -> {
                        binding.titleView.setSelection(3)
                    }

                    else -> {
                        binding.titleView.setSelection(1)
                    }
                }
                break
            }
            // Runs whether or not a passenger matched.
            setOthersData()

        }

        bookingViewModel.companyDetails.observe(viewLifecycleOwner) {
            // Compared case-sensitively, unlike the guest titles; any other value leaves title2 as
            // it was.
            when (it.title.toString()) {
                "Mr" -> {
                    binding.title2.setSelection(1)
                }

                "Ms" -> {
                    binding.title2.setSelection(2)
                }

                "Mx" -> {
                    binding.title2.setSelection(3)
                }
            }
            binding.editTextName1.text = (it.firstName ?: "").toEditable()
            binding.editTextSurname1.text = (it.lastName ?: "").toEditable()
            binding.editCompanyOne.text = (it.companyName ?: "").toEditable()
            binding.editTextEmailTwo.text = (it.email ?: "").toEditable()
            binding.gstInput.text = (it.gstNumber ?: "").toEditable()
        }

        bookingViewModel.passengerDetails.observe(viewLifecycleOwner) {
            when (it?.status) {

                Status.SUCCESS -> {
                    // Save success starts two requests at once: reloading the balance due and
                    // committing the booking; their results arrive through the observers above.
                    bookingInState()
                    manageCommitBooking()
                    showSnackbar(requireActivity(), "Guest Details saved successfully")
                }

                Status.ERROR -> {
                    if (it.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                    showSnackbar(requireActivity(), "Guest Details not saved")
                }

                Status.LOADING -> {
                    // The loading state shows a snackbar instead of the loader, so the screen
                    // stays usable while saving.
                    showSnackbar(requireActivity(), "Saving Details")
                }

                Status.CODE -> {
                    if (it.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }

        manageViewModel.commitBooking.observe(viewLifecycleOwner) {
            when (it?.status) {

                Status.SUCCESS -> {
                    // The itinerary is emailed before navigating, on every successful commit
                    // emission; a re-delivered success result repeats both.
                    this.emailItinerary()
                    findNavController().navigate(R.id.bookingStatusDialog)
                }

                Status.ERROR -> {
                    showSnackbar(requireActivity(), "Error in Commit Booking")
                }

                Status.CODE -> {
                    if (it.code == 401) {
                        sessionTimeOutDialog(requireActivity())

                    }
                }

                else -> {}
            }
        }
    }

}
