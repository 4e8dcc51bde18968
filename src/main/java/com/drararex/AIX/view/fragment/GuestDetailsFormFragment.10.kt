/*
 * Checks a passenger form, fills and handles the country code picker, asks about saving passport
 * details and starts a profile update. The view models come from the activity's store, which is
 * reached through a chain of parent fragments and resolved once on first use. The CMS repository
 * comes from the application's container. setupAdapter and selectItemListener both read
 * countryItemList, so that list must be assigned before either runs. In the passport alert, Yes
 * shows a loader and launches updateProfile, while No pops the back stack.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar

// This file holds part of the GuestDetailsFormFragment class: passenger form validation,
// the country code picker setup and selection, the passport details alert, the profile
// update launch, and the lazily resolved view model, argument and repository accessors.
// Members used here but declared in other parts:
//   internal val binding: FragmentGuestDetailsFormBinding
//   internal val loginSignupViewModel: LoginSignupViewModel
//   internal val searchFlightViewModel: SearchFlightViewModel
class GuestDetailsFormFragment : Fragment() {

    /**
     * Length limits of the selected country's mobile number, copied from the tapped entry. Both
     * stay 0 until a country is picked.
     */
    private var maxLengthItem: Int = 0
    private var minLengthItem: Int = 0
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException. Its order
     * matches the adapter rows, so a row position indexes it directly.
     */
    private lateinit var countryItemList: List<Countryx>
    /**
     * Climbs six parent levels and throws IllegalStateException if any level has no parent.
     * activityViewModels then returns the instance scoped to the hosting activity.
     */
    internal val bookingViewModel: BookingViewModel by lazy {
        requireParentFragment().requireParentFragment().requireParentFragment()
            .requireParentFragment().requireParentFragment()
            .requireParentFragment().activityViewModels<BookingViewModel>().value
    }
    /**
     * Climbs five levels, one fewer than bookingViewModel, but activityViewModels still returns
     * the instance held by the hosting activity.
     */
    internal val addOnsViewModel: AddOnsViewModel by lazy {
        requireParentFragment().requireParentFragment()
            .requireParentFragment().requireParentFragment()
            .requireParentFragment().activityViewModels<AddOnsViewModel>().value
    }

    /**
     * The cast throws ClassCastException unless the application object is a MainApplication.
     */
    private val cmsRepository: CmsRepository by lazy {
        (requireActivity().application as MainApplication).aaiAppContainer.cmsRepository
    }

    /**
     * Null means no parsed date of birth is available, and the DOB check rejects the form in that
     * case.
     */
    internal var dateOfBirth: Calendar? = null

    /**
     * Supplies pasIndex, which selects this passenger in bookingViewModel.detailedPassengers.
     */
    internal val args: GuestDetailsFormFragmentArgs by navArgs()

    /**
     * Runs the checks in order and stops at the first failure, which shows a snackbar and returns
     * false. It returns true only when every check passes.
     */
    private fun validateMandatoryDetailsInfant(): Boolean {

        val gender = binding.gender
        // Position 0 of gender stops the form only while spinnerGender is shown; the name, DOB and
        // travelling-with checks always run before the DOB age check.
        if (gender.selectedItemPosition == 0) {
            Utils.write("Infant visible")
            if (binding.spinnerGender.visibility == View.VISIBLE) {
                Utils.write("Infant visible1")
                Utils.showSnackbar(requireActivity(), "Please select gender")
                return false
            }
        }
        run {
            if (binding.editTextFirstName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter first name")
                return false
            }

            if (binding.editTextLastName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter last name")
                return false
            }

            // A trimmed text of seven characters or fewer fails. For example, a seven-character
            // entry is rejected, while an eight-character entry moves on to the dateOfBirth check.
            if (binding.editTextDateOfBirth.text.toString().trim().length<=7 || binding.editTextDateOfBirth.text==null || binding.editTextDateOfBirth.text.isEmpty()){
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            }else{
                if (dateOfBirth == null) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                    return false
                }
            }
            if (binding.guestSpinner.text.toString() == "Select") {
                Utils.showSnackbar(requireActivity(), "Please select travelling with")
                return false
            }
        }

        // A missing list or a null passenger throws an exception instead of returning false. An
        // index past the end of the list throws IndexOutOfBoundsException from get.
        val order = bookingViewModel.detailedPassengers.value
            ?.get(args.pasIndex)
            ?.passengerType ?: throw NullPointerException()

        // The onward flight held by searchFlightViewModel is preferred. The journey selected in
        // addOnsViewModel is used only when no onward flight is set. A missing designator passes
        // an empty string to getCalDob.
        val departureDate: Calendar?
        if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            val departure = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            departureDate = Utils.getCalDob(departure)
        } else {

            val departure = addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
            departureDate = Utils.getCalDob(departure)
        }
        // Returns false with a message when the DOB text cannot be formatted.
        val dob = try {
            Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())
        } catch (e: Exception) {
            Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
            return false
        }
        // The passenger type, the departure date and the formatted DOB decide whether the age is
        // accepted. A false result ends validation here without a further message from this
        // method.
        if (!Utils.validateDob(requireActivity(), order, departureDate, dob)
        ) {
            return false
        }

        // Passport details are only checked when the passport switch is on
        val switch = binding.switchPassportDetails.isChecked
        if (switch){
            if (binding.editTextPassportNumber.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            }

            if (binding.etExpiryDate.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        return true
    }

    /**
     * matches() requires the whole input to fit the pattern, not just a part of it.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * As with the email check, the whole string must match Patterns.PHONE.
     */
    private fun isNumberValid(phone: String): Boolean {
        return android.util.Patterns.PHONE.matcher(phone).matches()
    }

    /**
     * Maps each Countryx to a CountryCodeItems in the same order, so row positions stay aligned
     * with countryItemList.
     */
    private fun setupAdapter() {
        val countryCodeItems: MutableList<CountryCodeItems> = arrayListOf()
        countryItemList.forEach {
            countryCodeItems.add(
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt()
                )
            )
        }
        // The DAM path lets the adapter build flag image paths. Row taps are reported to
        // selectItemListener by position.
        val countryCodeAdapter = CountryCodeAdapter(
            cmsRepository.aemCountryCode.damPath,
            countryCodeItems,
            loginSignupViewModel,
            this::selectItemListener
        )

        binding.recyclerCountryCode.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = countryCodeAdapter
        }

    }

    /**
     * Hides the picker, then shows the chosen flag and code. The flag URL is cmsBaseUrl followed
     * by the DAM path and the flag file name.
     */
    private fun selectItemListener(position: Int) {
        binding.recyclerCountryCode.visibility = View.GONE

        val flag =
            "${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${countryItemList[position].countryFlag}"
        binding.countryIcon.load(flag)
        binding.txtCountryCode.text = countryItemList[position].countryCode

        // The limits are taken from the tapped entry.
        maxLengthItem = countryItemList[position].maxLength.toInt()
        minLengthItem = countryItemList[position].minLength.toInt()

        // The field is cleared because a length filter only limits later edits and does not
        // shorten text already in the field. Without clearing, a number typed under a longer
        // limit, say 12, could remain after switching to a country whose limit is 10.
        binding.editTextMobileNumber.text.clear()
        binding.editTextMobileNumber.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItem))

    }

    /**
     * Reuses the login alert layout with passport text and icon. It cannot be cancelled, so the
     * user must choose Yes or No.
     */
    internal fun savePassportDetailsAlert() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_login_alert)
        dialog.window
            ?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val txtHeader: TextView = dialog.findViewById(R.id.txtHeader)
        val txtMsg: TextView = dialog.findViewById(R.id.txtMsg)
        val passIcon: ImageView = dialog.findViewById(R.id.imgInfo)
        txtHeader.text =getString(R.string.passport_details_alert_title)
        txtHeader.setTextAppearance(R.style.montserrat_bold_color_black_size17)
        txtMsg.text =getString(R.string.passport_details_alert_description)
        txtMsg.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size14)
        val okButton = dialog.findViewById<Button>(R.id.btnOk)
        okButton.text = getString(R.string.yes)

        val cancelButton = dialog.findViewById<Button>(R.id.btnCancel)
        cancelButton.text = getString(R.string.no_thanks)


        passIcon.setImageResource(R.drawable.ic_passport_icon)

        okButton.setOnClickListener {

            dialog.dismiss()
            // The loader is shown before the update starts so it covers the whole request.
            Utils.showLoader(requireActivity())
            updateProfile()
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
            // Declining leaves this form without saving the passport details.
            findNavController().popBackStack()
        }
        dialog.show()

    }
    /**
     * The coroutine is not tied to the fragment's lifecycle. requireActivity() runs inside it and
     * throws IllegalStateException if the fragment has been detached by the time it runs.
     */
    private fun updateProfile(){
        GlobalScope.launch {
            updateProfileBody(requireActivity())
        }
    }
}
