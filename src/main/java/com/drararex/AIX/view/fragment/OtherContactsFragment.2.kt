/*
 * Sets up the guest details screen: it titles the toolbar, attaches a GuestDetailsAdapter to the
 * recycler, and watches the customer response. The adapter is built from the booking passengers
 * and several view models, with two callbacks bound to this fragment. When navIndicator reads
 * "FromManageBooking", the contact and emergency fields are filled from the loaded PNR's contact.
 * Each country code is matched against countryItemList, which sets the flag image and the phone
 * length limit. A customer response then either calls setEmergencyContact, shows the session
 * timeout on 401, or shows the error and leaves the screen.
 */
package com.drararex.AIX.view.fragment

import android.text.InputFilter
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.GuestDetailsAdapter
import org.json.JSONObject

class OtherContactsFragment : Fragment() {

    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var guestDetailsAdapter: GuestDetailsAdapter

    /**
     * Holds the phone length limit of the last matched country. It starts at 0 and is overwritten
     * for each phone field, so after prefill it holds the "One" field's limit.
     */
    private var maxLengthItem = 0
    /**
     * Must be set before setupViews runs the manage-booking branch. Lookups compare countryCode
     * with the code text after its "+" is removed.
     */
    lateinit var countryItemList: List<Countryx>

    private fun setupViews() {
        (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))

        setTataNeuMessageFirst()
        // The adapter is rebuilt every time setupViews runs, starting from the current
        // selectedPassengers value.
        guestDetailsAdapter = GuestDetailsAdapter(
            bookingViewModel.selectedPassengers.value,
            this::addDetailsListener,
            bookingViewModel,
            manageViewModel,
            checkInViewModel, searchFlightViewModel,
            this::clearItemListener,
            cmsRepository
        )
        binding.recyclerGuestDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerGuestDetails.adapter = guestDetailsAdapter

        // Coming from manage booking: prefill the contact fields from the loaded PNR
        if (manageViewModel.navIndicator.value == "FromManageBooking") {
            val pnrData = checkInViewModel.withPnrData.value
            binding.guestSpinner.text =
                "${pnrData?.data?.data?.contacts?.p?.name?.first} ${pnrData?.data?.data?.contacts?.p?.name?.last}"
            binding.editTextEmail.text =
                pnrData?.data?.data?.contacts?.p?.emailAddress?.toEditable()

            // Removing "+" turns "+44" into "44", so the lookup below compares against the plain
            // code.
            binding.txtCountryCode.text =
                pnrData?.data?.data?.contacts?.p?.address?.countryCode?.replace("+", "")

            var item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }

            // The flag URL is the CMS base URL, then the DAM path, then the country's flag file
            // name, joined with no separator.
            binding.countryIcon.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.getDamPath()}${item!!.countryFlag}")

            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }
            var maxLength = item?.maxLength
            // maxLength is converted to Int here and then used for the LengthFilter below.
            maxLengthItem = maxLength!!.toInt()

            binding.txtCountryCode.text =
                pnrData?.data?.data?.contacts?.p?.address?.countryCode?.replace("+", "")
            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }
            maxLength = item!!.maxLength
            maxLengthItem = maxLength!!.toInt()
            // If maxLength is "10", the phone field accepts at most 10 characters.
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

            // Only the first phone number is used; getOrNull yields null when the list is empty.
            binding.editTextPhone.text =
                pnrData?.data?.data?.contacts?.p?.phoneNumbers?.getOrNull(
                    0
                )?.number?.toEditable()

            binding.editTextName.text =
                pnrData?.data?.data?.contacts?.p?.name?.first?.toEditable()

            binding.editTextSurname.text =
                pnrData?.data?.data?.contacts?.p?.name?.last?.toEditable()

            binding.editTextEmailOne.text =
                pnrData?.data?.data?.contacts?.p?.emailAddress?.toEditable()

            // The second contact block repeats the same PNR contact values, with its own flag and
            // length limit.
            binding.txtCountryCodeOne.text =
                pnrData?.data?.data?.contacts?.p?.address?.countryCode?.replace("+", "")
            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            binding.countryIconOne.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.getDamPath()}${item!!.countryFlag}")

            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            maxLength = item!!.maxLength
            maxLengthItem = maxLength!!.toInt()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            binding.editTextPhoneOne.text =
                pnrData?.data?.data?.contacts?.p?.phoneNumbers?.getOrNull(
                    0
                )?.number?.toEditable()

            binding.editCompanyOne.text =
                pnrData?.data?.data?.contacts?.p?.companyName?.toEditable()

            binding.editTextEmailTwo.text =
                pnrData?.data?.data?.contacts?.p?.emailAddress?.toEditable()
        }
        // Clears observers this view lifecycle owner already has on the returned LiveData, so
        // repeated calls do not stack observers.
        loginSignupViewModel.fetchCustomerResponseV3().removeObservers(viewLifecycleOwner)
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            // Null emissions are ignored.
            if (it != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        setEmergencyContact()
                    }
                    else -> {
                        // Code 401 is checked first for any non-success status, so the session
                        // timeout takes precedence over the error snackbar. Other statuses that
                        // are neither 401 nor ERROR do nothing.
                        if (it.code == 401) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        } else if (it.status == Status.ERROR) {
                            // A message that is not JSON, or has no "errorMessage", is shown as
                            // the raw message text.
                            val obj = runCatching { JSONObject(it.message ?: "") }.getOrElse { JSONObject() }
                            Utils.hideLoader(requireActivity())
                            Utils.showSnackbar(
                                requireActivity(),
                                obj.optString("errorMessage", it.message ?: "")
                            )
                            // After an error is shown, the fragment is popped off the back stack.
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }

}
