/*
 * Loads, edits and saves one emergency contact of the signed-in customer. onCreateView wires the
 * spinners, the country-code picker, the click listeners and the LiveData observers, then locks
 * the form. The fetchCustomerResponseV3 observer either fills the form or, when navIndicator is
 * "DataSaved", ends a save. updateProfile sets that flag and triggers the refetch. checkAllFields
 * and updateProfile are internal so the separate submit listener class can call them.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentEmergencyContactBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.entity.loginSignup.FamilyDetails
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlinx.coroutines.launch

/**
 * The account's emergency contact: the family member flagged emergencyContactFlag "true".
 * Edit unlocks the form; submit validates the fields and the e-mail
 * (EmergencyContactFragmentEmailClickListener), then saves the contact through
 * add-update-family-details and shows the account dialog once the customer data is refetched.
 */
class EmergencyContactFragment : Fragment() {

    private var _binding: FragmentEmergencyContactBinding? = null
    /**
     * Internal so the listener classes that receive this fragment can reach the views. Throws
     * outside the view's lifetime.
     */
    internal val binding get() = _binding!!

    /**
     * Each dependency is built on first read by its provider object. The owner lambda defers
     * creating the SharedOwner object until the provider is invoked.
     */
    internal val bookingViewModel: BookingViewModel by lazy { EmergencyContactFragmentBookingViewModel(this, null, { EmergencyContactFragmentSharedOwner1(this).invoke() }, null).invoke() }
    internal val homeViewModel: HomeViewModel by lazy { EmergencyContactFragmentHomeViewModel(this, null, { EmergencyContactFragmentSharedOwner3(this).invoke() }, null).invoke() }
    internal val loginSignupViewModel: LoginSignupViewModel by lazy { EmergencyContactFragmentLoginSignupViewModel(this, null, { EmergencyContactFragmentSharedOwner5(this).invoke() }, null).invoke() }
    private val cmsRepository: CmsRepository by lazy { EmergencyContactFragmentInjectCmsRepository(this, null, null).invoke() }

