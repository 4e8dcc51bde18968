/*
 * Runs the mobile-number step of signup: the user picks a country, types a number, receives a
 * four-digit code and submits it. A number that reaches the selected country's length posts a
 * phone check to the shared LoginSignupViewModel, and a successful check starts a three-minute
 * countdown. The userType in that check then decides what Continue does. For a new user, Continue
 * verifies the code, exchanges the returned auth code for a token, optionally adds a membership
 * and opens personal info. The code can also arrive through the SMS consent flow, which fills the
 * four boxes and presses Continue itself.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSignupVerificationBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddMemberShipRequest
import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequest
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsMobile
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

class SignupVerificationFragment : Fragment() {

    /**
     * Set in onCreateView; the binding getter throws if read before that, so every callback that
     * touches views assumes the view already exists.
     */
    private var _binding: FragmentSignupVerificationBinding? = null
    internal val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null
    /**
     * sharedViewModel scopes the view model to the activity, so login details, responses, refIds
     * and navFlow stay available across the signup screens.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val cmsRepository by inject<CmsRepository>()
    /**
     * Filled in setupAdapter from the CMS country list; the adapter items are built from it in the
     * same order, so an adapter position indexes this list directly.
     */
    lateinit var countryItemList: List<Countryx>

    /**
     * Digit limits of the selected country, 0 until the countryCode observer sets them;
     * maxLengthItem is both the input cap and the exact length that Continue and the text watcher
     * require.
     */
    var maxLengthItem = 0
    var minLengthItem = 0
    /**
     * Holds the running countdown so setupTimer can cancel it before starting a new one; otherwise
     * two timers would write to the same label.
     */
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are put under these keys by newInstance; both stay null when the fragment is
        // created without them.
        param1 = arguments?.getString("param1")
        param2 = arguments?.getString("param2")
    }

    /* The SMS Verification code*/
    private val SMS_CONSENT_REQUEST: Int = 200

    /**
     * Listens for the Play services SMS retrieval broadcast; on success it launches the consent
     * intent the broadcast carries, and the result comes back in onActivityResult under
     * SMS_CONSENT_REQUEST.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras


                // Only SUCCESS is handled below, so any other status code, such as a timeout,
                // leaves the boxes for manual entry.
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as com.google.android.gms.common.api.Status


                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent = extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        // If no activity can show the consent dialog the exception is swallowed
                        // and the user types the code instead.
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }


    /**
     * Inflates the binding and sets the toolbar title through the host activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSignupVerificationBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.signup_verification))
        return binding.root
    }

    /**
     * Listeners and observers are attached once per view here, before onStart builds the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupViewModel()
    }

    /**
     * Views and the adapter are rebuilt each time the fragment becomes visible again; listeners
     * and observers are set up once per view in onViewCreated.
     */
    override fun onStart() {
        super.onStart()
        setupViews()
        setupAdapter()
        // Logs a screen view each time the fragment starts, so returning from another screen
        // counts again.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
    }

    /**
     * Reads the phone check result once, without observing it; the login-with-password link
     * appears only when a previous check marked the number as existing, and nothing here hides it
     * again.
     */
    private fun setupViews() {
        val checkPhoneEvent = loginSignupViewModel.checkPhoneResponse.value
        val userType = checkPhoneEvent?.peekContent()?.data?.userType

        if(userType=="existing"){
            binding.txtLoginWithPwd.visibility =View.VISIBLE
        }
    }

    private fun setupAdapter() {
        // Each country becomes a CountryCodeItems with its lengths converted to Int; the adapter
        // also receives the damPath, the view model and selectItemListener as its selection
        // callback.
        countryItemList = cmsRepository.aemCountryCode.countries
        val countryCodeItems = ArrayList<CountryCodeItems>()
        for (country in countryItemList) {
            countryCodeItems.add(
                CountryCodeItems(
                    country.countryFlag,
                    country.countryCode,
                    country.countryName,
                    country.maxLength.toInt(),
                    country.minLength.toInt()
                )
            )
        }
        val adapter = CountryCodeAdapter(
            cmsRepository.aemCountryCode.damPath,
            countryCodeItems,
            loginSignupViewModel,
            this::selectItemListener
        )

        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = adapter

    }

    /**
     * Called by the adapter with the tapped row's position. It hides the list, clears any number
     * typed for the previous country, and loads the flag from cmsBaseUrl + damPath + the country's
     * flag path.
     */
    private fun selectItemListener(position:Int) {

        binding.recyclerCountryCode.visibility = View.GONE
        binding.editTextMobileNumber.text.clear()
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath +countryItemList[position].countryFlag)
        binding.txtCountryCode.text = countryItemList[position].countryCode

    }

    /**
     * Wraps a string as an Editable so it can be assigned as a field's text.
     */
    private fun toEditable(text: String): Editable {
        return Editable.Factory.getInstance().newEditable(text)
    }

    /**
     * Saves the entered code and number to the view model, then sends the phone check from a
     * coroutine. The values are read back from loginDetails, so the request uses exactly what was
     * stored; the result arrives through checkPhoneResponse, observed in setupViewModel.
     */
    private fun checkMobileNo(){

        val code: String = binding.txtCountryCode.text.toString()
        val mobileNo: String = binding.editTextMobileNumber.text.toString()
        val mobileDetails = LoginDetailsMobile(countryCode = code, phoneNumber = mobileNo)
        loginSignupViewModel.setLoginDetails(mobileDetails)


        GlobalScope.launch {
            supervisorScope {
                val loginDetails = loginSignupViewModel.loginDetails.value
                val countryCode = loginDetails?.countryCode!!
                val mobileNumber = loginDetails?.phoneNumber!!
                val checkPhoneRequest = CheckPhoneRequest(
                    countryCode,
                    mobileNumber,
                    true)
                loginSignupViewModel.checkPhoneUser(checkPhoneRequest)
            }
        }
    }

    /**
     * Counts down three minutes in one-second ticks; when it ends, the resend link and its message
     * become visible. It is started on a successful phone check and after each successful resend.
     */
    private fun setupTimer() {
        val timeMillis = TimeUnit.MINUTES.toMillis(3)
        if (timer != null) timer!!.cancel()
        timer = object : CountDownTimer(timeMillis, 1000) {
            override fun onTick(millis:Long) {
                // Formats mm:ss: for 125000 ms, minutes are 2 and seconds are 125 - 120 = 5,
                // giving 02:05.
                val timerString: String = String.format(
                    Locale.ENGLISH,
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millis
                        )
                    )
                )
                binding.txtCountdownTimer.text = timerString
            }

            override fun onFinish() {
                binding.txtResendCode.visibility = View.VISIBLE
                binding.txtMsg2.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Wires the four LiveData streams that drive the screen: country selection, phone check,
     * access token and resend. All use viewLifecycleOwner, so they stop with the view and are
     * added again on the next onViewCreated.
     */
    private fun setupViewModel() {

        // Changing country clears nothing here; it resets the length limits from the selected item
        // and re-attaches the text watcher so only one copy is active.
        loginSignupViewModel.countryCode.observe(viewLifecycleOwner, Observer { countryCode ->
            binding.txtCountryCode.text = toEditable(countryCode.txtCountryCode)
            // The observer delivers only once the view lifecycle is started, which follows
            // onStart, so setupAdapter has filled countryItemList; the !! assumes the chosen code
            // is in that list.
            val selectedCountry =
                countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
            binding.countryIcon.load(
                AAIAppHelper.cmsBaseUrl +
                        cmsRepository.aemCountryCode.damPath + selectedCountry!!.countryFlag
            )

            maxLengthItem = countryCode.maxLengthItem
            minLengthItem = countryCode.minLengthItem
            // Example: a country with maxLengthItem 10 caps the field at ten characters; assigning
            // filters replaces any earlier cap.
            binding.editTextMobileNumber.filters = arrayOf(
                InputFilter.LengthFilter(
                    maxLengthItem
                )
            )
            binding.editTextMobileNumber.removeTextChangedListener(textWatcher)
            binding.editTextMobileNumber.addTextChangedListener(textWatcher)
        })

        loginSignupViewModel.checkPhoneResponse.observe(
            viewLifecycleOwner,
            Observer {
                it?.let { event ->
                    val resource = event.peekContent()

                    // Success restarts the countdown; the userType in the same result is read
                    // later by Continue and setupViews.
                    if (resource?.status == Status.SUCCESS) {
                        setupTimer()
                    } else if (event.peekContent().status == Status.ERROR) {
                        // A missing message becomes empty snackbar text, and the loader is hidden
                        // before the snackbar shows.
                        val message = event.peekContent().message ?: ""
                        activity?.let {
                            Utils.hideLoader(it)
                            Utils.showSnackbar(it, message)
                        }
                    }
                }
            }
        )

        // A successful token response stores the access token on the view model; an error expects
        // a JSON body with a message field.
        loginSignupViewModel.getAccessToken().observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS) {
                loginSignupViewModel.setAuthToken(it.data?.accessToken)
            } else if (it.status == Status.ERROR) {
                val jsonObject = JSONObject(it.message)
                activity?.let { activity ->
                    Utils.hideLoader(activity)
                    Utils.showSnackbar(activity, jsonObject.get("message").toString())
                }
            }
        })

        // After a resend, navFlow becomes resendOtp so verifyPhoneOtp takes the refId from this
        // response instead of the phone check, and the countdown starts over.
        loginSignupViewModel.resendOtpResponse.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS) {
                activity?.let { activity ->
                    Utils.showSnackbar(activity, "Resend otp successful")
                }
                loginSignupViewModel.navFlow = "resendOtp"
                setupTimer()
            } else if (it.status == Status.ERROR) {
                val jsonObject = JSONObject(it.message)
                activity?.let { activity ->
                    Utils.hideLoader(activity)
                    Utils.showSnackbar(activity, jsonObject.get("message").toString())
                }
            }
        })

    }

    private fun setupListeners() {

        binding.txtThree.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Both legal links store the page URL and a navFlow label on the view model, then
                // navigate to hyperLinkFragment.
                val url = AAIAppHelper.cmsBaseUrl + "/privacy-policy"
                Utils.write("url=="+url )
                loginSignupViewModel.webUrl = url
                loginSignupViewModel.navFlow = "Privacy Policy"
                findNavController().navigate(R.id.hyperLinkFragment)
            }
            })

        binding.txtFive.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val url = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                Utils.write("url=="+url )
                loginSignupViewModel.webUrl = url
                loginSignupViewModel.navFlow = "Terms of Service"
                findNavController().navigate(R.id.hyperLinkFragment)
            }
        })

        // Tapping the code toggles the country list, while a tap on the parent layout only closes
        // it.
        binding.countryCode.setOnClickListener {
            binding.recyclerCountryCode.visibility = if (binding.recyclerCountryCode.visibility == View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.parentLayout.setOnClickListener { if (binding.recyclerCountryCode.visibility == View.VISIBLE) {
            binding.recyclerCountryCode.visibility = View.GONE

        } }

        // Continue checks the length, then branches on the last phone check. Because the field is
        // capped at maxLengthItem, only exactly that many digits pass: with a limit of 10, nine
        // digits shows "Enter 10 digit mobile no.".
        binding.btnContinue.setOnClickListener {
            if(binding.editTextMobileNumber.text.isNullOrEmpty()){
                activity?.let {
                    Utils.showSnackbar(it, "Please enter mobile number")
                }
            }else if(binding.editTextMobileNumber.text.length<maxLengthItem){
                activity?.let {
                    Utils.showSnackbar(it, "Enter $maxLengthItem digit mobile no.")
                }
            }else{
                // Any exception thrown here, including a missing refId in verifyPhoneOtp or an
                // unparsable message below, ends in the generic snackbar.
                try {
                    val checkPhoneResponse = loginSignupViewModel.checkPhoneResponse.value
                    // Only new users go on to verify the code. Existing users get a message, and
                    // with no userType, for example when no check has succeeded, the message field
                    // of the stored response's JSON is shown.
                    if(checkPhoneResponse?.peekContent()?.data?.userType== "new"){
                        verifyPhoneOtp()
                    }else if(checkPhoneResponse?.peekContent()?.data?.userType== "existing"){
                        activity?.let {
                            Utils.showSnackbar(it, "Mobile number already exist")
                        }
                    }else{
                        activity?.let {
                            val checkPhoneResponse = loginSignupViewModel.checkPhoneResponse.value
                            val message = checkPhoneResponse?.peekContent()?.message
                            Utils.showSnackbar(it, JSONObject(message).optString("message"))
                        }
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                    activity?.let {
                        Utils.showSnackbar(it, "Something went wrong, please try again")
                    }
                }
            }
        }

        binding.txtResendCode.setOnClickListener {
            resendOtp()
        }

        binding.txtLoginWithPwd.setOnClickListener {
            findNavController().navigate(R.id.loginUsingPwdFragment)
        }

        // The four code boxes in order. Focus moves forward on each typed digit and back when a
        // box is emptied; setOTP triggers the same moves as it fills them.
        val otpList = listOf(
            binding.editTextOTP1,
            binding.editTextOTP2,
            binding.editTextOTP3,
            binding.editTextOTP4
        )

        otpList.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Move focus to the next EditText when a character is entered
                    if (s.toString().length == 1) {
                        // The last box has no next field, so focus stays there.
                        if (index < otpList.size - 1) {
                            otpList[index + 1].requestFocus()
                        }
                    } else if (s.toString().isEmpty()) {
                        // Move focus to the previous EditText if backspace is pressed
                        if (index > 0) {
                            otpList[index - 1].requestFocus()
                        }
                    }
                }
            })
        }

    }

    /**
     * Builds and sends the code check, then goes on to the token exchange on success. The refId is
     * chosen before the coroutine starts: after a resend it comes from resendOtpResponse,
     * otherwise from the phone check, and a missing one throws into Continue's catch.
     */
    private fun verifyPhoneOtp(){
        val refId: String = if (loginSignupViewModel.navFlow=="resendOtp") {
            loginSignupViewModel.resendOtpResponse.value?.data?.refId!!
        }else{
            loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.refId!!
        }

      GlobalScope.launch {
            supervisorScope {
                val countryCode = loginSignupViewModel.loginDetails.value?.countryCode.toString()
                val mobileNumber = loginSignupViewModel.loginDetails.value?.phoneNumber.toString()
                // The code is the four boxes joined in order, e.g. 4, 7, 1, 9 gives 4719;
                // activateNowFlag is sent as Y or N.
                val otp =
                    binding.editTextOTP1.text.toString() +
                            binding.editTextOTP2.text.toString() +
                            binding.editTextOTP3.text.toString() +
                            binding.editTextOTP4.text.toString()

                val verifyPhoneOtpRequest = VerifyPhoneOtpRequest(
                    AAIAppHelper.codeChallenge,
                    "Explicit",
                    countryCode,
                    if (loginSignupViewModel.activateNowFlag) "Y" else "N",
                    false,
                    otp,
                    mobileNumber,
                    true,
                    true,
                    AAIAppHelper.redirectUrl,
                    refId
                )

                // The status comes from the returned result, while the auth code is read from
                // phoneOtpResponse on the view model.
                val verifyPhoneResponse = loginSignupViewModel.verifyPhoneOtpUser(verifyPhoneOtpRequest)

                if(verifyPhoneResponse.status == Status.SUCCESS){
                    // A missing auth code is passed on as an empty string.
                    accessToken(loginSignupViewModel.phoneOtpResponse.value?.data?.authCode ?: "")
                }
                if(verifyPhoneResponse.status == Status.ERROR){
                    val jsonObject = JSONObject(verifyPhoneResponse.message)
                    activity?.let {
                        Utils.hideLoader(it)
                        Utils.showSnackbar(it, jsonObject.get("message").toString())
                    }
                }
            }
        }
    }

    /**
     * Exchanges the auth code, paired with the stored codeVerifier, for a token through
     * accessTokenCheck. It runs on the main dispatcher because it navigates. On true it first
     * requests the membership when activateNowFlag is set, then opens personal info; on false it
     * stays on this screen.
     */
    private fun accessToken(authcode:String){
        val accessTokenRequest = AccessTokenRequest(
            AAIAppHelper.codeVerifier
        )

        val accessTokenRequestWrapper = AccessTokenRequestWrapper(
            accessTokenRequest,
            authcode
        )

        GlobalScope.launch(Dispatchers.Main) {
            supervisorScope {
                val accessTokenCheck = loginSignupViewModel.accessTokenCheck(requireActivity(),accessTokenRequestWrapper)
                if(accessTokenCheck){
                        if (loginSignupViewModel.activateNowFlag) addMemberShip()
                        findNavController().navigate(R.id.personalInfoFragment)
                }
            }
        }
    }

    /**
     * Sends the membership request with the stored auth token as a Bearer header. addMembership is
     * called from a non-suspending function, so accessToken navigates right after it returns.
     */
    private fun addMemberShip(){
        // The first value depends only on whether environmentName is prod.
        val addMemberShipRequest = AddMemberShipRequest(
            if(AAIAppHelper.environmentName=="prod") "NP01" else "1",
            "Complementary",
            "NeuPass"
        )
        val token = "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
        val addMemberShipRequestWrapper = AddMemberShipRequestWrapper(addMemberShipRequest,token)
        loginSignupViewModel.addMembership(addMemberShipRequestWrapper)
    }

    /**
     * Asks the view model to resend the code for the stored refId; the outcome is handled by the
     * resendOtpResponse observer.
     */
    private fun resendOtp(){
        val refId:String = loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.refId!!
        val resendOtpRequest = ResendOtpRequest(refId)
        loginSignupViewModel.resendOtp(resendOtpRequest)
    }

    /**
     * Matches the first run of four consecutive digits anywhere in the text, because the empty
     * alternative lets a match start at any position; "Code 4719" yields 4719 and "12345" yields
     * 1234.
     */
    var p: Pattern =
        Pattern.compile("(|^)\\d{4}") // when extracting your 4 digit verification code from sms

    /**
     * Attached only by the countryCode observer. Each edit reapplies the current limit, and
     * whenever the trimmed text reaches exactly maxLengthItem the phone check starts, before
     * Continue is pressed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        }

        override fun afterTextChanged(s: Editable?) {
            if(s!!.trim().length == maxLengthItem){
                checkMobileNo()
            }
        }
    }


    /**
     * Registers the SMS receiver while the fragment is in front; the SmsRetriever.SEND_PERMISSION
     * argument restricts which senders can deliver the broadcast.
     */
    override fun onResume() {
        /* The SMS Verification code*/
        val intentFilter: IntentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        requireActivity().registerReceiver(
            smsVerificationReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )

        super.onResume()
    }

    /**
     * Unregisters the receiver that onResume registered; the two calls must stay paired, since
     * unregistering a receiver that is not registered throws.
     */
    override fun onPause() {
        super.onPause()
        /* The SMS Verification code*/
        requireActivity().unregisterReceiver(smsVerificationReceiver)
    }

    /**
     * Handles the consent dialog result: on RESULT_OK the SMS text is searched with p and the
     * first four-digit run goes to setOTP, while a message without one shows a toast. A cancelled
     * dialog is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /* The SMS Verification code*/
        when (requestCode) {
            SMS_CONSENT_REQUEST ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Get SMS message content
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // Extract one-time code from the message and complete verification
                    if (message != null) {
                        val matcher: Matcher = p.matcher(message)
                        if (matcher.find()) {
                            val finalOTP = matcher.group(0)
                            setOTP(finalOTP)
                        }else{
                            Toast.makeText(context, "please enter otp", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
        }
    }

    /**
     * Puts one digit in each box and presses Continue, so a code read from SMS is submitted
     * without user action; strings of any other length are ignored.
     */
    fun setOTP(message:String){
        if (message.length == 4) {
            binding.editTextOTP1.text = Editable.Factory.getInstance().newEditable(message[0].toString())
            binding.editTextOTP2.text = Editable.Factory.getInstance().newEditable(message[1].toString())
            binding.editTextOTP3.text = Editable.Factory.getInstance().newEditable(message[2].toString())
            binding.editTextOTP4.text = Editable.Factory.getInstance().newEditable(message[3].toString())

            binding.btnContinue.performClick()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         *
         * @return A new instance of fragment SignupVerificationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SignupVerificationFragment().apply {
                // Stored under the same keys that onCreate reads.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
