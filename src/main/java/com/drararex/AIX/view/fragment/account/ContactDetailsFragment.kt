/*
 * Shows the user's primary address in six text fields and lets them edit and save it through the
 * shared LoginSignupViewModel. On submit, the fields are checked, a "DataSaved" indicator is set
 * in the view model and a profile update request is sent. A successful update triggers a fresh
 * customer fetch. When that fetch succeeds, the indicator decides the outcome: if it is set, the
 * form is locked again and the account dialog opens; otherwise the fields are filled from the
 * primary address. A 401 from either call shows the session-timeout dialog, and other errors show
 * a snackbar and leave the screen.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentContactDetailsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.Addresse
import com.drararex.AIX.model.entity.loginSignup.ContactDetails
import com.drararex.AIX.model.entity.loginSignup.UpdateBrandData
import com.drararex.AIX.model.entity.loginSignup.UpdateCompanyInfo
import com.drararex.AIX.model.entity.loginSignup.UpdateIdentificationDetail
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Keys for the two arguments that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ContactDetailsFragment : Fragment() {

    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the profile and customer responses and the nav indicator
     * outlive this fragment and are shared with other screens using the same view model.
     */
    private val loginSignupViewModel : LoginSignupViewModel by sharedViewModel()

    private val homeViewModel : HomeViewModel by sharedViewModel()

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * tree after the view is gone.
     */
    private var _binding: FragmentContactDetailsBinding? = null
    private var isAllFieldsChecked = false
    private var fetchCustomer = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated first because setupListeners and setupViewModel below both read binding.
        _binding =  FragmentContactDetailsBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.getToolBar( getString(R.string.contact_details))
        setupListeners()
        setupViewModel()
        // Logs a screen-view analytics event with this class as the screen.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this::class.java, 0))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Locks all six fields, then fills them from the latest customer response. Every address whose
     * isPrimary matches is written, so if several match, the last one in the list wins. Null parts
     * show as empty text. With no addresses, the fields keep whatever they already held.
     */
    private fun setupViews(){
        binding.editTxtAddressLine1.isEnabled = false
        binding.editTxtAddressLine2.isEnabled = false
        binding.editTxtPinCode.isEnabled = false
        binding.editTxtCity.isEnabled = false
        binding.editTxtState.isEnabled = false
        binding.editTxtCountry.isEnabled = false

        val response = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.addresses
        if (!response.isNullOrEmpty()) {
            for (i in response) {
                // isPrimary is compared as text, so only the exact string "true" counts; "True" or
                // "1" do not.
                if (i.isPrimary.isNotEmpty() && i.isPrimary == "true") {
                    binding.editTxtAddressLine1.text = (i.house ?: "").toEditable()
                    binding.editTxtAddressLine2.text = (i.addressLine ?: "").toEditable()
                    binding.editTxtPinCode.text = (i.pinCode ?: "").toEditable()
                    binding.editTxtCity.text = (i.cityTown ?: "").toEditable()
                    binding.editTxtState.text = (i.state ?: "").toEditable()
                    binding.editTxtCountry.text = (i.country ?: "").toEditable()
                }
            }
        }
    }

    /**
     * Registers observers for both server calls, tied to viewLifecycleOwner so they stop with the
     * view and never run against a cleared binding.
     */
    private fun setupViewModel(){
        // Null values are skipped, so a reset response in the view model changes nothing on
        // screen.
        loginSignupViewModel.updateProfileResponse.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            // Branches are tested in order: success first, then any 401 whatever the status, then
            // other errors.
            when {
                response.status == Status.SUCCESS -> {
                    // The profile was saved, so the customer is fetched again with the decrypted
                    // token and a Bearer prefix; the second observer reacts to that result.
                    loginSignupViewModel.fetchCustomerV3("Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN))
                }
                response.code == 401 -> {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                response.status == Status.ERROR -> {
                    // If the error message is not a JSON object with a "message" key, the raw
                    // message is shown instead.
                    val errorMessage = try { JSONObject(response.message).get("message").toString() } catch (e: Exception) { response.message.orEmpty() }
                    Utils.hideLoader(requireActivity())
                    if (response.code == 401)Utils.sessionTimeOutDialog(requireActivity())
                    Utils.showSnackbar(requireActivity(), errorMessage)
                    // Leaves the screen after any failed save.
                    findNavController().popBackStack()
                }
            }
        }

        // An already-held value is delivered as soon as this observer is added, which is how the
        // form gets filled when the screen opens.
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            when {
                it.status == Status.SUCCESS -> {
                    // Only a submit that passed the checks sets "DataSaved", so this tells a fetch
                    // that follows a save apart from one that just loads the data.
                    if(loginSignupViewModel.navIndicator.value == "DataSaved"){
                        disableUI()
                        findNavController().navigate(R.id.accountDialog)
                    }else{
                        setupViews()
                    }
                }
                it.code == 401 -> {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                it.status == Status.ERROR -> {
                    // Same message extraction as in the update observer: the JSON "message" value,
                    // else the raw text.
                    val errorMessage = try { JSONObject(it.message).get("message").toString() } catch (e: Exception) { it.message.orEmpty() }
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401)Utils.sessionTimeOutDialog(requireActivity())
                    Utils.showSnackbar(requireActivity(), errorMessage)
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Returns the form to read-only after a save. Clearing the indicator first means a later
     * successful fetch fills the fields instead of opening the dialog again.
     */
    private fun disableUI(){
        loginSignupViewModel.setNavIndicator("")
        binding.editTxtAddressLine1.isEnabled =false
        binding.editTxtAddressLine2.isEnabled =false
        binding.editTxtPinCode.isEnabled =false
        binding.editTxtCity.isEnabled =false
        binding.editTxtState.isEnabled =false
        binding.editTxtCountry.isEnabled =false

        binding.editTxtAddressLine1.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtAddressLine2.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtPinCode.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtCity.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtState.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtCountry.setBackgroundResource(R.drawable.rounded_light)


        // Shows the edit button and hides submit until editing starts again.
        binding.floatingEdit.visibility = View.VISIBLE
        binding.floatingSubmit.visibility = View.GONE
    }

    /**
     * Wires the three buttons; called once from onCreateView after binding exists.
     */
    private fun setupListeners(){
        binding.floatingSubmit.setOnClickListener {
            // The indicator is set only when every check passes, just before the request is sent.
            isAllFieldsChecked = checkAllFields()
            // checkAllFields clears earlier errors before it runs the checks.
            if (isAllFieldsChecked) {
                loginSignupViewModel.setNavIndicator("DataSaved")
                fetchCustomer = true
                updateProfile()
            }
        }

        // Unlocks the six fields with the editable border and swaps in the submit button; nothing
        // is sent until submit passes the checks.
        binding.floatingEdit.setOnClickListener {
            binding.editTxtAddressLine1.isEnabled = true
            binding.editTxtAddressLine2.isEnabled = true
            binding.editTxtPinCode.isEnabled = true
            binding.editTxtCity.isEnabled = true
            binding.editTxtState.isEnabled = true
            binding.editTxtCountry.isEnabled = true

            binding.editTxtAddressLine1.setBackgroundResource(R.drawable.rounded_border_dark)
            binding.editTxtAddressLine2.setBackgroundResource(R.drawable.rounded_border_dark)
            binding.editTxtPinCode.setBackgroundResource(R.drawable.rounded_border_dark)
            binding.editTxtCity.setBackgroundResource(R.drawable.rounded_border_dark)
            binding.editTxtState.setBackgroundResource(R.drawable.rounded_border_dark)
            binding.editTxtCountry.setBackgroundResource(R.drawable.rounded_border_dark)

            binding.floatingEdit.visibility = View.GONE
            binding.floatingSubmit.visibility = View.VISIBLE
        }

        // Opens the feedback form with the NPS id, the stored user id, the current screen title,
        // the decrypted first and last names joined together, and the decrypted email.
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value.orEmpty(),
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString()+
                                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME).toString(),
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                    )
                }
            }
        }
    }

    /**
     * Wraps a String in an Editable so it can be assigned to an EditText's text.
     */
    private fun String.toEditable() =  Editable.Factory.getInstance().newEditable(this)

    /**
     * Builds the request from the current field text. The ContactDetails copy is stored in the
     * view model before the call, whether or not the save later succeeds.
     */
    private fun updateProfile(){
        val con = ContactDetails(binding.editTxtAddressLine1.text.toString(),
            binding.editTxtAddressLine2.text.toString(),
            binding.editTxtPinCode.text.toString(),
            binding.editTxtCity.text.toString(),
            binding.editTxtState.text.toString(),
            binding.editTxtCountry.text.toString())
        loginSignupViewModel.setContactDetails(con)
        UpdateProfileRequestWrapper(
            UpdateProfileRequest(
                UpdateBrandData(),
                "y",
                Utils.getString(requireContext(), AAIAppHelper.PROGRAM_ID)!!,
                listOf(Addresse(binding.editTxtAddressLine2.text.toString(),
                    "Home",
                    binding.editTxtCity.text.toString(),
                    binding.editTxtCountry.text.toString(),
                    binding.editTxtAddressLine1.text.toString(),
                    null,
                    binding.editTxtPinCode.text.toString(),
                    binding.editTxtState.text.toString())),
                null,
                UpdateCompanyInfo(),
                UpdateIdentificationDetail()),
            "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)

        )
           .also { loginSignupViewModel.updateProfile(it) }
    }

    private fun checkAllFields(): Boolean {
        binding.txtAddressLine1Error.visibility = View.GONE
        binding.txtPinCodeError.visibility = View.GONE
        binding.txtCityError.visibility = View.GONE
        binding.txtStateError.visibility = View.GONE
        binding.txtCountryError.visibility = View.GONE
        binding.editTxtAddressLine1.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtPinCode.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtCity.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtState.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtCountry.setBackgroundResource(R.drawable.rounded_border_dark)
        if (binding.editTxtAddressLine1.text.toString().trim().isEmpty()) {
            binding.txtAddressLine1Error.visibility = View.VISIBLE
            binding.editTxtAddressLine1.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }else if (binding.editTxtPinCode.text.toString().trim().isEmpty() || binding.editTxtPinCode.text.toString().trim().length != 6) {
            binding.txtPinCodeError.visibility = View.VISIBLE
            binding.editTxtPinCode.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }else if (binding.editTxtCity.text.toString().trim().isEmpty()) {
            binding.txtCityError.visibility = View.VISIBLE
            binding.editTxtCity.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }else if (binding.editTxtState.text.toString().trim().isEmpty()) {
            binding.txtStateError.visibility = View.VISIBLE
            binding.editTxtState.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }else if (binding.editTxtCountry.text.toString().trim().isEmpty()) {
            binding.txtCountryError.visibility = View.VISIBLE
            binding.editTxtCountry.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        return true
    }

    /**
     * Factory that stores the two strings as fragment arguments, so they survive recreation and
     * are read back in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ContactDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
