/*
 * Signs a user in with a password, using either their email or their mobile number depending on
 * LoginOrSignupFragment.checkEmailFlag, and starts the forgot-password and login-with-OTP flows.
 * Submitting a non-blank password sends a login request through the activity-shared
 * LoginSignupViewModel, and its observers then chain the steps: login success requests an access
 * token, token success fetches the customer, and a successful customer fetch leads to offer
 * discovery. Offer discovery runs on a background coroutine, then shows the success message and
 * navigates home on the main thread. Flags kept on the shared view model stop one-shot responses
 * from being handled twice.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.os.Bundle
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentLoginUsingPwdBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequest
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileRequest
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdEmailOTPRequest
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdMobileOTPRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class LoginUsingPwdFragment : Fragment() {

    private var _binding: FragmentLoginUsingPwdBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is only non-null
     * between them.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the activity, so the login details and responses gathered on earlier login
     * screens are visible here; the flight view model is scoped to this fragment alone.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val cmsRepository: CmsRepository by inject()


    private var param1: String? = null
    private var param2: String? = null
    /**
     * Chooses which branch the next tap on the eye icon takes; a false value applies the masking
     * transformation.
     */
    private var isPwdVisible: Boolean = false

    /**
     * Copies the optional arguments set by newInstance; both stay null when the fragment was
     * created without arguments.
     */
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
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentLoginUsingPwdBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.getToolBar(getString(R.string.login_using_password))

        // Logs a screen-view analytics event built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once its view is destroyed.
        _binding = null
    }

    /**
     * Views, listeners and observers are set up here, after onCreateView, because they use binding
     * and viewLifecycleOwner.
     */
    override fun onStart() {
        super.onStart()
        setupViews()
        setupListeners()
        setupViewModel()
    }

    private fun setupViews() {
        binding.txtIncorrectPwd.visibility = View.GONE
        binding.editTextEnterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance())
        // The identifier field only displays the email or number taken from earlier screens and
        // cannot be edited.
        binding.editTextMobile.isEnabled = false

    }

    private fun setupListeners() {
        // A flag value of 1 selects the email flow; any other value selects the mobile flow, both
        // here and in every later check.
        if(LoginOrSignupFragment.checkEmailFlag == 1){
            binding.txtMobileNo.text = "Enter your email Id"
            binding.editTextMobile.setText( loginSignupViewModel.loginDetailsEmail?.value?.email?.toEditable())

        }
        else{
            // The mobile text is "+" followed by country code and number, for example "+" + "91" +
            // "9876543210" gives "+919876543210"; a null part appears as the text "null".
            binding.txtMobileNo.text = "Mobile"
            // Edit Text
            binding.editTextMobile.setText( ("+" + loginSignupViewModel.loginDetails?.value?.countryCode +
                    loginSignupViewModel.loginDetails?.value?.phoneNumber) .toEditable())

        }



        //Visibility Eye Button
        binding.imgVisibility.setOnClickListener{

            // Each tap swaps the transformation and icon and flips the flag, so two taps return to
            // the starting state.
            if (!isPwdVisible) {
                binding.editTextEnterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance())
                binding.imgVisibility.setBackgroundResource(R.drawable.ic_visibility_on)
                isPwdVisible = true

            } else {
                binding.editTextEnterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                binding.imgVisibility.setBackgroundResource(R.drawable.ic_visibility_off)
                isPwdVisible = false

            }


        }

        //Submit Button
        binding.btnSubmit.setOnClickListener{
            // Clears any error styling from an earlier attempt before validating again.
            binding.pwdLayout.setBackgroundResource(R.drawable.rounded_light)
            binding.txtIncorrectPwd.visibility = View.GONE

            val enterPassword: String = binding.editTextEnterPwd.text.toString()

            // A password that is empty or only whitespace is rejected locally and no request is
            // sent.
            if (enterPassword.trim().length == 0) {
                binding.txtIncorrectPwd.visibility = View.VISIBLE
                binding.pwdLayout.setBackgroundResource(R.drawable.rectangle_error)
                binding.txtIncorrectPwd.text = "Please enter valid password"

            }else {
                binding.pwdLayout.setBackgroundResource(R.drawable.rounded_light)
                binding.txtIncorrectPwd.visibility = View.GONE

                // The request carries the password text untrimmed, exactly as typed.
                if( LoginOrSignupFragment.checkEmailFlag == 1){
                    loginWithPasswordForEmail()
                }else{
                    loginWithPasswordForMobile()
                }



            }



        }

        //Forgot Password
        binding.txtForgotPwd.setOnClickListener{

            // Clearing the flag lets the matching observer react to the next OTP response; the
            // observer returns early while the flag is true.
            if(LoginOrSignupFragment.checkEmailFlag == 1){
                loginSignupViewModel.sendForgotPwdEmailOTPFlag = false
                sendForgotPasswordEmailOTP()

            }else{
                loginSignupViewModel.sendForgotPwdMobileOTPFlag = false
                sendForgotPasswordMobileOTP()
            }

        }

        //Login With OTP
        binding.txtLoginWithOtp.setOnClickListener{
            findNavController().navigate(R.id.signupMobileVerificationFragment)
        }

    }


    /**
     * Observers form the login chain: password login, then access token, then fetchCustomerV3,
     * then, for loyal customers, customerFetch, whose success runs discoverOffers.
     */
    private fun setupViewModel() {

        //Mobile
        loginSignupViewModel.getLoginWithPwdMobileResponse().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                accessToken()
            } else if (it.status == Status.ERROR) {
                // Shows the incorrect-password label with whatever text it currently holds, which
                // can be the text set by an earlier blank-password attempt.
                binding.pwdLayout.setBackgroundResource(R.drawable.rectangle_error)
                binding.txtIncorrectPwd.visibility = View.VISIBLE
                Utils.hideLoader(requireActivity())

            }
        }

        //Email
        loginSignupViewModel.getLoginWithPwdEmailResponse().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                accessToken()
            } else if (it.status == Status.ERROR) {
                // The error message is read as a JSON object, and its "message" field is shown to
                // the user.
                var error = JSONObject(it.message)
                Utils.hideLoader(requireActivity())
                Utils.showSnackbar(requireActivity(), error.get("message").toString())
            }
        }


        loginSignupViewModel.getAccessToken().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // The customer is fetched with the new access token sent as a Bearer authorization
                // value.
                loginSignupViewModel.fetchCustomerV3( "Bearer " + it.data?.accessToken)
            }
            else if (it.status == Status.ERROR) {
                Utils.hideLoader(requireActivity())
            }
        }

        loginSignupViewModel.customerFetchResponse.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {

                // Passes the V3 customer data currently held by the view model, which decides the
                // loyalty slabs and hash used in discoverOffers.
                discoverOffers(
                    loginSignupViewModel.fetchCustomerResponseV3().value?.data
                )

            }
        }


        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            // Handled only once: after the first success sets fetchCustomerFlag, later emissions
            // such as the replay on re-observing are ignored; a null flag counts as not yet
            // handled.
            if (loginSignupViewModel.fetchCustomerFlag != true && it != null) {
                if (it.status == Status.SUCCESS) {

                    loginSignupViewModel.fetchCustomerFlag = true
                    // Only a loyalCustomer value of exactly "Y" triggers the second fetch, which
                    // uses the stored auth token decrypted from local storage.
                    if (it.data?.loyalCustomer == "Y") {
                        loginSignupViewModel.customerFetch("Bearer " + Utils.getDecryptedString(requireContext(),AAIAppHelper.AUTH_TOKEN))
                    }
                } else if (it.status == Status.ERROR) {
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(requireActivity()," Login failed")
                }
            }
        }

        //Mobile
        loginSignupViewModel.sendForgotPasswordMobileOTPResponse.observe(viewLifecycleOwner) { events->
            if(loginSignupViewModel.sendForgotPwdMobileOTPFlag) return@observe
            // peekContent reads the event without consuming it, while getContentIfNotHandled
            // returns it only the first time, so navigation happens once per response.
            if (events.peekContent().status == Status.SUCCESS) {
                events.getContentIfNotHandled()?.let {

                    // Setting the flag makes the observer return early for later emissions until
                    // the user taps forgot password again.
                    loginSignupViewModel.sendForgotPwdMobileOTPFlag = true
                    loginSignupViewModel.setNavIndicator("ForgotPassword")
                    loginSignupViewModel.refID = it.data?.refId.toString()
                    findNavController().navigate(R.id.signupMobileVerificationFragment)
                }
            }
            else if (events.peekContent().status == Status.ERROR) {
                // Any failure while hiding the loader or parsing the JSON message is caught and
                // ignored, so a malformed error body shows nothing.
                try {
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(
                        requireActivity(),
                        JSONObject(events.peekContent().message).getString("message")
                    )
                } catch (e: Exception) {
                }

            }
        }


        //Email
        loginSignupViewModel.sendForgotPwdEmailOTPResponse.observe(viewLifecycleOwner) { events->
            if(loginSignupViewModel.sendForgotPwdEmailOTPFlag) return@observe
            // Only the nav indicator is set here; sendForgotPwdEmailOTPFlag stays false, so repeat
            // emissions are filtered only by the event's handled state.
            if (events.peekContent().status == Status.SUCCESS) {
                if(events.getContentIfNotHandled() != null){

                    findNavController().navigate(R.id.signupMobileVerificationFragment)
                    loginSignupViewModel.setNavIndicator("ForgotPasswordEmail")
                }
            }
            else if (events.peekContent().status == Status.ERROR) {

                Utils.hideLoader(requireActivity())

            }


        }


    }

    /**
     * Without a network connection it shows a message and returns, leaving the user on this screen
     * with no navigation.
     */
    private fun discoverOffers(
        customerFetchResponse: FetchCustomerResponseV3?
    ) {
        if (!Utils.isNetworkAvailable(requireContext())) {
            Utils.showSnackbar(requireActivity(), getString(R.string.no_internet))
            return
        }
        // GlobalScope is not tied to the fragment's lifecycle, so the work continues even if the
        // view is destroyed meanwhile; UI calls are moved to the main thread below.
        GlobalScope.launch {
            supervisorScope {
                val currentSlab =
                    if (loginSignupViewModel.customerFetchResponse.value != null) {
                        // Uses the first points summary's slab. The result is null when any link
                        // in the chain is null or the list is empty.
                        loginSignupViewModel.customerFetchResponse.value?.data?.points_summaries?.getOrNull(0)?.currentSlab
                    } else {
                        ""
                    }
                // The transaction id is the current local time as text, with hours on a 24-hour
                // clock.
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val cal: Calendar = Calendar.getInstance()
                val transactionRQId = date.format(cal.time)

                var slabs = ArrayList<String>()
                // Loyal customers get "Loyalty" between "Generic" and "Personalised"; everyone
                // else gets just the two outer slabs.
                slabs = if (customerFetchResponse?.loyalCustomer == "Y") {
                    arrayListOf("Generic", "Loyalty", "Personalised")
                } else {
                    arrayListOf("Generic", "Personalised")
                }
                // The literal "customerHash" is a placeholder and counts as no hash
                var  hash  : String = ""
                if (customerFetchResponse?.customerHash.isNullOrEmpty()){
                    hash = ""
                } else{
                    var hashValue = customerFetchResponse?.customerHash
                    var defaultHash = customerFetchResponse?.customerHash
                    if(defaultHash == "customerHash" || hashValue == null){
                        hash = ""
                    }else{
                        hash = hashValue
                    }
                }


                // Arguments are positional; the unfilled fields are sent as empty strings, and the
                // current slab is sent only for loyal customers.
                val info = DiscoverOffersRequest(
                    "",
                    transactionRQId,
                    AAIAppHelper.channelType,
                    hash,
                    "",
                    "",
                    "",
                    slabs,
                    "",
                    "",
                    if (customerFetchResponse?.loyalCustomer == "Y") currentSlab ?: "" else "",
                    "",
                    "",""
                )

                val h = DiscoverOffersRequestWrapper(null, info)
                println("discover" + h.request)
                // The returned result is checked right away, inside the same coroutine, before
                // switching to the main thread.
                val discover = searchFlightViewModel.discoverOffers(h)
                withContext(Dispatchers.Main) {
                    if (discover.status == Status.SUCCESS) {
                        // Set only after offers are fetched successfully. If discovery fails, the
                        // login still completes below, without offers.
                        firstLogin = true
                        // Joins offer IDs with commas and no trailing comma, because hasNext is
                        // false on the last element: offers A, B, C give "A,B,C"; an empty list
                        // gives "".
                        var aem_ids = ""
                        discover.data?.offerList?.let {

                            val iterator = it.iterator()
                            iterator.forEach { discoverOfferDetails ->
                                aem_ids =
                                    aem_ids + ((if (iterator.hasNext().not()) discoverOfferDetails.offerID else discoverOfferDetails.offerID + ","))
                            }

                            cmsRepository.fetchAemOffers(aem_ids)
                        }
                    }
                    // Reached whether or not discovery succeeded, so a failed discovery still
                    // finishes the login and goes home.
                    Utils.showSnackbar(requireActivity()," Login successful")
                    findNavController().navigate(R.id.homeFragment)
                }
            }

        }
    }

    /**
     * Wraps a string in an Editable so it can be passed to setText on the edit fields.
     */
    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    /**
     * Country code and number come from the shared login details; a null value becomes the text
     * "null" through toString().
     */
    private fun loginWithPasswordForMobile() {

        val h = LoginWithPasswordForMobileRequest(
            AAIAppHelper.codeChallenge,
            loginSignupViewModel.loginDetails?.value?.countryCode.toString(),
            binding.editTextEnterPwd.text.toString(),
            loginSignupViewModel.loginDetails?.value?.phoneNumber.toString(),
            AAIAppHelper.redirectUrl
        )
        loginSignupViewModel.loginWithPasswordForMobile(h)
    }

    //Forgot Password Mobile
    private fun sendForgotPasswordMobileOTP(){
        var request = SendForgotPwdMobileOTPRequest(
                loginSignupViewModel.loginDetails?.value?.countryCode.toString() ,
            loginSignupViewModel.loginDetails?.value?.phoneNumber.toString()
        )
        loginSignupViewModel.sendForgotPasswordMobileOTP(request)
    }



    //Login with Password Email
    private fun loginWithPasswordForEmail(){
        // The refId is peeked from the earlier email-check response without consuming it, with an
        // empty string when absent.
        var request = LoginWithPasswordForEmaildRequest(
                AAIAppHelper.codeChallenge,
            loginSignupViewModel.loginDetailsEmail.value?.email.toString(),
            binding.editTextEnterPwd.text.toString(),
            AAIAppHelper.redirectUrl,
            loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.refId?:""

        )
        loginSignupViewModel.loginWithPasswordForEmail(request)
    }


    //FOrgot Password email
    private fun sendForgotPasswordEmailOTP(){
        var request = SendForgotPwdEmailOTPRequest(
                loginSignupViewModel.loginDetailsEmail.value?.email.toString()

        )
        loginSignupViewModel.sendForgotPasswordEmailOTP(request)
    }


    /**
     * The auth code comes from whichever login response matches the current flow; it stays empty
     * when that response has no code.
     */
    private fun accessToken(){

        var authCode = ""
         if(LoginOrSignupFragment.checkEmailFlag == 1){
            loginSignupViewModel.getLoginWithPwdEmailResponse().value?.data?.authCode?.let {
                authCode = it
            }
        }else{
             loginSignupViewModel.getLoginWithPwdMobileResponse().value?.data?.authCode?.let {
                authCode = it
            }

        }
        var accessTokenRequest = AccessTokenRequest(
                AAIAppHelper.codeVerifier
        )
        var accessTokenRequestWrapper = AccessTokenRequestWrapper(

            accessTokenRequest,
            authCode
        )

        // The result arrives through the getAccessToken observer in setupViewModel.
        loginSignupViewModel.accessToken(requireContext(), accessTokenRequestWrapper)

    }



    companion object {

        /**
         * Lives on the companion, so it holds across fragment instances; only a successful offer
         * discovery sets it here.
         */
        var firstLogin: Boolean = false

        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"


        /**
         * Puts both values in the arguments bundle, which onCreate reads back into param1 and
         * param2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LoginUsingPwdFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }





}
