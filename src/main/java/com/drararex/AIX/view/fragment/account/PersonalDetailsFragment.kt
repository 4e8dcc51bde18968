/*
 * Shows and edits the customer's profile through the shared LoginSignupViewModel. Dates are held
 * as yyyy-MM-dd strings in dob and anniversary and shown as dd MMM yyyy; fillFields and the date
 * pickers write both forms. Saving is a two-observer handshake. The updateProfileResponse observer
 * triggers a customer refetch. The customer observer then ends the save through navIndicator
 * "DataSaved". Marital status comes from a local three-entry array.
 */
package com.drararex.AIX.view.fragment.account

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPersonalDetailsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.UpdateBrandData
import com.drararex.AIX.model.entity.loginSignup.UpdateCompanyInfo
import com.drararex.AIX.model.entity.loginSignup.UpdateIdentificationDetail
import com.drararex.AIX.model.entity.loginSignup.UpdateMaritalInfo
import com.drararex.AIX.model.entity.loginSignup.UpdateNameDetails
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The account's personal details: title, names, gender, birth date, marital status and
 * anniversary, with the e-mail and mobile shown read-only. Edit unlocks the form; submit (with the
 * declaration ticked) sends them through updateProfile and shows the account dialog once the
 * customer data is refetched. The e-mail (imgEdit) and mobile (imgEdit1) are changed through the
 * OTP screens: the current contact is verified first (ChangeMobileOtpFragment).
 */
class PersonalDetailsFragment : Fragment() {

