/*
 * Shows the user's company GST details (company name, GST number and GST email) and lets them edit
 * and resubmit those details. When the view is created, the fragment sets click handlers and
 * observes three LiveData streams on the activity-shared SearchFlightViewModel: the fetched
 * record, the update result and the notified-modules result. If a record is fetched, its values
 * fill the fields, the fields are locked and Edit is shown. If the fetch returns an empty list,
 * the fields are unlocked and notifiedGstModules is called, and its reply supplies gstID. Submit
 * first validates the fields locally, then checks the email with the server, then sends an update
 * that carries gstID. The update observer's loading, success and error branches act only while the
 * gstClicked flag is true.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGstModuleBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.gstModule.GstModuleRequest
import com.drararex.AIX.model.entity.gstModule.GstModuleRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GstModuleFragment : Fragment() {

    private var _binding: FragmentGstModuleBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every binding access must happen
     * while the view exists.
     */
    private val binding get() = _binding!!
    private val homeViewModel: HomeViewModel by sharedViewModel()

    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    /**
     * These are activity-scoped Koin view models, so their LiveData values and the gstClicked flag
     * persist beyond this fragment instance.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Record id sent with every update. It comes from the first fetched record or from the
     * notified-modules reply, and it stays null until one of them arrives.
     */
    private var gstID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both params stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGstModuleBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.company_gst_details))
        setupListeners()

        setupViewModel()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), javaClass, 0
            )
        )
        return binding.root
    }

    private fun setupListeners() {
        binding.npsFeedbackButton.setOnClickListener {
            // Runs on the main thread and is cancelled with the fragment's lifecycle.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    val feedObj = AAIAppHelper.feedbackNpsid
                    // Kotlin's toString on a null value gives the text "null", so a missing stored
                    // id is passed on as "null".
                    val userID = Utils.getString(
                        requireActivity(),
                        AAIAppHelper.USER_ID
                    ).toString()
                    val screenTitle = homeViewModel.screenTitle.value ?: ""

                    val email = Utils.getDecryptedString(
                        requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()

                    // First and last names are joined with no separator, so "A" and "B" become
                    // "AB". A null last name appends "null".
                    val name =
                        Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_FIRST_NAME
                        )
                            .toString() +
                                Utils.getDecryptedString(
                                    requireActivity(),
                                    AAIAppHelper.USER_LAST_NAME
                                )

                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(), feedObj, userID, true, false, false, true,
                        screenTitle, name, email
                    )
                }
            }
        }
        binding.floatingSubmit.setOnClickListener {
            // Blocks repeat taps while validation and requests run. updateGstDetails is the only
            // place in this class that turns the button back on.
            binding.floatingSubmit.isEnabled = false
            // validateAllFields() returns true when any field is invalid
            if (validateAllFields())
                return@setOnClickListener

            if (!validateAllFields()) {

                // The trimmed email is passed through Sha256ConverterUtils.base64encode, and the
                // result becomes emailKey.
                val validateEmailRequest =
                    EmailValidateRequest(emailKey = Sha256ConverterUtils.base64encode(binding.editGstEmail.text.toString().trim()),
                        deviceType = "Android")
                val requestwrapper = EmailValidateRequestWrapper(validateEmailRequest)
                // MainScope is not tied to the fragment, so the coroutine can outlive the view.
                // That is why the reply is checked against a null view.
                MainScope().launch {
                    val call =
                        AnalyticsUtils.bookingViewModel.emailValidationAsync(requestwrapper);
                    val result = call.await()
                    // A reply that comes once the screen's view is gone is dropped.
                    if (view == null) return@launch
                    // A 401 reply is checked before status, so a session timeout is shown whatever
                    // the status says.
                    if(result.code==401){
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    else if (result.status == Status.SUCCESS) {
                        // Only an explicit false rejects the email. A null data or null isValid
                        // goes on to the update.
                        if (result.data?.isValid == false) {
                            Utils.showSnackbar(requireActivity(),
                                "Email ID could not be validated. Please try again.")
                        } else {
                            // The update request goes out before gstClicked is set to true.
                            updateGstDetails()
                            searchFlightViewModel.setGstClickeed(true)
                        }
                    } else if (result.status == Status.ERROR) {
                        Utils.showSnackbar(requireActivity(),
                            "Email ID could not be validated. Please try again.")
                    }
                }
            }
        }
        // Unlocks the fields for editing and swaps the Edit button for Submit.
        binding.floatingEdit.setOnClickListener {
            setEnabled(true)
            binding.floatingSubmit.visibility = View.VISIBLE
            binding.floatingEdit.visibility = View.GONE
        }
    }

    private fun setupViewModel() {
        // The LOADING, SUCCESS and ERROR branches react only when gstClicked is true. The 401
        // branch reacts regardless of gstClicked.
        searchFlightViewModel.updateGstResponse().observe(viewLifecycleOwner){it->

            if(it.status==Status.LOADING && searchFlightViewModel.gstClicked){
                Utils.showLoader(requireActivity())
            } else if(it.status==Status.SUCCESS && searchFlightViewModel.gstClicked){
                Utils.hideLoader(requireActivity())
                binding.floatingEdit.visibility = View.VISIBLE
                binding.floatingSubmit.visibility = View.GONE
                setEnabled(false)
                // On success, the fields are locked again before opening the account dialog.
                findNavController().navigate(R.id.accountDialog)
            }
            else if(it.code==401){
                Utils.sessionTimeOutDialog(requireActivity())
            }
            else if(it.status==Status.ERROR && searchFlightViewModel.gstClicked){
                Utils.hideLoader(requireActivity())
                if(it.code==401){
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                // The message is read as JSON of the form {"errors":[{"message":...}]} or
                // {"message":...}. For example, {"errors":[{"message":"X"}]} shows X, while
                // {"errors":[]} shows "Network Error!".
                val message = it.message!!
                val errJson = JSONObject(message)
                // A failing lookup inside this block falls to the catch, which shows "Network
                // Error!".
                try {
                    if (errJson.get("errors") != null) {

                        val jsonArray = errJson.getJSONArray("errors")
                        if (jsonArray.length() > 0) {
                            val obj = jsonArray.getJSONObject(0)
                            if (obj.get("message") != null) Utils.showSnackbar(
                                requireActivity(),
                                obj.get("message").toString())
                            else Utils.showSnackbar(
                                requireActivity(),
                                "Network Error!")
                        } else Utils.showSnackbar(requireActivity(),"Network Error!")
                    } else if (errJson.get("message") != null) {

                        Utils.showSnackbar(
                            requireActivity(),
                            errJson.get("message").toString())
                    } else Utils.showSnackbar(
                        requireActivity(),
                        "Network Error!")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils.showSnackbar(
                        requireActivity(),
                        "Network Error!")
                }
            }

        }
        // Reacts to the GST record fetch and decides whether the screen opens locked in view mode
        // or unlocked in entry mode.
        searchFlightViewModel.fetchGstResponse().observe(viewLifecycleOwner) {
            if(it.status==Status.LOADING){
             Utils.showLoader(requireActivity())
            }
            else if(it.status==Status.SUCCESS){
               Utils.hideLoader(requireActivity())
                // A non-empty list means a record exists, and only the first entry is used.
                if(it.data?.data?.size!!>0) {
                    binding.floatingEdit.visibility = View.VISIBLE
                    binding.floatingSubmit.visibility = View.GONE
                    gstID = it.data!!.data!!.get(0).gstId.toString()
                    // A record without a GST number is treated as unfilled, so the fields open for
                    // entry instead of being filled and locked.
                    if (it.data!!.data!!.get(0).gstNumber != null) {
                        setEnabled(false)
                        binding.editTxtCompanyName.setSelection(binding.editTxtCompanyName.text.length)
                        binding.editTxtCompanyName.setText(it.data!!.data!!.get(0).companyName)
                        binding.editGstNo.setText(it.data!!.data!!.get(0).gstNumber)
                        binding.editGstEmail.setText(it.data!!.data!!.get(0).gstEmail)
                    } else {
                        setEnabled(true)
                        binding.floatingSubmit.visibility = View.VISIBLE
                        binding.floatingEdit.visibility = View.GONE
                    }
                }
                else{
                    // With no records, the fields are unlocked and an empty GstModuleRequest is
                    // sent through notifiedGstModules. Its reply sets gstID in the observer below.
                    setEnabled(true)
                    val gstModuleRequest = GstModuleRequest()
                    searchFlightViewModel.notifiedGstModules(gstModuleRequest)
                    binding.floatingSubmit.visibility = View.VISIBLE
                    binding.floatingEdit.visibility = View.GONE

                }
            }
            else if(it.code==401){
                Utils.hideLoader(requireActivity())
                Utils.sessionTimeOutDialog(requireActivity())
            }
            else if(it.status==Status.ERROR){
                Utils.hideLoader(requireActivity())
                if(it.code==401){
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                // On a fetch error, Submit is shown, but the enabled state of the fields is left
                // unchanged.
                binding.floatingEdit.visibility = View.GONE
                binding.floatingSubmit.visibility = View.VISIBLE
            }

        }

        // This observer's only effect on the screen, besides the loader, is to store gstId from
        // the reply for later updates.
        searchFlightViewModel.notifiedGstResponse().observe(viewLifecycleOwner) {
            if(it.status==Status.LOADING){
                Utils.showLoader(requireActivity())
            }
            else if(it.status==Status.SUCCESS){
                Utils.hideLoader(requireActivity())
                if(it.data?.data!=null){
                    gstID=it.data!!.data!!.gstId
                }
            }
            else if(it.code==401){
                Utils.hideLoader(requireActivity())
                Utils.sessionTimeOutDialog(requireActivity())
            }
            else if(it.status==Status.ERROR){
                Utils.hideLoader(requireActivity())
                if(it.code==401){
                    Utils.sessionTimeOutDialog(requireActivity())
                }
            }

        }
    }
    /**
     * Sends the same fields as updateGstDetails, but calls saveGstModules and leaves the screen at
     * once instead of waiting for a result.
     */
    private fun saveGstDetails() {
        // Field text is passed untrimmed, in the order GST number, email, company name.
        val gstModuleRequest = GstModuleRequest(binding.editGstNo.text.toString(),
                binding.editGstEmail.text.toString(), binding.editTxtCompanyName.text.toString())
        val gstModuleRequestWrapper =
                GstModuleRequestWrapper(gstModuleRequest,gstID )
        searchFlightViewModel.saveGstModules(gstModuleRequestWrapper)
        findNavController().popBackStack()
    }
    /**
     * The result of this call arrives through the updateGstResponse observer set up in
     * setupViewModel.
     */
    private fun updateGstDetails() {
        val gstModuleRequest = GstModuleRequest(binding.editGstNo.text.toString(),
                binding.editGstEmail.text.toString(), binding.editTxtCompanyName.text.toString())
        val gstModuleRequestWrapper = GstModuleRequestWrapper(gstModuleRequest,gstID)
        searchFlightViewModel.updateGstModules(gstModuleRequestWrapper)
        binding.floatingSubmit.isEnabled = true
    }
    /**
     * Empty fields set the error flag silently. Only a non-empty email that fails
     * Utils.validateEmail shows a message. For example, an empty company name with a valid email
     * returns true and shows no message.
     */
    private fun validateAllFields(): Boolean {
        var isError = false
        if (binding.editTxtCompanyName.text.toString().isEmpty()) {
            isError = true
        }
        if (binding.editGstNo.text.toString().isEmpty()) {
            isError = true
        }
        if (binding.editGstEmail.text.toString().isEmpty()) {
            isError = true
        }

        if (binding.editGstEmail.text.toString().isNotEmpty()) {
            if (binding.editGstEmail.text.toString()!="" ) {
                // Any result other than true, including null, counts as an invalid email and
                // returns immediately.
                if (Utils.validateEmail(binding.editGstEmail.text.toString())!=true) {
                    Utils.showSnackbar(
                        requireActivity(),
                        getString(R.string.invalid_email)
                    )
                    return true
                }

            }
        }
        return isError
    }
    private fun isValidEmail(email: CharSequence?): Boolean {
        // Null or empty input gives false. Otherwise the whole text must match Android's
        // EMAIL_ADDRESS pattern.
        return if (TextUtils.isEmpty(email)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
    /**
     * Locks or unlocks all three fields together. Text is coloured light_black when editable and
     * airportHeader when locked, so the user can tell the two modes apart.
     */
    private fun setEnabled(enabled : Boolean){
        binding.editTxtCompanyName.isEnabled = enabled
        binding.editGstNo.isEnabled = enabled
        binding.editGstEmail.isEnabled = enabled
        if(enabled){
            binding.editTxtCompanyName.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_black))
            binding.editGstNo.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_black))
            binding.editGstEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_black))
        }
        else{
            binding.editTxtCompanyName.setTextColor(ContextCompat.getColor(requireContext(), R.color.airportHeader))
            binding.editGstNo.setTextColor(ContextCompat.getColor(requireContext(), R.color.airportHeader))
            binding.editGstEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.airportHeader))
        }
    }


}
