/*
 * Runs the one-time-code step shared by phone signup, email signup and both forgot-password flows.
 * It shows four single-digit code fields, and once a response arrives that sends a code, it
 * enables the fields and starts a three-minute resend countdown. On Continue, it sends the typed
 * code to one of four verify routes, chosen by navIndicator and navFlow. All state passes through
 * the activity-scoped LoginSignupViewModel: earlier screens fill the check-phone, check-email and
 * send responses that the observers here react to, and those observers also pick the refId the
 * verify call uses. While the fragment is resumed, an SMS Retriever receiver asks the user's
 * consent to read an incoming message; the first four digits found fill the fields and press
 * Continue. A verified signup code is exchanged for an access token and then customer data, using
 * package-level coroutines that receive this fragment.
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
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSignupMobileVerificationBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddMemberShipRequest
import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequest
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status as status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpRequest
import com.drararex.AIX.view.fragment.loginSignup.discoverOffers as discoverOffersCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The host must be a MainActivity or null: onCreateView casts activity with as MainActivity?,
 * which throws for any other activity type.
 */
class SignupMobileVerificationFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException, so the timer callbacks and observers depend on onDestroyView
     * cancelling the timer and on viewLifecycleOwner removing observers.
     */
    private var _binding: FragmentSignupMobileVerificationBinding? = null
    internal val binding get() = _binding!!
    /**
     * At most one countdown is kept here: setupTimer cancels the old timer before it replaces it,
     * so repeated resends never leave two timers writing to txtMsg2.
     */
    var timer: CountDownTimer? = null
    private var navigateFlag = false
    /**
     * Set when a resend succeeds in the email signup flow, where navFlow must keep
     * "EmailSignupFlow"; verifyEmailOtpCoroutine then takes the resend refId. It lives on the
     * fragment, so a new instance starts with false.
     */
    private var emailOtpResent = false
    /**
     * Koin's sharedViewModel gives the activity-scoped instance, so values set on earlier screens
     * (loginDetails, navIndicator, navFlow, check responses) are visible here.
     * searchFlightViewModel, from viewModel, is scoped to this fragment alone.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    internal val searchFlightViewModel: SearchFlightViewModel by viewModel()
    internal val cmsRepository: CmsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SignupMobileVerificationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SignupMobileVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        /**
         * Held in the companion, so a single value is shared by every instance of this fragment
         * and outlives any one view.
         */
        var firstLogin: Boolean = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSignupMobileVerificationBinding.inflate(inflater, container, false)

        // A userType of "new" from either the phone check or the email check shows the terms block
        // and the signup title. Any other value, including no response yet, hides the terms block
        // and uses the mobile-verification title. setupViews and the check observers adjust this
        // visibility further.
        if(loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.userType == "new" || loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.userType == "new") {
            binding.termsAndConditionLayout.visibility = View.VISIBLE
            val activity = activity as MainActivity?
            activity?.getToolBar(getString(R.string.signup_verification))
        } else {
            binding.termsAndConditionLayout.visibility = View.GONE
            val activity = activity as MainActivity?
            activity?.getToolBar(getString(R.string.signup_mobile_verification))
        }
        return binding.root
    }

    /**
     * setupViews disables the code fields before setupViewModel attaches observers. LiveData hands
     * an existing value to an observer only once the view lifecycle reaches started, and that
     * delivery re-enables the fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupViewModel()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is cleared, because onTick and onFinish write
        // to binding views and would throw once _binding is null.
        timer?.cancel()
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Only an explicit false greys the login-with-password link; true, or a missing
        // check-phone response (null), keeps it orange. The link's click listener uses the same
        // test to disable it.
        if (loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.passwordSetFlag == false) {
            binding.txtLoginWithPwd.setTextColor(resources.getColor(R.color.duration))
        } else {
            binding.txtLoginWithPwd.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_orange_FF6423
                )
            )
        }
        // Prepare analytics params
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass,
                0
            )
        )
    }

    /**
     * Hides the password link and the terms block in both forgot-password flows, then re-shows the
     * link for an existing email user who is outside those flows.
     */
    private fun setupViews() {
        if (loginSignupViewModel.navIndicator.value?.equals("ForgotPassword") == true ||
            loginSignupViewModel.navIndicator.value?.equals("ForgotPasswordEmail") == true
        ) {
            binding.txtLoginWithPwd.visibility = View.GONE
            binding.termsAndConditionLayout.visibility = View.GONE
        }

        if (loginSignupViewModel.navFlow == "EmailSignupFlow") {
            // Shown only for an existing user outside both forgot-password flows.
            if (loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.userType == "existing" &&
                loginSignupViewModel.navIndicator.value != "ForgotPassword" &&
                loginSignupViewModel.navIndicator.value != "ForgotPasswordEmail"
            ) {
                binding.txtLoginWithPwd.visibility = View.VISIBLE
                binding.termsAndConditionLayout.visibility = View.GONE
            }
        }

        // The fields stay disabled until a check-phone or check-email response reports SUCCESS, so
        // no code can be typed before one has been sent.
        binding.editTextOTP1.isEnabled = false
        binding.editTextOTP2.isEnabled = false
        binding.editTextOTP3.isEnabled = false
        binding.editTextOTP4.isEnabled = false


    }

    /**
     * Restarts the resend countdown. Both resend views are hidden first, and the first onTick,
     * which comes right after start(), shows the time left in place of the "not received" text.
     */
    private fun setupTimer() {
        // 3 minutes is 180000 ms, ticking every 1000 ms.
        val defaultMillis = TimeUnit.MINUTES.toMillis(3)

        timer?.cancel()
        binding.txtResendCode.visibility = View.GONE
        binding.txtMsg2.visibility = View.GONE
        binding.txtMsg2.setText(R.string.not_received_code)
        timer = object : CountDownTimer(defaultMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.txtResendCode.visibility = View.GONE
                binding.txtMsg2.visibility = View.VISIBLE
                // Minutes and the remaining seconds are both zero-padded to two digits. For
                // example, 125000 ms gives toMinutes 2 and toSeconds 125 % 60 = 5, so the text
                // reads "02:05".
                binding.txtMsg2.text = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
            }

            // Only when the countdown ends does the resend link appear; the resend observer calls
            // setupTimer again, which hides the link once more.
            override fun onFinish() {
                binding.txtMsg2.visibility = View.GONE
                binding.txtResendCode.visibility = View.VISIBLE
            }
        }
        timer?.start()
    }

    override fun onResume() {
        // The receiver is registered in onResume and unregistered in onPause, so it listens only
        // while the fragment is resumed. The two calls must stay paired, because unregistering a
        // receiver that is not registered throws IllegalArgumentException. Passing
        // SmsRetriever.SEND_PERMISSION means only senders holding that permission can deliver the
        // broadcast.
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        requireActivity().registerReceiver(
            smsVerificationReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
        super.onResume()
    }


    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(smsVerificationReceiver)
    }


    /**
     * Request code that onActivityResult matches to recognise the SMS consent result.
     */
    private val SMS_CONSENT_REQUEST = 200
    /**
     * Follows the SMS User Consent flow. A SUCCESS status carries a consent intent, which is
     * started for a result so the user can allow reading that one message. Any other status code,
     * such as a timeout, matches no branch and is ignored.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus: Status =
                    extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult and not only to the activity's.
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                            // No activity can show the SMS consent prompt
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK with data means the user allowed reading the message. A refusal
            // returns another result code and leaves the fields untouched.
            SMS_CONSENT_REQUEST ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Get SMS message content
                    var message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    if (message != null) {
                        // Only the first match is used. For "Your code is 4821, valid 3 min",
                        // find() stops at "4821", which setOTP spreads over the four fields.
                        val matcher = p.matcher(message)
                        if (matcher.find()) {
                            val finalOTP = matcher.group(0) // extraction of verification code from sms string
                            setOTP(finalOTP)
                        } else
                            Toast.makeText(context, "please enter otp", Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    /**
     * The empty alternative in (|^) makes the start anchor optional, so the pattern matches the
     * first four digits in a row anywhere in the text. In "code 123456", group(0) is "1234".
     */
    var p: Pattern =
        Pattern.compile("(|^)\\d{4}") // when extracting your 4 digit verification code from sms

    fun setOTP(message: String) {
        // Any length other than four is ignored. Each setText fires the focus-moving TextWatcher,
        // so focus ends on the last field. performClick then runs the same verify route as a tap
        // on Continue.
        if (message.length == 4) {
            binding.editTextOTP1.setText(
                Editable.Factory.getInstance().newEditable(message[0].toString())
            )
            binding.editTextOTP2.setText(
                Editable.Factory.getInstance().newEditable(message[1].toString())
            )
            binding.editTextOTP3.setText(
                Editable.Factory.getInstance().newEditable(message[2].toString())
            )
            binding.editTextOTP4.setText(
                Editable.Factory.getInstance().newEditable(message[3].toString())
            )
            binding.btnContinue.performClick()
        }
    }

    private fun setupViewModel() {
        // Null values are skipped. The loader is shown on every other delivery and hidden in the
        // SUCCESS and ERROR branches.
        loginSignupViewModel.checkPhoneResponse.observe(viewLifecycleOwner, Observer {
            if (it == null)
                return@Observer

            activity?.let { Utils.showLoader(it) }
            when (it.peekContent().status) {
                status.SUCCESS -> {
                    activity?.let { Utils.hideLoader(it) }
                    // The timer starts only on the first delivery of this event. A later delivery,
                    // such as when the view is rebuilt, only re-enables the fields and sets the
                    // link.
                    if (it.getContentIfNotHandled() != null) {
                        setupTimer()
                    }
                    binding.editTextOTP1.isEnabled = true
                    binding.editTextOTP2.isEnabled = true
                    binding.editTextOTP3.isEnabled = true
                    binding.editTextOTP4.isEnabled = true

                    // An existing phone user sees the password link only outside the
                    // forgot-password flows; inside them, both the link and the terms block are
                    // hidden. A "new" user keeps the layout chosen in onCreateView.
                    if (loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.userType == "existing") {

                        if (loginSignupViewModel.navIndicator.value != "ForgotPassword" &&
                            loginSignupViewModel.navIndicator.value != "ForgotPasswordEmail"
                        ) {
                            binding.txtLoginWithPwd.visibility = View.VISIBLE
                            binding.termsAndConditionLayout.visibility = View.GONE
                        } else {
                            binding.txtLoginWithPwd.visibility = View.GONE
                            binding.termsAndConditionLayout.visibility = View.GONE
                        }
                    }
                }
                status.ERROR -> {
                    // The error message is parsed as a JSON object and its "message" field is
                    // shown. A message that does not parse shows a generic error instead.
                    val json = try {
                        JSONObject(it.peekContent().message ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    activity?.let { activity ->
                        Utils.hideLoader(activity)
                        Utils.showSnackbar(activity, json?.optString("message") ?: getString(R.string.error_something_wrong))
                    }
                    // A failed phone check sends the user back to the previous screen after the
                    // snackbar.
                    findNavController().popBackStack()
                }
                else -> {}
            }
        })

        // Unlike the check responses, this value is not event-wrapped, so its status is read
        // directly and a re-delivery repeats the snackbar and the timer restart.
        loginSignupViewModel.resendOtpResponse.observe(viewLifecycleOwner, Observer { response ->
            if (response == null)
                return@Observer

            when (response.status) {
                status.SUCCESS -> {
                    activity?.let {
                        Utils.showSnackbar(
                            it,
                            "Resend otp successful"
                        )
                    }
                    // Tells the OTP verify call to take the refId from the resend response rather
                    // than the first check response. The email signup flow keeps its flow name.
                    if (loginSignupViewModel.navFlow == "EmailSignupFlow") emailOtpResent = true
                    else loginSignupViewModel.navFlow = "resendOtp"
                    setupTimer()
                }
                status.ERROR -> {
                    activity?.let { Utils.hideLoader(it) }
                    val json = try { JSONObject(response.message ?: "") } catch (e: Exception) { null }
                    activity?.let { Utils.hideLoader(it) }
                    activity?.let { Utils.showSnackbar(it, json?.optString("message") ?: getString(R.string.error_something_wrong)) }
                }
                else -> {}
            }
        })

        // The flag sits on the shared view model and is set before navigating. When this view is
        // rebuilt, for example on returning from the create-password screen, the re-delivered
        // SUCCESS therefore returns early instead of navigating again.
        loginSignupViewModel.verifyForgotPwdMobileResponse.observe(viewLifecycleOwner, Observer {
            if (loginSignupViewModel.verifyForgotPwdMobileFlag) {
                return@Observer
            }
            when (it.status) {
                status.SUCCESS -> {
                    loginSignupViewModel.verifyForgotPwdMobileFlag = true
                    findNavController().navigate(R.id.signupCreatePwdFragment)
                }
                status.ERROR -> {
                    activity?.let { activity ->
                        val json = JSONObject(it.message)
                        val errorMsg = json.getString("message")
                        Utils.showSnackbar(activity, errorMsg)
                        Utils.hideLoader(activity)
                    }
                }
                else -> {}
            }
        })

        // Same guard as the mobile observer above, with its own flag. On ERROR only the loader is
        // hidden; no message is shown.
        loginSignupViewModel.verifyForgotPwdEmailResponse.observe(viewLifecycleOwner, Observer {
            if (loginSignupViewModel.verifyForgotPwdEmailFlag) {
                return@Observer
            }
            when (it.status) {
                status.SUCCESS -> {
                    loginSignupViewModel.verifyForgotPwdEmailFlag = true
                    findNavController().navigate(R.id.signupCreatePwdFragment)
                }
                status.ERROR -> {
                    activity?.let { Utils.hideLoader(it) }
                }
                else -> {}
            }
        })

        loginSignupViewModel.checkEmailResponse.observe(viewLifecycleOwner, Observer {
            if (it == null)
                return@Observer

            when (it.peekContent().status) {
                status.SUCCESS -> {
                    // On first delivery the timer starts. A later re-delivery, when the event has
                    // already been handled, sends nothing, so the OTP already sent stays valid.
                    if (it.getContentIfNotHandled() != null) {
                        setupTimer()
                    }
                    binding.editTextOTP1.isEnabled = true
                    binding.editTextOTP2.isEnabled = true
                    binding.editTextOTP3.isEnabled = true
                    binding.editTextOTP4.isEnabled = true

                    // Same condition as in setupViews: an existing email user outside both
                    // forgot-password flows.
                    if (loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.userType == "existing" &&
                        loginSignupViewModel.navIndicator.value != "ForgotPassword" &&
                        loginSignupViewModel.navIndicator.value != "ForgotPasswordEmail"
                    ) {
                        binding.txtLoginWithPwd.visibility = View.VISIBLE
                        binding.termsAndConditionLayout.visibility = View.GONE
                    }
                }
                status.ERROR -> {
                    // A body that does not parse as JSON, or a null message, falls back to the
                    // generic error text, as in the phone check observer.
                    val json = try { JSONObject(it.peekContent().message ?: "") } catch (e: Exception) { null }
                    activity?.let {
                        Utils.hideLoader(it)
                        Utils.showSnackbar(it, json?.optString("message") ?: getString(R.string.error_something_wrong))
                    }
                    findNavController().popBackStack()
                }
                else -> {}
            }
        })


        // peekContent does not consume the event, so every delivery restarts the countdown in the
        // email forgot-password flow, including deliveries when the view is rebuilt.
        loginSignupViewModel.sendForgotPwdEmailOTPResponse.observe(viewLifecycleOwner, Observer {
            if (loginSignupViewModel.navIndicator.value?.equals("ForgotPasswordEmail") == true) {
                when (it.peekContent().status) {
                    status.SUCCESS -> {
                        setupTimer()
                    }
                    else -> {}
                }
            }
        })

        // Same pattern for the mobile forgot-password flow: it reacts only when navIndicator is
        // "ForgotPassword" and only restarts the timer.
        loginSignupViewModel.sendForgotPasswordMobileOTPResponse.observe(viewLifecycleOwner, Observer {
            if (loginSignupViewModel.navIndicator.value?.equals("ForgotPassword") == true) {
                when (it.peekContent().status) {
                    status.SUCCESS -> {
                        setupTimer()
                    }
                    else -> {}
                }
            }
        })

        // On SUCCESS, offers are requested with the data held by fetchCustomerResponseV3, not with
        // the value delivered to this observer.
        loginSignupViewModel.customerFetchResponse.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                status.SUCCESS -> {
                    discoverOffers(loginSignupViewModel.fetchCustomerResponseV3().value?.data)
                }
                else -> {}
            }
        })
    }

    private fun setupListeners() {
        // A checkEmailFlag of 1 selects the email wording and address; any other value shows the
        // phone number. For example, countryCode "91" and phoneNumber "9876543210" give "+91
        // 9876543210".
        if (LoginOrSignupFragment.checkEmailFlag == 1) {
            binding.txtMsg.text = "OTP sent to the email id given below"
            binding.txtMobileNo.text = loginSignupViewModel.loginDetailsEmail.value?.email
        } else {
            binding.txtMsg.text = "OTP sent to the number given below"
            binding.txtMobileNo.text = "+${loginSignupViewModel.loginDetails.value?.countryCode} ${loginSignupViewModel.loginDetails.value?.phoneNumber}"
        }

        // The order of checks matters: the forgot-password indicators come before navFlow, so
        // those flows verify through their own requests even if navFlow is "EmailSignupFlow".
        // Anything else, including navFlow "resendOtp", goes to phone verification.
        binding.btnContinue.setOnClickListener {
            if (loginSignupViewModel.navIndicator.value?.equals("ForgotPassword") == true) {
                verifyForgotPasswordMobileOTP()
            } else if (loginSignupViewModel.navIndicator.value?.equals("ForgotPasswordEmail") == true) {
                verifyForgotPasswordEmailOTP()
            } else if (loginSignupViewModel.navFlow == "EmailSignupFlow") {
                verifyEmailOtp()
            } else {
                verifyPhoneOtp()
            }
            activity?.let{
                Utils.hideSoftKeyboard(it)
            }

        }

        binding.txtResendCode.setOnClickListener {
            resendOtp()
        }

        binding.txtLoginWithPwd.setOnClickListener {
            // Customer data is cleared before the password check, whichever branch follows.
            loginSignupViewModel.clearCustomerData()

            // Only an explicit false from the phone check disables the link, and later taps then
            // do nothing. In the email flow, checkPhoneResponse may hold nothing; null is not
            // false, so the tap navigates.
            if (loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.passwordSetFlag == false) {
                binding.txtLoginWithPwd.isClickable = false
                binding.txtLoginWithPwd.isEnabled = false
            } else {
                binding.txtLoginWithPwd.isClickable = true
                binding.txtLoginWithPwd.isEnabled = true
                findNavController().navigate(R.id.loginUsingPwdFragment)
            }
        }


        val otpETList =
            listOf(binding.editTextOTP1, binding.editTextOTP2, binding.editTextOTP3, binding.editTextOTP4)
        // Auto open next edit text/ open previous edit text
        otpETList.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty() && index < otpETList.size - 1) {
                        otpETList[index + 1].requestFocus()
                    } else if (s.isNullOrEmpty() && index > 0) {
                        otpETList[index - 1].requestFocus()
                    }
                }
            })
        }

        binding.txtChange.setOnClickListener {
            // This navigates to a new login-or-signup destination instead of popping back, so this
            // screen stays on the back stack beneath it.
            findNavController().navigate(R.id.loginOrSignupFragment)
        }

        binding.txtThree.setOnClickListener {
            // The page URL is built by appending a path to AAIAppHelper.cmsBaseUrl. The URL and a
            // label are stored on the shared view model for hyperLinkFragment.
            val webUrl = AAIAppHelper.cmsBaseUrl+"/privacy-policy"
            Utils.write("url==$webUrl")
            loginSignupViewModel.webUrl = webUrl
            loginSignupViewModel.navFlow = "Privacy Policy"
            findNavController().navigate(R.id.hyperLinkFragment)
        }

        binding.txtFive.setOnClickListener {
            val webUrl = AAIAppHelper.cmsBaseUrl+"/terms-and-conditions"
            Utils.write("url==$webUrl")
            loginSignupViewModel.webUrl = webUrl
            loginSignupViewModel.navFlow = "Terms of Service"
            findNavController().navigate(R.id.hyperLinkFragment)
        }
    }

    private fun verifyPhoneOtp() {
        var refId: String = ""

        // The resend refId is used only when navFlow is "resendOtp" and a resend response exists.
        // Otherwise the check-phone refId is used, and with neither, an empty string is sent.
        if (loginSignupViewModel.navFlow == "resendOtp" && loginSignupViewModel.resendOtpResponse.value != null) {
            refId = loginSignupViewModel.resendOtpResponse.value?.data?.refId ?: ""
        } else if (loginSignupViewModel.checkPhoneResponse.value != null) {
            refId = loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.refId ?: ""
        }
        // GlobalScope is not tied to this fragment, so the verify call continues after the view is
        // destroyed. The coroutine switches to the main thread before it touches views.
        GlobalScope.launch {
            verifyPhoneOtpCoroutine(refId)
        }
    }

    private fun verifyEmailOtp() {
        // Unlike verifyPhoneOtp, the refId is chosen inside the coroutine, in
        // verifyEmailOtpCoroutine.
        GlobalScope.launch {
            verifyEmailOtpCoroutine()
        }
    }

    internal fun addMemberShip(){
        // The first argument depends on whether AAIAppHelper.environmentName equals "prod". The
        // bearer token is the decrypted value stored under AAIAppHelper.AUTH_TOKEN.
        val addMemberShipRequest = AddMemberShipRequest(
            if (AAIAppHelper.environmentName ==
                "prod"
            ) "NP01" else "1",
            "Complementary",
            "NeuPass"
        )
        val addMemberShipRequestWrapper =
            AddMemberShipRequestWrapper(
                addMemberShipRequest,
                "Bearer " + Utils.getDecryptedString(
                    requireContext(),
                    AAIAppHelper.AUTH_TOKEN
                )
            )
        loginSignupViewModel.addMembership(addMemberShipRequestWrapper)
    }

    private fun accessToken(authcode: String?) {
        // The code verifier from AAIAppHelper is sent together with the auth code returned by the
        // verify call. A null auth code is sent as an empty string.
        val accessTokenRequest =
            AccessTokenRequest(AAIAppHelper.codeVerifier)
        val accessTokenRequestWrapper =
            AccessTokenRequestWrapper(
                accessTokenRequest,
                authcode ?: ""
            )

        GlobalScope.launch {
            accessTokenCoroutine(accessTokenRequestWrapper)
        }
    }

    internal fun fetchCustomerData() {
        // fetch customer details
        val authToken = "Bearer ${loginSignupViewModel.authToken.value!!}"

        GlobalScope.launch {
            fetchCustomerDataCoroutine(authToken)
        }
    }

    private fun discoverOffers(data: FetchCustomerResponseV3?) {
        // Without a network connection, no request is started and only a snackbar is shown.
        if (requireContext().let { Utils.isNetworkAvailable(it) }) {
            GlobalScope.launch {
                discoverOffersCoroutine(data)
            }
        } else {
            activity?.let {
                Utils.showSnackbar(
                    it,
                    getString(R.string.no_internet)
                )
            }
        }
    }

    private fun resendOtp(){
        // The refId always comes from the original check response, never from an earlier resend,
        // whatever the flow. Only the verify calls switch to the resend refId.
        var refId = ""
        if(loginSignupViewModel.navFlow == "EmailSignupFlow"){
            refId = loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.refId ?: ""
        } else{
            refId = loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.refId ?: ""
        }
        val resendOtpRequest =
            ResendOtpRequest(
                refId
            )
        loginSignupViewModel.resendOtp(resendOtpRequest)
    }

    private fun verifyForgotPasswordMobileOTP() {
        // The code is the four fields joined in order, so an empty field gives a shorter code. For
        // example, "1", "2", "" and "4" send "124". The refId is the one stored on the view model
        // as refID.
        val verifyForgotPwdMobileRequest =
            VerifyForgotPwdMobileRequest(
                loginSignupViewModel.loginDetails.value?.countryCode.toString(),
                binding.editTextOTP1.text.toString() + binding.editTextOTP2.text.toString() + binding.editTextOTP3.text.toString() + binding.editTextOTP4.text.toString(),
                loginSignupViewModel.loginDetails.value?.phoneNumber.toString(),
                loginSignupViewModel.refID
            )
        loginSignupViewModel.verifyForgotPasswordMobileOTP(verifyForgotPwdMobileRequest)
    }

    private fun verifyForgotPasswordEmailOTP() {
        // The !! throws if the forgot-password email send response has no refId, so this route
        // needs that send to have succeeded first.
        val verifyForgotPwdEmailRequest =
            VerifyForgotPwdEmailRequest(
                loginSignupViewModel.loginDetailsEmail.value?.email.toString(),
                binding.editTextOTP1.text.toString() + binding.editTextOTP2.text.toString() + binding.editTextOTP3.text.toString() + binding.editTextOTP4.text.toString(),
                loginSignupViewModel.sendForgotPwdEmailOTPResponse.value?.peekContent()?.data?.refId!!
            )
        loginSignupViewModel.verifyForgotPasswordEmailOTP(verifyForgotPwdEmailRequest)
    }

    private fun enteredOtp() = binding.editTextOTP1.text.toString() + binding.editTextOTP2.text.toString() +
            binding.editTextOTP3.text.toString() + binding.editTextOTP4.text.toString()

    /**
     * Verifies the phone OTP against refId; a verified code is exchanged for the access token, a
     * rejected one shows the server's message.
     */
    private suspend fun verifyPhoneOtpCoroutine(refId: String) = withContext(Dispatchers.Main) {
        // activateNowFlag is sent as "Y" or "N". The country code and phone number fall back to
        // empty strings when loginDetails is unset.
        val request = VerifyPhoneOtpRequest(
            AAIAppHelper.codeChallenge,
            "Explicit",
            loginSignupViewModel.loginDetails.value?.countryCode ?: "",
            if (loginSignupViewModel.activateNowFlag) "Y" else "N",
            false,
            enteredOtp(),
            loginSignupViewModel.loginDetails.value?.phoneNumber ?: "",
            true,
            true,
            AAIAppHelper.redirectUrl,
            refId
        )
        // verifyPhoneOtpUser suspends until the result arrives. SUCCESS leads to the token
        // exchange, ERROR shows the server message, and any other status does nothing.
        val response = loginSignupViewModel.verifyPhoneOtpUser(request)
        if (response.status == status.SUCCESS) {
            accessToken(response.data?.authCode)
        } else if (response.status == status.ERROR) {
            showErrorMessage(response.message)
        }
    }

    /**
     * Same as verifyPhoneOtpCoroutine for the e-mail OTP; a resend's refId takes the place of the
     * check-email one.
     */
    private suspend fun verifyEmailOtpCoroutine() = withContext(Dispatchers.Main) {
        // A resend refId takes priority when navFlow is "resendOtp" or emailOtpResent is set, as
        // long as a resend response exists; otherwise the check-email refId is used. For example,
        // after one successful resend in email signup, the code is verified against the resend's
        // refId.
        val refId = if ((loginSignupViewModel.navFlow == "resendOtp" || emailOtpResent) && loginSignupViewModel.resendOtpResponse.value != null)
            loginSignupViewModel.resendOtpResponse.value?.data?.refId ?: ""
        else loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.refId ?: ""
        val request = VerifyEmailOtpRequest(
            AAIAppHelper.codeChallenge,
            "Explicit",
            loginSignupViewModel.loginDetailsEmail.value?.email ?: "",
            false,
            enteredOtp(),
            true,
            true,
            AAIAppHelper.redirectUrl,
            refId
        )
        val response = loginSignupViewModel.verifyEmailOtpUser(request)
        if (response.status == status.SUCCESS) {
            accessToken(response.data?.authCode)
        } else if (response.status == status.ERROR) {
            showErrorMessage(response.message)
        }
    }

    /**
     * Hides the loader and shows the "message" field of a JSON error body. For example,
     * {"message":"Invalid OTP"} shows "Invalid OTP". A null, non-JSON or keyless body makes
     * getString or the parser throw, and the generic error string is shown.
     */
    private fun showErrorMessage(message: String?) {
        activity?.let {
            Utils.hideLoader(it)
            Utils.showSnackbar(it, try { JSONObject(message ?: "").getString("message") } catch (e: Exception) { getString(R.string.error_something_wrong) })
        }
    }

    private suspend fun accessTokenCoroutine(accessTokenRequestWrapper: AccessTokenRequestWrapper) = withContext(Dispatchers.Main) {
        // The wrapper is passed inside a Ref.ObjectRef holder together with this fragment, so
        // checkAccessToken can read and replace it; the call runs on the main thread.
        checkAccessToken(this@SignupMobileVerificationFragment, Ref.ObjectRef<AccessTokenRequestWrapper>().apply { element = accessTokenRequestWrapper })
    }

    private suspend fun fetchCustomerDataCoroutine(authToken: String) = withContext(Dispatchers.Main) {
        // FetchCustomerDataCoroutine is built with the fragment and the token holder, then invoked
        // with the withContext scope, so its work runs inside that main-thread scope.
        FetchCustomerDataCoroutine(this@SignupMobileVerificationFragment, Ref.ObjectRef<String>().apply { element = authToken })(this)
    }

}