    internal var isAllFieldsChecked = false
    private var countryItemList: List<Countryx> = emptyList()
    /**
     * Maximum mobile length: 10 until the country-code LiveData emits. minMobileLength also uses
     * it as the minimum when the shown code matches no country.
     */
    private var maxLengthItem = 10

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmergencyContactBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.emergency_contacts))
        // The spinners get their adapters before the observers are registered, so setSelection in
        // fillFields always has entries to select.
        setupSpinners()
        setupAdapter()
        setupListeners()
        setupViewModel()
        // The form starts locked; only floatingEdit unlocks it.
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

    private fun setupSpinners() {
        binding.title.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.title))
        binding.gender.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.gender))
        binding.relationship.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.relationship))
    }

    private fun setupAdapter() {
        // Each CMS country becomes one CountryCodeItems row. countryItemList is kept for the
        // lookups in minMobileLength.
        countryItemList = cmsRepository.getAemCountryCode().countries
        val list = ArrayList<CountryCodeItems>()
        countryItemList.forEach {
            list.add(CountryCodeItems(it.countryFlag, it.countryCode, it.countryName, it.maxLength.toInt(), it.minLength.toInt()))
        }
        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        // Picking a country hides the list and clears the mobile number, since digits typed for
        // the old country may not fit the new one's length range.
        binding.recyclerCountryCode.adapter = CountryCodeAdapter(cmsRepository.getAemCountryCode().damPath, list, loginSignupViewModel) {
            binding.recyclerCountryCode.visibility = View.GONE
            binding.editTextMobileNumber.text.clear()
        }
    }

    private fun setupListeners() {
        binding.countryCode.setOnClickListener {
            binding.recyclerCountryCode.visibility =
                if (binding.recyclerCountryCode.visibility == View.GONE) View.VISIBLE else View.GONE
        }
        binding.floatingEdit.setOnClickListener { enableFields(true) }
        // Submit is handled by a separate listener class that receives this fragment.
        binding.floatingSubmit.setOnClickListener(EmergencyContactFragmentEmailClickListener(this))
        binding.npsFeedbackButton.setOnClickListener(EmergencyContactClickListener(this))
    }

    private fun setupViewModel() {
        // Each country change updates the shown code and replaces every filter on the mobile field
        // with one length filter. For example, maxLengthItem 9 stops input after nine characters.
        loginSignupViewModel.countryCode.observe(viewLifecycleOwner) { countryCode ->
            binding.txtCountryCode.text = countryCode.txtCountryCode
            maxLengthItem = countryCode.maxLengthItem
            binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        }
        // After a save (navIndicator "DataSaved") the refetched customer locks the form and opens
        // the account dialog; otherwise it fills the form.
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // updateProfile sets "DataSaved" and it is cleared here, so the next emission
                // fills the form instead of opening the dialog again.
                if (loginSignupViewModel.navIndicator.value == "DataSaved") {
                    loginSignupViewModel.setNavIndicator("")
                    enableFields(false)
                    findNavController().navigate(R.id.accountDialog)
                } else {
                    fillFields(emergencyContact())
                }
            } else if (it.code == 401) {
                // A 401 on the customer fetch ends the session through the timeout dialog.
                Utils.sessionTimeOutDialog(requireActivity())
            }
        }
    }

    /**
     * Reads the latest cached response, not a new fetch. The flag must equal the string "true"
     * exactly. With no match the result is null, and updateProfile then sends a null id.
     */
    private fun emergencyContact(): FamilyDetailC? =
        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
            ?.firstOrNull { it.emergencyContactFlag == "true" }

    private fun fillFields(contact: FamilyDetailC?) {
        // With no emergency contact the form stays empty.
        contact ?: return
        binding.editTxtFirstName.text = (contact.givenName ?: "").toEditable()
        binding.editTxtLastName.text = (contact.familyName ?: "").toEditable()
        binding.editTxtEmailID.text = (contact.emailId ?: "").toEditable()
        binding.editTextMobileNumber.text = (contact.phoneNumber ?: "").toEditable()
        // An empty or null ISD code keeps the country code already shown.
        if (!contact.isdCode.isNullOrEmpty()) binding.txtCountryCode.text = contact.isdCode
        // Title uses an exact, case-sensitive indexOf, while gender and relationship ignore case.
        // An unknown value gives -1, which is coerced to 0, the placeholder position that
        // checkAllFields rejects.
        binding.title.setSelection(resources.getStringArray(R.array.title).indexOf(contact.salutation).coerceAtLeast(0))
        binding.gender.setSelection(resources.getStringArray(R.array.gender).indexOfFirst { it.equals(contact.gender, true) }.coerceAtLeast(0))
        binding.relationship.setSelection(resources.getStringArray(R.array.relationship).indexOfFirst { it.equals(contact.relationship, true) }.coerceAtLeast(0))
    }

    private fun enableFields(enable: Boolean) {
        // countryCode is included, so the picker cannot be opened while the form is locked.
        listOf(binding.editTxtFirstName, binding.editTxtLastName, binding.editTxtEmailID, binding.editTextMobileNumber,
            binding.title, binding.gender, binding.relationship, binding.countryCode).forEach { it.isEnabled = enable }
        binding.floatingEdit.visibility = if (enable) View.GONE else View.VISIBLE
        binding.floatingSubmit.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Checks run in order and stop at the first failure, marking that field's error text.
     */
    internal fun checkAllFields(): Boolean {
        // For example, with a relationship chosen but no title, only txtTitleError shows, even if
        // the names are also empty.
        val error = when {
            binding.relationship.selectedItemPosition == 0 -> binding.txtRelationshipError
            binding.title.selectedItemPosition == 0 -> binding.txtTitleError
            binding.editTxtFirstName.text.toString().trim().isEmpty() -> binding.txtFirstNameError
            binding.editTxtLastName.text.toString().trim().isEmpty() -> binding.txtLastNameError
            // Trimmed length must lie in the inclusive range minMobileLength()..maxLengthItem.
            // With 8 and 10, lengths 8, 9 and 10 pass. Characters are not checked to be digits.
            binding.editTextMobileNumber.text.toString().trim().length !in minMobileLength()..maxLengthItem -> binding.txtMobileNoError
            // The e-mail is checked last, against Android's EMAIL_ADDRESS pattern, on the trimmed
            // text.
            !Patterns.EMAIL_ADDRESS.matcher(binding.editTxtEmailID.text.toString().trim()).matches() -> binding.txtEmailError
            else -> null
        }
        // Every other error text is hidden, which clears errors left from an earlier attempt.
        listOf(binding.txtRelationshipError, binding.txtTitleError, binding.txtFirstNameError, binding.txtLastNameError,
            binding.txtMobileNoError, binding.txtEmailError).forEach { it.visibility = if (it == error) View.VISIBLE else View.GONE }
        return error == null
    }

    /**
     * Saves the form as the account's emergency contact (an existing one keeps its id).
     */
    internal fun updateProfile() {
        // Set before the request so the customer observer treats the coming refetch as the end of
        // this save. It is cleared again on an ordinary failure.
        loginSignupViewModel.setNavIndicator("DataSaved")
        // Arguments are positional, so their order must match the FamilyDetails constructor.
        // Gender at position 0 is sent as null. Title and relationship always send their selected
        // text, which checkAllFields has already kept off position 0.
        val familyDetails = FamilyDetails(
            emergencyContact()?.id,
            null,
            binding.editTxtEmailID.text.toString().trim(),
            "true",
            binding.editTxtLastName.text.toString().trim(),
            binding.editTxtFirstName.text.toString().trim(),
            binding.txtCountryCode.text.toString(),
            null,
            binding.editTextMobileNumber.text.toString().trim(),
            binding.relationship.selectedItem.toString(),
            binding.title.selectedItem.toString(),
            if (binding.gender.selectedItemPosition == 0) null else binding.gender.selectedItem.toString()
        )
        val customerHash = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash.toString()
        // The Authorization value is "Bearer " followed by the decrypted stored token; the same
        // value is reused for the refetch.
        val authToken = "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
        val request = AddUpdateFamilyDetailsRequestWrapper(
            AddUpdateFamilyDetailsRequest(customerHash, familyDetails, "104"), authToken
        )
        lifecycleScope.launch {
            val response = loginSignupViewModel.addUpdateFamilyDetailsAsync(request)
            // Success also requires status code "201" in the response body. The refetch then emits
            // through fetchCustomerResponseV3, whose observer locks the form and opens the account
            // dialog.
            if (response.status == Status.SUCCESS && response.data?.status?.code == "201") {
                loginSignupViewModel.fetchCustomerV3(authToken)
            } else if (response.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            } else {
                // Clearing the flag lets the next customer emission refill the form instead of
                // navigating. The snackbar shows the server's message, or the generic error when
                // there is none.
                loginSignupViewModel.setNavIndicator("")
                Utils.showSnackbar(requireActivity(), response.data?.status?.message ?: getString(R.string.error_something_wrong))
            }
        }
    }

    /**
     * Minimum length of the country whose code text equals the shown code. When none matches, the
     * minimum equals maxLengthItem, so the number must be exactly that long.
     */
    private fun minMobileLength(): Int =
        countryItemList.firstOrNull { it.countryCode.toString() == binding.txtCountryCode.text.toString() }
            ?.minLength?.toInt() ?: maxLengthItem

    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
}
