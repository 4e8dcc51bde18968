/*
 * Drives the screen where a user identifies by mobile number or email, after which the flow
 * branches to verification or signup. onStart sets up the listeners and builds the country list
 * from the CMS repository. It then seeds the shared LoginSignupViewModel with a default country
 * code and observes it, so the chosen country's code, flag and length limits flow back into the
 * mobile field. On Continue, a mobile number goes to checkMobileNo, while an email is first
 * validated through BookingViewModel and only then passed to checkEmailId. Both checks store the
 * entered details in the view model, call it from a background coroutine, and pick the next screen
 * from the returned user type.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentLoginOrSignupBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsEmail
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsMobile
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils.hideLoader
import com.drararex.AIX.model.utility.Utils.hideSoftKeyboard
import com.drararex.AIX.model.utility.Utils.sessionTimeOutDialog
import com.drararex.AIX.model.utility.Utils.showLoader
import com.drararex.AIX.model.utility.Utils.showSnackbar
import com.drararex.AIX.model.utility.Utils.validation
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginOrSignupFragment : Fragment() {

    private var _binding: FragmentLoginOrSignupBinding? = null
    /**
     * Non-null access to _binding that works only between onCreateView and onDestroyView and
     * throws outside that window, which is why the email coroutine checks _binding before
     * continuing.
     */
    private val binding get()= _binding!!
    /**
     * param1 and param2 come from the arguments Bundle built by newInstance and are read once in
     * onCreate.
     */
    private var param1: String? = null
    private var param2: String? = null
    private val REQUEST_SMS = 88
    /**
     * Filled by setupAdapter; the country-code observer and selectItemListener both index or
     * search it, so setupAdapter must run before the observer fires.
     */
    lateinit var countryItemList: List<Countryx>
    val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    val bookingViewModel: BookingViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Length bounds for the mobile number, copied from the latest CountryCode the view model
     * emits; while both are 0 the Continue check would accept only an empty number.
     */
    var maxLengthItem = 0
    var minLengthItem = 0




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated anew on each onCreateView, and onDestroyView drops the reference so
        // the old hierarchy is not kept.
        _binding = FragmentLoginOrSignupBinding.inflate(inflater, container, false)
        val ma = activity as MainActivity?
        ma?.getToolBar(getString(R.string.login_or_signup),0,false)
        // SMS consent listening restarts each time the view is created.
        startSmsRetriever()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

     private fun startSmsRetriever() {
         val activity: Activity = requireActivity()

         // A null sender lets the consent prompt match an SMS from any number.
         SmsRetriever.getClient(activity).startSmsUserConsent(null)
     }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen resets the logout flag to false.
        AAIAppHelper.setLogout(false)
        // Order matters here: setupAdapter fills countryItemList before the default code is posted
        // and observed, because the observer looks up the flag in that list.
        setupListeners()
        setupAdapter()
        // Default selection is code "91" with both length arguments 10; the observer in
        // setupViewModel receives the latest value when it subscribes.
        loginSignupViewModel.setCountryCode(
            CountryCode("", "91",10,10)
        )
        setupViewModel()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 0)
        )

    }

    private fun setupAdapter() {
        // Each call rereads the country list from the repository and rebuilds the adapter, so
        // opening the picker always reflects the repository's current data.
        countryItemList = cmsRepository.getAemCountryCode().countries
        val list = ArrayList<CountryCodeItems>()
        // Items are added in countryItemList order, so one adapter position indexes both lists;
        // selectItemListener relies on that.
        countryItemList.forEach {
            list.add(
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt()
                )
            )
        }

        val adapter =
            CountryCodeAdapter(cmsRepository.getAemCountryCode().damPath, list, loginSignupViewModel, this::selectItemListener)
        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = adapter

    }

    /**
     * Hides the picker and clears the typed number, since old digits may not fit the new country,
     * then shows the chosen flag (CMS base URL + damPath + countryFlag) and code.
     */
    private fun selectItemListener(pos: Int) {
        binding.recyclerCountryCode.visibility = View.GONE
        binding.editTextMobileNumber.text.clear()
        binding.countryIcon.load(AAIAppHelper.getCmsBaseUrl()+cmsRepository.getAemCountryCode().damPath + countryItemList[pos].countryFlag)
        binding.txtCountryCode.text = countryItemList[pos].countryCode

    }

    private fun setupViewModel() {

        // onStart can run many times for one view, so earlier observers are removed first;
        // otherwise each restart would add another observer and repeat every update.
        loginSignupViewModel.getCountryCode().removeObservers(viewLifecycleOwner)
        loginSignupViewModel.checkPhoneResponse.removeObservers(viewLifecycleOwner)
        loginSignupViewModel.getCountryCode().observe(viewLifecycleOwner, object: Observer<CountryCode>{
            override fun onChanged(t: CountryCode?) {
                // The code text set here is then used to find the matching country for the flag.
                binding.txtCountryCode.text = t!!.txtCountryCode
                maxLengthItem = t.maxLengthItem
                minLengthItem = t.minLengthItem
                val countryItem = countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }
                // The !! requires the emitted code to appear in countryItemList; the default "91"
                // must therefore be one of the repository's country codes.
                binding.countryIcon.load(AAIAppHelper.getCmsBaseUrl()+cmsRepository.getAemCountryCode().damPath + countryItem!!.countryFlag)
                // LengthFilter caps typing at the country maximum; with a maximum of 10, an
                // eleventh digit is not accepted.
                binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
                // Removing before adding keeps exactly one copy of the watcher on the field across
                // repeated emissions.
                binding.editTextMobileNumber.removeTextChangedListener(textWatcher)
                binding.editTextMobileNumber.addTextChangedListener(textWatcher)
            }
        })


        // Only drives the loader here: LOADING shows it, SUCCESS and ERROR hide it; navigation and
        // messages for the phone check are handled in checkMobileNo.
        loginSignupViewModel.checkPhoneResponse.observe(viewLifecycleOwner, Observer { it1 ->
            it1?.let { event ->
                when (event.peekContent().status) {
                    Status.LOADING -> {
                        activity?.let {
                            showLoader(it)
                        }

                    }

                    Status.SUCCESS -> {

                        activity?.let {
                            hideLoader(it)
                        }

                    }

                    Status.ERROR -> {
                        activity?.let {
                            hideLoader(it)
                        }
                    }

                    else -> {}
                }


            }
        })


    }

    private fun setupListeners() {
        binding.countryCode.setOnClickListener {
            // Toggles the picker; opening it rebuilds the adapter each time.
            if (binding.recyclerCountryCode.visibility== View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
            } else{
                binding.recyclerCountryCode.visibility = View.GONE
            }

        }

        // Tapping elsewhere on the screen closes an open picker.
        binding.parentLayout.setOnClickListener {

            if ( binding.recyclerCountryCode.visibility == View.VISIBLE) {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }

        binding.btnContinue.setOnClickListener {
            activity?.let { it1 -> hideSoftKeyboard(it1) }
            // The visible input decides the path: email when the email field shows, otherwise
            // mobile.
            if(binding.editTextEmailAddress.visibility == View.VISIBLE){
                // Records the chosen path in the companion's checkEmailFlag, 1 for email and 2 for
                // mobile, which is shared beyond this fragment instance.
                checkEmailFlag = 1
                    if(validation(requireActivity() as Activity,binding.editTextEmailAddress,"EMAIL", "LOGIN")) {
                        // The trimmed email goes through Sha256ConverterUtils.base64encode before
                        // validation, while checkEmailId later stores the plain field text.
                        val emailId = Sha256ConverterUtils.base64encode(binding.editTextEmailAddress.text.toString().trim())
                        val emailValidateRequest = EmailValidateRequest(emailId, "Android")
                        val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
                        // MainScope runs on the main dispatcher, so the awaited result is handled
                        // on the main thread.
                        MainScope().launch {
                            val resource = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                            // The view may have been destroyed while waiting, and checkEmailId
                            // reads binding, which would throw after onDestroyView.
                            if (_binding == null) return@launch
                            // A 401 shows the session timeout dialog and stops; only a SUCCESS
                            // whose response is not marked invalid proceeds to checkEmailId.
                            if (resource.code == 401) {
                                activity?.let { sessionTimeOutDialog(it) }
                            } else if (resource.status == Status.SUCCESS) {
                                // A successful call can still report the email as invalid, which
                                // shows the same message as a failed call.
                                if (resource.data is EmailValidateResponse && !resource.data.isValid){
                                    activity?.let {  showSnackbar(it,"Email ID could not be validated. Please try again.") }
                                    return@launch
                                }
                                checkEmailId()
                            } else if(resource.status == Status.ERROR) {
                                activity?.let { showSnackbar(it,"Email ID could not be validated. Please try again.") }
                                return@launch
                            }
                        }
                    }
            }
            else{
                checkEmailFlag = 2
                // The length must lie between the country's minimum and maximum.
                // With the default, exactly 10 digits are required.
                if (binding.editTextMobileNumber.length() in minLengthItem..maxLengthItem) {
                    // The loader shown here is hidden by checkMobileNo when the result arrives.
                    activity?.let { showLoader(it) }
                    checkMobileNo()
                } else {
                    // The message names only the maximum: with min 8 and max 10, entering 7 digits
                    // shows "Enter 10 digit mobile no.".
                    showSnackbar(requireActivity(),"Enter $maxLengthItem digit mobile no.")
                }
            }


        }

        // Switches to email entry, hiding the country toggle and mobile field and showing the
        // mobile icon for switching back.
        binding.imgMail.setOnClickListener {
            binding.countryCode.visibility = View.GONE
            binding.editTextMobileNumber.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.txtDesc2.text = "Enter your email Id"
            binding.imgMobile.visibility = View.VISIBLE
    }

        // Reverses the email switch and hides the mobile icon again.
        binding.imgMobile.setOnClickListener {
            binding.countryCode.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.editTextEmailAddress.visibility = View.GONE
            binding.txtDesc2.text = "Enter your mobile number"
            binding.imgMobile.visibility = View.GONE
        }
    }


    // Keeps the mobile number limited to the selected country's maximum length
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on each keystroke and sets a fresh filter from the current maxLengthItem.
            binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

        }
    }


    internal fun checkMobileNo() {
        // Code and number are stored in the view model first and then read back from
        // getLoginDetails to build the request.
        loginSignupViewModel.setLoginDetails(
            LoginDetailsMobile(
                binding.txtCountryCode.text.toString(),
                binding.editTextMobileNumber.text.toString()
            )
        )
        // The request runs in a background coroutine; the navigation below switches to
        // Dispatchers.Main.
        GlobalScope.launch {
            supervisorScope {
                val loginDetails = loginSignupViewModel.getLoginDetails().value
                // A null details value falls back to empty strings, so no stored details sends ""
                // for both code and number.
                val checkPhoneRequest = CheckPhoneRequest(
                    loginDetails?.countryCode ?: "",
                    loginDetails?.phoneNumber ?: "",
                    true
                )
                // checkPhoneUser returns a Resource directly; its status selects a branch, and any
                // other status does nothing.
                val resource = loginSignupViewModel.checkPhoneUser(checkPhoneRequest)

                if (resource.status == Status.LOADING) {
                    activity?.let { showLoader(it) }
                } else if (resource.status == Status.SUCCESS) {
                    withContext(Dispatchers.Main) {
                        activity?.let { hideLoader(it) }
                        // The fragment may have been detached while the request ran, and
                        // findNavController would fail then, so navigation is skipped.
                        if (!isAdded) return@withContext
                        // "existing" users go to mobile verification with the activate-now flag
                        // cleared; any other value, including null data, goes to loyalty signup.
                        if (resource.data?.userType == "existing") {
                            loginSignupViewModel.setActivateNowFlag(false)
                            findNavController().navigate(R.id.signupMobileVerificationFragment)
                        } else {
                            findNavController().navigate(R.id.signUpNeuPassLoyaltyFragment)
                        }
                    }
                } else if (resource.status == Status.ERROR) {
                    withContext(Dispatchers.Main) { activity?.let { hideLoader(it) } }
                    try {
                        // The error message is expected to be JSON with a "message" field. If
                        // parsing fails, the raw message is shown instead.
                        val s = JSONObject(resource.message)
                        activity?.let {
                            showSnackbar(it, s.get("message").toString())
                        }
                    } catch (e: Exception) {
                        activity?.let { showSnackbar(it, resource.message ?: "") }
                    }
                }
            }
        }
    }

    internal fun checkEmailId() {
        // Stores the plain field text, which is read back below; a missing value sends "" in the
        // request.
        loginSignupViewModel.setLoginDetailsEmail(
                LoginDetailsEmail(
                        binding.editTextEmailAddress.text.toString()
                )
        )
        GlobalScope.launch {
            supervisorScope {
                val checkEmailRequest = CheckEmailRequest(
                        loginSignupViewModel.getLoginDetailsEmail().value?.email?: "", true

                )
                // The Resource status decides the branch, but the user type is read from
                // getCheckEmailResponse's current value, not from resource.data.
                val resource = loginSignupViewModel.checkEmailUser(checkEmailRequest)
                if (resource.status == Status.SUCCESS) {
                    // Navigation runs on the main thread, as in checkMobileNo.
                    withContext(Dispatchers.Main) {
                        if (!isAdded) return@withContext
                        // The nav flow is set before either branch, and existing users carry it to
                        // mobile verification in the "state" bundle entry.
                        loginSignupViewModel.setNavFlow("EmailSignupFlow")
                         if(loginSignupViewModel.getCheckEmailResponse().value?.peekContent()?.data?.userType == "existing"){
                            val navDetails = bundleOf("state"  to loginSignupViewModel.getNavFlow())
                            findNavController().navigate(R.id.signupMobileVerificationFragment,navDetails)
                        } else{
                            loginSignupViewModel.setNavFlow("EmailSignupFlow")
                            loginSignupViewModel.setActivateNowFlag(false)
                            findNavController().navigate(R.id.signUpNeuPassLoyaltyFragment)

                        }
                    }
                } else if (resource.status == Status.ERROR) {
                    // As in checkMobileNo, a JSON "message" field is shown if present; otherwise a
                    // fixed retry message replaces the raw error text.
                    try {
                        val s = JSONObject(resource.message)
                        activity?.let { hideLoader(it)
                            showSnackbar(it, s.get("message").toString()) }
                    } catch (e: Exception) {
                        activity?.let { hideLoader(it)
                            showSnackbar(it, "Email ID could not be validated. Please try again.") }
                    }
                }
            }
        }
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        /**
         * Shared across all instances and set by the Continue button: 0 until it is first pressed,
         * then 1 for email or 2 for mobile.
         */
        @JvmStatic
        var checkEmailFlag = 0


        /**
         * Puts both strings into the arguments Bundle, which is kept when the fragment is
         * recreated and read back in onCreate.
         */
        fun newInstance(param1: String, param2: String) =
                LoginOrSignupFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
