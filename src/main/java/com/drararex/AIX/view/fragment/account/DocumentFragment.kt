/*
 * Shows the user's passport, PAN and company details from the cached customer record and lets the
 * user edit and resubmit them. onCreateView wires the button listeners and registers observers on
 * two LiveData streams of the activity-shared LoginSignupViewModel: the customer fetch fills the
 * fields read-only, and the profile update result triggers a refetch. The navigation indicator
 * "DocumentDataSaved" connects the two observers: the update observer sets it before refetching,
 * and the fetch observer consumes it to lock the form and, after a submit, open the account
 * dialog. A 401 response in either stream hides the loader and shows the session-timeout dialog.
 */
package com.drararex.AIX.view.fragment.account

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentDocumentBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.DocumentDetails
import com.drararex.AIX.model.entity.loginSignup.UpdateBrandData
import com.drararex.AIX.model.entity.loginSignup.UpdateCompanyInfo
import com.drararex.AIX.model.entity.loginSignup.UpdateIdentificationDetail
import com.drararex.AIX.model.entity.loginSignup.UpdatePassportDetail
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateTaxInfo
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DocumentFragment : Fragment() {

    /**
     * Filled in onCreate from the "param1" and "param2" argument keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentDocumentBinding? = null

    /**
     * Throws if read while _binding is null, so views may be touched only from onCreateView
     * onward.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity through Koin, so navIndicator and the cached customer response
     * are shared with other fragments and survive this one.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * Created once in setupListeners; the expiry picker opens on this instance's date and uses
     * that same day as its earliest selectable date.
     */
    var cal: Calendar? = null
    var dpd: DatePickerDialog? = null

    /**
     * Assigned only by the expiry-date picker callback; because it is lateinit, reading it before
     * a date has been picked throws.
     */
    lateinit var dateOfBirth: Calendar
    /**
     * Formats a picked date as a four-digit year, a two-digit month and a two-digit day joined by
     * hyphens; this string is what the expiry field shows and what gets submitted.
     */
    val dobFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Set only by the submit button, and it stays true even when validation then fails; it decides
     * whether a successful refetch navigates to the account dialog.
     */
    private var isDataSave = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocumentBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.document))

        setupListeners()
        // If either LiveData already holds a value, it is delivered once the view lifecycle
        // starts, so a previously fetched customer fills the form with no new request.
        setupViewModel()

        // Logs a screen-view analytics event keyed by this fragment's class.
        var className = this.javaClass
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, className,0)
        )

        return binding.root
    }

    /**
     * Locks every field and hides the date button before copying values in, so the form always
     * opens read-only until Edit is tapped.
     */
    private fun setupViews() {

        binding.editTxtPassportNo.isEnabled = false
        binding.editTxtIssuingCountry.isEnabled = false
        binding.editTxtExpiryDate.isEnabled = false
        binding.editTxtCompany.isEnabled = false
        binding.editTxtPanNo.isEnabled = false
        binding.imgBtnExpiryDate.visibility = View.GONE


        // Reads the latest cached value directly instead of waiting for an emission; a null value
        // leaves every field blank.
        val fetchCustomerResponse = loginSignupViewModel.fetchCustomerResponseV3().value
        fetchCustomerResponse?.data.let { data ->
            data?.identificationDetail?.passportDetail?.let {
                fetchCustomerResponse?.data?.identificationDetail?.passportDetail?.passport?.let {
                    if (it.isNotEmpty())
                        binding.editTxtPassportNo.text = it.toEditable()
                }

                fetchCustomerResponse?.data?.identificationDetail?.passportDetail?.passportIDIssuePlace?.let {
                    if (it.isNotEmpty())
                        binding.editTxtIssuingCountry.text = it.toEditable()
                }

                fetchCustomerResponse?.data?.identificationDetail?.passportDetail?.passportIDExpiryDate?.let {
                    if (it.isNotEmpty())
                        binding.editTxtExpiryDate.text = it.toEditable()
                }
            }

            fetchCustomerResponse?.data?.identificationDetail?.taxInfo?.pan?.let {
                if (it.isNotEmpty())
                    binding.editTxtPanNo.text = it.toEditable()
            }

            // Unlike the other fields, the company name is copied even when it is empty.
            data?.companyInfo?.companyName?.let {
                binding.editTxtCompany.text = it.toEditable()
            }
        }
    }

    private fun setupListeners() {
        // Submission runs only if checkAllFields passes; otherwise that check has already shown
        // its snackbar.
        binding.floatingSubmit.setOnClickListener {
            isDataSave = true
            if (!checkAllFields()) {
                return@setOnClickListener
            }
            updateProfile()
        }

        binding.floatingEdit.setOnClickListener {
            enableUI()
        }

        cal = Calendar.getInstance()

        binding.imgBtnExpiryDate.setOnClickListener {

            // The non-null assertions below hold because cal is assigned just before this listener
            // is installed.
            val day = cal?.get(Calendar.DATE)
            val month = cal?.get(Calendar.MONTH)
            val year = cal?.get(Calendar.YEAR)


            // The picker reports a zero-based month, and Calendar.set expects the same, so the
            // values pass through unchanged before being formatted into the expiry field.
            dpd =
                DatePickerDialog(
                    requireContext(),
                    R.style.MyTimePickerDialogTheme, { picker, year, month, dayOfMonth ->
                        val yearSelected = year
                        val monthOfYear = month
                        val dayOfMonthSet = dayOfMonth
                        val calenderDate = Calendar.getInstance()
                        calenderDate.set(yearSelected, monthOfYear, dayOfMonthSet)
                        val strDate = dobFormat.format(calenderDate.time)
                        dateOfBirth = calenderDate
                        binding.editTxtExpiryDate.text = strDate.toEditable()
                    },
                    year!!,
                    month!!,
                    day!!)

            // Earliest selectable expiry date is the current date
            val maxDate = Calendar.getInstance()
            maxDate.set(Calendar.DATE, day)
            maxDate.set(Calendar.MONTH, month)
            maxDate.set(Calendar.YEAR, year)
            // Any day earlier than cal's date is greyed out in the picker.
            dpd!!.datePicker.minDate = maxDate.timeInMillis

            dpd!!.show()
        }


        binding.npsFeedbackButton.setOnClickListener {
            // Opens the feedback form on the main thread with the stored user id, the current
            // screen title (empty if none), the first and last names joined with no separator, and
            // the email.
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
                        homeViewModel.screenTitle.value ?: "",
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME)
                            .toString() + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                    )
                }
            }
        }
    }

    private fun setupViewModel() {
        // Handles the result of the profile update that updateProfile starts.
        loginSignupViewModel.updateProfileResponse.observe(viewLifecycleOwner) {
            when {
                it == null -> return@observe
                it.status == Status.SUCCESS -> {
                    // The indicator is set before the refetch so the fetch observer can tell a
                    // post-save refetch from an initial load.
                    loginSignupViewModel.setNavIndicator("DocumentDataSaved")
                    loginSignupViewModel.fetchCustomerV3(
                        "Bearer " + Utils.getDecryptedString(
                            requireContext(),
                            AAIAppHelper.AUTH_TOKEN
                        )
                    )
                }
                // This branch is tested before the ERROR branch, so a 401 shows only the timeout
                // dialog, with no snackbar and no back navigation.
                it.code == 401 -> {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                it.status == Status.ERROR -> {
                    // If it.message is not a JSON object with a "message" key, the raw message is
                    // shown instead.
                    val errorMessage = try { JSONObject(it.message).get("message").toString() } catch (e: Exception) { it.message.orEmpty() }
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.showSnackbar(requireActivity(), errorMessage)
                    // On any other error, the snackbar is shown and the fragment then leaves the
                    // back stack.
                    findNavController().popBackStack()
                }
            }
        }

        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            when {
                it == null -> return@observe
                it.status == Status.SUCCESS -> {
                    // disableUI resets the indicator to "", so later emissions of this stream go
                    // back to setupViews; the dialog opens only when the save came from the submit
                    // button.
                    if (loginSignupViewModel.navIndicator.value == "DocumentDataSaved") {
                        disableUI()
                        if (isDataSave) {
                            findNavController().navigate(R.id.accountDialog)
                        }
                    } else {
                        setupViews()
                    }
                }
                it.code == 401 -> {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                it.status == Status.ERROR -> {
                    // A message that is not JSON becomes an empty object, so the check below fails
                    // and nothing is shown.
                    val responseObj = try { JSONObject(it.message) } catch (e: Exception) { JSONObject() }
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    // A missing "message" key, or a message that is not JSON, skips the snackbar.
                    if (responseObj.has("message")) {
                        Utils.showSnackbar(requireActivity(), responseObj["message"].toString())
                    }
                }
            }
        }
    }

    /**
     * Clearing the indicator first means a refetch triggered elsewhere will repopulate the fields
     * instead of locking them again.
     */
    private fun disableUI() {
        loginSignupViewModel.setNavIndicator("")
        binding.editTxtPassportNo.isEnabled = false
        binding.editTxtIssuingCountry.isEnabled = false
        binding.editTxtExpiryDate.isEnabled = false
        binding.editTxtCompany.isEnabled = false
        binding.editTxtPanNo.isEnabled = false
        binding.imgBtnExpiryDate.visibility = View.GONE
        binding.editTxtPassportNo.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtIssuingCountry.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtExpiryDate.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtPanNo.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtCompany.setBackgroundResource(R.drawable.rounded_light)
        binding.floatingEdit.visibility = View.VISIBLE
        binding.floatingSubmit.visibility = View.GONE
    }

    /**
     * Makes the fields editable with a dark border and swaps the Edit button for Submit; disableUI
     * reverses each of these changes.
     */
    private fun enableUI() {
        binding.editTxtPassportNo.isEnabled = true
        binding.editTxtIssuingCountry.isEnabled = true
        binding.editTxtExpiryDate.isEnabled = true
        binding.editTxtPanNo.isEnabled = true
        binding.editTxtCompany.isEnabled = true
        binding.imgBtnExpiryDate.visibility = View.VISIBLE
        binding.editTxtPassportNo.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtIssuingCountry.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtExpiryDate.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtCompany.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.editTxtPanNo.setBackgroundResource(R.drawable.rounded_border_dark)
        binding.floatingEdit.visibility = View.GONE
        binding.floatingSubmit.visibility = View.VISIBLE
    }

    // Get Editable Object
    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    /**
     * Sends the field text without trimming, even though validation trims it, so any leading or
     * trailing spaces are submitted as typed.
     */
    private fun updateProfile() {
        val passPortNo = binding.editTxtPassportNo.text.toString()
        val expiryDate = binding.editTxtExpiryDate.text.toString()
        val panNo = binding.editTxtPanNo.text.toString()
        val issuingCounty = binding.editTxtIssuingCountry.text.toString()
        val company = binding.editTxtCompany.text.toString()
        val documentDetails =
            DocumentDetails(passPortNo, expiryDate, panNo, issuingCounty, company)

        // The same values are stored on the shared ViewModel before the request is sent, so other
        // screens can read them while the call is pending.
        loginSignupViewModel.setDocumentDetails(documentDetails)

        val updateBrandData = UpdateBrandData()

        // Requires a stored program id; a missing one throws here before any request is built.
        val programId = Utils.getString(requireContext(), AAIAppHelper.PROGRAM_ID)!!
        val updatePassportDetail = UpdatePassportDetail(passPortNo, expiryDate, issuingCounty)
        val updateTaxInfo = UpdateTaxInfo(panNo)
        // Passport and tax data are nested under the identification detail, while the company name
        // travels separately as company info.
        val updateIdentificationDetail = UpdateIdentificationDetail(updatePassportDetail, updateTaxInfo)
        val updateCompanyInfo = UpdateCompanyInfo(company)

        val updateProfileRequest = UpdateProfileRequest(updateBrandData, "y", programId, emptyList(), null, updateCompanyInfo, updateIdentificationDetail)
        val updateProfileRequestWrapper = UpdateProfileRequestWrapper(updateProfileRequest, "Bearer "+Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN))
        loginSignupViewModel.updateProfile(updateProfileRequestWrapper)


    }

    /**
     * Checks run in order, and only the first failure shows a snackbar and returns false.
     */
    private fun checkAllFields(): Boolean {

        // The trimmed passport number needs at least eight characters: a seven-character value is
        // rejected and an eight-character one passes.
        if (binding.editTxtPassportNo.text.toString().trim().length <= 7 ||
            binding.editTxtPassportNo.text.toString().trim().isEmpty()
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter valid passport number")

            return false
        }

        if (binding.editTxtExpiryDate.text.toString().trim().isEmpty()
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter expiry date")
            return false
        }

        if ( binding.editTxtIssuingCountry.text.toString().trim().isEmpty()
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter issuing country")
            return false
        }

        // PAN is optional: an empty value passes, but a non-empty one needs at least ten trimmed
        // characters, so nine is rejected and ten passes.
        if (binding.editTxtPanNo.text.toString().trim().isNotEmpty()
            && binding.editTxtPanNo.text.toString().trim().length <= 9
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter valid PAN number")
            return false
        }

        return true
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DocumentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DocumentFragment().apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