    private var _binding: FragmentPersonalDetailsBinding? = null
    /**
     * Non-null accessor that throws outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    /**
     * Format of dates exchanged with the server. Locale.ENGLISH keeps month names and digits
     * independent of the device locale.
     */
    private val serverDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val shownDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    /**
     * Server-format dates, null until filled or picked. checkAllFields requires dob. The
     * anniversary is sent only when the status is married.
     */
    private var dob: String? = null
    private var anniversary: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPersonalDetailsBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.personal_details))
        binding.title.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.title))
        binding.gender.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.gender))
        // The marital status spinner is the view named relationship.
        binding.relationship.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, MARITAL_STATUS)
        setupListeners()
        setupViewModel()
        enableFields(false)
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.floatingEdit.setOnClickListener { enableFields(true) }
        binding.floatingSubmit.setOnClickListener {
            if (checkAllFields()) updateProfile()
        }
        binding.imgBtnBirthDate.setOnClickListener { pickDate(binding.editTxtBirthDate, true) }
        binding.imgBtnAnniversaryDate.setOnClickListener { pickDate(binding.editTxtAnniversary, false) }
        // "changeEmail" and "changePhone" become navIndicator, telling the OTP screens which
        // contact is changing.
        binding.imgEdit.setOnClickListener { changeContact("changeEmail") }
        binding.imgEdit1.setOnClickListener { changeContact("changePhone") }
    }

    /**
     * navIndicator tells the OTP screens which contact is being changed.
     */
    private fun changeContact(indicator: String) {
        loginSignupViewModel.setNavIndicator(indicator)
        // navFlow is emptied before navigating, so the OTP flow starts without a leftover value
        // from another path.
        loginSignupViewModel.navFlow = ""
        findNavController().navigate(R.id.changeMobileOtpFragment)
    }

    private fun setupViewModel() {
        // Emissions are ignored unless a save is in progress, such as a response left from an
        // earlier save. On success the customer is refetched, and the other observer then finishes
        // the flow.
        loginSignupViewModel.updateProfileResponse.observe(viewLifecycleOwner) { response ->
            if (response == null || loginSignupViewModel.navIndicator.value != "DataSaved") return@observe
            when {
                response.status == Status.SUCCESS ->
                    loginSignupViewModel.fetchCustomerV3("Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN))
                response.code == 401 -> Utils.sessionTimeOutDialog(requireActivity())
                // Only ERROR clears the flag, sending the customer observer back to filling the
                // form. A 401 is matched first, and other statuses such as loading do nothing.
                response.status == Status.ERROR -> {
                    loginSignupViewModel.setNavIndicator("")
                    Utils.showSnackbar(requireActivity(), errorMessage(response.message))
                }
            }
        }
        // After a save (navIndicator "DataSaved") the refetched customer locks the form and opens
        // the account dialog; otherwise it fills the form.
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                if (loginSignupViewModel.navIndicator.value == "DataSaved") {
                    // Cleared before navigating, so a later emission refills the form instead of
                    // opening the dialog again.
                    loginSignupViewModel.setNavIndicator("")
                    enableFields(false)
                    findNavController().navigate(R.id.accountDialog)
                } else {
                    fillFields(it.data)
                }
            } else if (it.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            }
        }
    }

    private fun fillFields(customer: FetchCustomerResponseV3?) {
        customer ?: return
        // The title is matched ignoring case. Unmatched title, gender or marital values select
        // position 0.
        binding.title.setSelection(resources.getStringArray(R.array.title).indexOfFirst { it.equals(customer.nameDetails?.salutation, true) }.coerceAtLeast(0))
        binding.editTxtFirstName.text = (customer.nameDetails?.firstName ?: "").toEditable()
        binding.editTxtLastName.text = (customer.nameDetails?.lastName ?: "").toEditable()
        binding.gender.setSelection(resources.getStringArray(R.array.gender).indexOfFirst { it.equals(customer.gender, true) }.coerceAtLeast(0))
        binding.relationship.setSelection(MARITAL_STATUS.indexOfFirst { it.equals(customer.maritalStatus, true) }.coerceAtLeast(0))
        // The raw server dates are kept, so submitting without using the pickers sends them back
        // unchanged.
        dob = customer.dob
        anniversary = customer.maritalInfo?.anniversaryDate
        binding.editTxtBirthDate.text = shown(dob)
        binding.editTxtAnniversary.text = shown(anniversary)
        binding.editTxtEmail.text = (customer.primaryEmailId ?: "").toEditable()
        // Shown as "+<isd> <number>": isd 91 and number 9876543210 give "+91 9876543210". Missing
        // parts leave "+ " alone.
        binding.editTxtMobileNo.text = ("+" + (customer.primaryMobile?.isdCode ?: "") + " " + (customer.primaryMobile?.phoneNumber ?: "")).toEditable()
    }

    /**
     * Gives an empty string for null, empty or unparseable input. For example, "1990-05-01"
     * becomes "01 May 1990".
     */
    private fun shown(date: String?): String =
        try { if (date.isNullOrEmpty()) "" else shownDate.format(serverDate.parse(date)!!) } catch (e: Exception) { "" }

    private fun pickDate(target: TextView, birthDate: Boolean) {
        // The picker opens on today, not the stored date. The callback writes the chosen day into
        // this same Calendar.
        val cal = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            cal.set(year, month, day)
            // The picker's month is zero-based like Calendar's, so it goes straight into cal.set.
            if (birthDate) dob = serverDate.format(cal.time) else anniversary = serverDate.format(cal.time)
            target.text = shownDate.format(cal.time)
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // Future dates cannot be picked, for birth and anniversary alike.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun enableFields(enable: Boolean) {
        listOf(binding.title, binding.editTxtFirstName, binding.editTxtLastName, binding.gender, binding.relationship,
            binding.imgBtnBirthDate, binding.imgBtnAnniversaryDate).forEach { it.isEnabled = enable }
        // The e-mail and mobile change only through their own OTP screens.
        binding.editTxtEmail.isEnabled = false
        binding.editTxtMobileNo.isEnabled = false
        // The declaration bar is shown only while editing, because submit needs its checkbox.
        binding.declarationFixedBar.visibility = if (enable) View.VISIBLE else View.GONE
        binding.floatingEdit.visibility = if (enable) View.GONE else View.VISIBLE
        binding.floatingSubmit.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Checks run in order and stop at the first failure, marking that field's error text; the
     * declaration must be ticked.
     */
    private fun checkAllFields(): Boolean {
        val error = when {
            // For example, with a title and names filled but gender left on position 0, only
            // txtGenderError shows.
            binding.title.selectedItemPosition == 0 -> binding.txtTitleError
            binding.editTxtFirstName.text.toString().trim().isEmpty() -> binding.txtFirstNameError
            binding.editTxtLastName.text.toString().trim().isEmpty() -> binding.txtLastNameError
            binding.gender.selectedItemPosition == 0 -> binding.txtGenderError
            // The birth date is checked through dob, not through the shown text.
            dob.isNullOrEmpty() -> binding.txtBirthDateError
            else -> null
        }
        listOf(binding.txtTitleError, binding.txtFirstNameError, binding.txtLastNameError, binding.txtGenderError,
            binding.txtBirthDateError).forEach { it.visibility = if (it == error) View.VISIBLE else View.GONE }
        // The declaration is checked only after every field passes, and it reports through a
        // snackbar instead of an error text.
        if (error == null && !binding.checkDeclaration.isChecked) {
            Utils.showSnackbar(requireActivity(), "Please accept the declaration")
            return false
        }
        return error == null
    }

    private fun updateProfile() {
        loginSignupViewModel.setNavIndicator("DataSaved")
        // Position 2 is "Married" in MARITAL_STATUS. Only then is the anniversary sent, wrapped in
        // UpdateMaritalInfo, and it may still be null.
        val married = binding.relationship.selectedItemPosition == 2
        // Positional arguments must match the UpdateProfileRequest constructor. The empty
        // UpdateBrandData, UpdateCompanyInfo and UpdateIdentificationDetail objects and the empty
        // list go out as built. The program id falls back to an empty string. Marital position 0
        // is sent as null.
        UpdateProfileRequestWrapper(
            UpdateProfileRequest(
                UpdateBrandData(),
                "y",
                Utils.getString(requireContext(), AAIAppHelper.PROGRAM_ID) ?: "",
                emptyList(),
                null,
                UpdateCompanyInfo(),
                UpdateIdentificationDetail(),
                dob,
                if (binding.relationship.selectedItemPosition == 0) null else binding.relationship.selectedItem.toString(),
                if (married) UpdateMaritalInfo(anniversary) else null,
                UpdateNameDetails(
                    binding.title.selectedItem.toString(),
                    binding.editTxtFirstName.text.toString().trim(),
                    binding.editTxtLastName.text.toString().trim()
                ),
                binding.gender.selectedItem.toString()
            ),
            "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
        ).also { loginSignupViewModel.updateProfile(it) }
    }

    /**
     * Reads the "message" field of a JSON error body. A null, non-JSON or message-less body yields
     * the generic error string.
     */
    private fun errorMessage(message: String?): String =
        try { JSONObject(message ?: "").getString("message") } catch (e: Exception) { getString(R.string.error_something_wrong) }

    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    companion object {
        // Position 0 is the placeholder. The order must stay as it is, because updateProfile
        // treats position 2 as married.
        private val MARITAL_STATUS = arrayOf("Marital status", "Single", "Married")
    }
}
