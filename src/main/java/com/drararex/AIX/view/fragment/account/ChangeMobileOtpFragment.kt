/*
 * Runs the one-time-code step for changing a signed-in customer's email or mobile. It shows the
 * current contact from the shared view model's customer response and asks the server to send a
 * code. It then collects four digits, verifies them, trades the returned auth code for an access
 * token and opens the edit screen. The flow is chosen by navIndicator ("changeEmail" or
 * "changePhone"), which is read again in setup, on Verify and in accessToken. Results come back
 * through LiveData held by the activity-scoped view model, so values from earlier screens may
 * already be there when observers attach; emailOtpResponse and resendAsked keep observers quiet
 * until this screen has made its own request. While resumed, a local "otp" broadcast can fill the
 * boxes and press Verify.
 */
package com.drararex.AIX.view.fragment.account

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
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentChangeMobileOtpBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequest
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.ResendOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpRequest
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.utils.Event
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ChangeMobileOtpFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentChangeMobileOtpBinding? = null
    /**
     * Non-null view of _binding, which onCreateView sets before any setup method runs; reading it
     * before then throws.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so its LiveData outlive
     * this fragment and are shared with the other screens of the account flow.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    /**
     * Becomes true only after verifyEmailOtp has sent a request; until then the emailOtpResponse
     * observer returns at once, so a result replayed from an earlier verify is not acted on.
     */
    private var emailOtpResponse: Boolean = false
    private var phoneOtpResponse: Boolean = false
    // Set once this screen asks for a resend. The resend result is shared with earlier screens and
    // replayed to a new observer, and such a leftover result must not switch verify to its refId.
    private var resendAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    private var phoneResponse: Boolean = false
    private var emailResponse: Boolean = false

    /**
     * A broadcast only fills the boxes when its "message" extra has exactly four characters, one
     * per box in order, and then presses Verify; for example "4821" fills 4, 8, 2, 1. Each setText
     * also fires the focus-moving TextWatcher below.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("otp", ignoreCase = true)) {
                val message = intent.getStringExtra("message")
                if (message != null && message.length == 4) {
                    binding.editTextOTP1.setText(Editable.Factory.getInstance().newEditable(message[0].toString()))
                    binding.editTextOTP2.setText(Editable.Factory.getInstance().newEditable(message[1].toString()))
                    binding.editTextOTP3.setText(Editable.Factory.getInstance().newEditable(message[2].toString()))
                    binding.editTextOTP4.setText(Editable.Factory.getInstance().newEditable(message[3].toString()))
                    binding.btnVerify.performClick()
                }
            }
        }
    }

    /**
     * Three minutes is 180000 ms, counted down in 1000 ms ticks.
     */
    val duration: Long = TimeUnit.MINUTES.toMillis(3)
    val timer: CountDownTimer = object : CountDownTimer(duration, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Seconds are total seconds minus whole minutes; for example 125000 ms gives 2 minutes
            // and 125 - 120 = 5 seconds, shown as "02:05". Locale.ENGLISH keeps the digits ASCII
            // whatever the device locale.
            val sDuration = String.format(
                Locale.ENGLISH,
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )
            binding.txtCountdownTimer.setText(sDuration)
        }

        // The resend link and txtMsg2 are made visible only when the countdown reaches zero.
        override fun onFinish() {
            binding.txtResendCode.visibility = View.VISIBLE
            binding.txtMsg2.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because setupViews, setupListeners and setupViewModel all read binding.
        _binding = FragmentChangeMobileOtpBinding.inflate(inflater,container,false)

        val activity = getActivity() as MainActivity?
        activity?.getToolBar(getString(R.string.personal_details))
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
                javaClass, 0))

        // setupViews sends the check request before setupViewModel attaches observers; the result
        // is not lost because LiveData hands its latest value to a new observer.
        setupViews()
        setupListeners()
        setupViewModel()

        return binding.root
    }

    /**
     * The receiver is registered in onResume and removed in onPause, so codes broadcast while the
     * screen is paused never reach it.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver,
            IntentFilter("otp"))
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
    }

    override fun onDestroyView() {
        // Stops the ticks so onTick and onFinish do not write to views after the view is gone.
        timer.cancel()
        super.onDestroyView()
    }

    private fun setupViews() {
        // Reads the customer response once, from its current value; if there is none, the text
        // views are set to null.
        val data = loginSignupViewModel.fetchCustomerResponseV3().value?.data
        binding.txtCountryCode.text = data?.primaryMobile?.isdCode
        binding.txtMobileNo.text = data?.primaryMobile?.phoneNumber
        binding.txtEmail.text = data?.primaryEmailId

        // The boxes are disabled only when both fields are exactly "". With no data,
        // data?.primaryMobile?.phoneNumber is null rather than "", so the else branch runs: the
        // boxes are enabled and the timer starts.
        if (data?.primaryMobile?.phoneNumber == "" && data?.primaryEmailId == "") {
            binding.editTextOTP1.isEnabled = false
            binding.editTextOTP2.isEnabled = false
            binding.editTextOTP3.isEnabled = false
            binding.editTextOTP4.isEnabled = false
        } else {
            binding.editTextOTP1.isEnabled = true
            binding.editTextOTP2.isEnabled = true
            binding.editTextOTP3.isEnabled = true
            binding.editTextOTP4.isEnabled = true
            setupTimer()
        }

        // The check calls read txtEmail, txtMobileNo and txtCountryCode, so they must run after
        // those views are filled above.
        if(loginSignupViewModel.navIndicator.value == "changeEmail") {
            binding.txtMsg1.text = "Change email Id"
            checkEmailId()
        }
        if(loginSignupViewModel.navIndicator.value == "changePhone") {
            binding.txtMsg1.text = "Change mobile number"
            checkMobileNo()
        }
    }

    private fun setupListeners() {
        binding.btnVerify.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Any navIndicator other than the two flow values makes Verify do nothing.
                if(loginSignupViewModel.navIndicator.value == "changeEmail") {
                    verifyEmailOtp()
                }
                if(loginSignupViewModel.navIndicator.value == "changePhone") {
                    verifyPhoneOtp()
                }

            }
        })

        val listOfMandatoryFields  : List<EditText>  = listOf(
            binding.editTextOTP1,
            binding.editTextOTP2,
            binding.editTextOTP3,
            binding.editTextOTP4,
        )
        // Move focus forward when a digit is entered and back when it is cleared
        listOfMandatoryFields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Only a length of exactly 1 moves forward and only empty moves back. The last box
                // does not move forward, the first does not move back, and pasted text of two or
                // more characters moves nothing.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().length == 1) {
                        if (index < listOfMandatoryFields.size - 1) {
                            listOfMandatoryFields[index + 1].requestFocus()
                        }
                    } else if (s.toString().isEmpty()) {
                        if (index > 0) {
                            listOfMandatoryFields[index - 1].requestFocus()
                        }
                    }
                }
            })
        }

        binding.txtResendCode.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                resendOtp()
            }
        })

        // Goes to personalDetailsFragment by destination id rather than popping the back stack.
        binding.btnCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findNavController().navigate(R.id.personalDetailsFragment)

            }
        })

    }

    private fun setupViewModel() {
        // The Event wrapper is read with peekContent, so a replayed result is handled again
        // whenever the observer attaches, for example after the view is recreated. ERROR parses
        // message as JSON, shows its "message" field and pops back. Any other status is ignored.
        loginSignupViewModel.checkEmailResponse.observe(viewLifecycleOwner, object : Observer<Event<Resource<CheckEmailResponse>>> {
            override fun onChanged(value: Event<Resource<CheckEmailResponse>>) {
                if(value.peekContent().status == Status.SUCCESS){
                    binding.editTextOTP1.isEnabled = true
                    binding.editTextOTP2.isEnabled = true
                    binding.editTextOTP3.isEnabled = true
                    binding.editTextOTP4.isEnabled = true
                    setupTimer()
                }else if (value.peekContent().status == Status.ERROR) {
                    val jsonObject = JSONObject(value.peekContent().message)
                    Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                    findNavController().popBackStack()
                }
            }
        })

        // On success accessToken reads authCode from this same LiveData's current value, so it
        // must run after the value is set. On error the loader is hidden and the server's message
        // is shown.
        loginSignupViewModel.emailOtpResponse.observe(viewLifecycleOwner, object : Observer<Resource<VerifyEmailOtpResponse>> {
            override fun onChanged(value: Resource<VerifyEmailOtpResponse>) {
                if(!emailOtpResponse) return
                if (value.status == Status.SUCCESS) {
                   accessToken()
                }else if (value.status == Status.ERROR) {
                    val jsonObject = JSONObject(value.message)
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                }
            }
        })

        // Mirrors the email check observer: success enables the four boxes and restarts the timer,
        // and an error shows the server message and pops back.
        loginSignupViewModel.checkPhoneResponse.observe(viewLifecycleOwner, object : Observer<Event<Resource<CheckPhoneResponse>>> {
            override fun onChanged(value: Event<Resource<CheckPhoneResponse>>) {
                if(value.peekContent().status == Status.SUCCESS){
                    binding.editTextOTP1.isEnabled = true
                    binding.editTextOTP2.isEnabled = true
                    binding.editTextOTP3.isEnabled = true
                    binding.editTextOTP4.isEnabled = true
                    setupTimer()
                }else if (value.peekContent().status == Status.ERROR) {
                    val jsonObject = JSONObject(value.peekContent()?.message)
                    Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                    findNavController().popBackStack()
                }
            }
        })

        // A successful resend switches later verify calls to the resend refId and restarts the
        // three-minute countdown.
        loginSignupViewModel.resendOtpResponse.observe(viewLifecycleOwner, object : Observer<Resource<ResendOtpResponse>> {
            override fun onChanged(value: Resource<ResendOtpResponse>) {
                if (!resendAsked) return
                if (value.status == Status.SUCCESS) {
                    Utils.showSnackbar(requireActivity(), "Resend otp successful")
                    // Marks that a new OTP was issued, so the verify calls take refId from the
                    // resend response instead of the original check response.
                    loginSignupViewModel.setNavFlow("resendOtp")
                    setupTimer()
                }else if (value.status == Status.ERROR) {
                    val jsonObject = JSONObject(value.message)
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                }
            }
        })

    }

    /**
     * Cancelling before start makes every call restart from the full three minutes; any exception
     * from cancel is only printed, so start still runs.
     */
    private fun setupTimer2() {
        timer.apply {
            try {
                cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            start()
        }
    }

    /**
     * Each call cancels the running three-minute countdown [timer] and starts it again. Calls come
     * from setupViews, the check observers and a successful resend.
     */
    private fun setupTimer() {
        setupTimer2()
    }

    /**
     * Sends the email shown in txtEmail with the flag true; the reply arrives through the
     * checkEmailResponse observer.
     */
    private fun checkEmailId() {
        val emailId = binding.txtEmail.text.toString()
        val request = CheckEmailRequest(emailId, true)
        loginSignupViewModel.checkEmail(request)
    }

    private fun verifyEmailOtp() {
        val emailId = binding.txtEmail.text.toString()
        val otp1 = binding.editTextOTP1.text.toString()
        val otp2 = binding.editTextOTP2.text.toString()
        val otp3 = binding.editTextOTP3.text.toString()
        val otp4 = binding.editTextOTP4.text.toString()
        // Empty boxes simply shorten the code: "1", "2", "", "4" gives "124".
        val otp = otp1+otp2+otp3+otp4

        // Uses the resend response's refId after a successful resend, otherwise the check
        // response's; either missing gives "".
        val refId: String = if (loginSignupViewModel.getNavFlow() == "resendOtp") {
            loginSignupViewModel.resendOtpResponse.value?.data?.refId ?: ""
        } else {
            loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.refId ?: ""
        }

        // The code challenge is sent here, and accessToken later sends the code verifier from the
        // same helper.
        val codeChallenge = AAIAppHelper.getCodeChallenge()
        val redirectUrl = AAIAppHelper.getRedirectUrl()
        val request = VerifyEmailOtpRequest(
            codeChallenge = codeChallenge,
            consentType = "Explicit",
            email = emailId,
            marketingCommunication = false,
            otp = otp,
            privacyPolicyAccepted = true,
            programTnC = true,
            redirectUrl = redirectUrl,
            refId = refId,
        )
        loginSignupViewModel.verifyEmailOtp(request)
        // Set after the request call so the observer starts handling verify results from here on.
        emailOtpResponse = true
    }

    private fun checkMobileNo() {
        // Strips the plus sign, so "+44" is sent as "44".
        val countryCode = binding.txtCountryCode.text.toString().replace("+","")
        val mobileNo = binding.txtMobileNo.text.toString()
        val request = CheckPhoneRequest(countryCode, mobileNo, true)
        loginSignupViewModel.checkPhone(request)
    }

    private fun verifyPhoneOtp() {
        //when resend the otp then call verify api with same refId of resend otp response.
        val refId: String = if (loginSignupViewModel.getNavFlow() == "resendOtp") {
            loginSignupViewModel.resendOtpResponse.value?.data?.refId ?: ""
        } else {
            loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.refId ?: ""
        }


        val countryCode = binding.txtCountryCode.text.toString().replace("+","")
        val mobileNo = binding.txtMobileNo.text.toString()
        val otp1 = binding.editTextOTP1.text.toString()
        val otp2 = binding.editTextOTP2.text.toString()
        val otp3 = binding.editTextOTP3.text.toString()
        val otp4 = binding.editTextOTP4.text.toString()
        val otp = otp1+otp2+otp3+otp4

        val codeChallenge = AAIAppHelper.getCodeChallenge()
        val redirectUrl = AAIAppHelper.getRedirectUrl()
        val request = VerifyPhoneOtpRequest(
            codeChallenge = codeChallenge,
            consentType = "Explicit",
            countryCode = countryCode,
            loyalCustomer = "N",
            marketingCommunication = false,
            otp = otp,
            phone = mobileNo,
            privacyPolicyAccepted = true,
            programTnC = true,
            redirectUrl = redirectUrl,
            refId = refId,
        )
        phoneOtpResponse = true
        // verifyPhoneOtpCheck is suspended on and returns a Boolean; only true leads to
        // accessToken, which reads authCode from phoneOtpResponse's value. A false result does
        // nothing visible here.
        GlobalScope.launch {
            supervisorScope {
                val accessTokenResponse = loginSignupViewModel.verifyPhoneOtpCheck(request)
                if (accessTokenResponse){
                    accessToken()
                }
            }
        }
    }

    /**
     * Chooses the auth code from the verify response for the current flow; for any other
     * navIndicator it stays the string "null". The token result decides whether to open the edit
     * screen for that flow.
     */
    private fun accessToken() {

        var authCode = "null"

        if(loginSignupViewModel.navIndicator.value == "changeEmail") {
            authCode = loginSignupViewModel.emailOtpResponse.value?.data?.authCode!!
        }
        if(loginSignupViewModel.navIndicator.value == "changePhone") {
            authCode = loginSignupViewModel.phoneOtpResponse.value?.data?.authCode!!
        }

        val request = AccessTokenRequest(codeVerifier = AAIAppHelper.getCodeVerifier())
        val accessTokenRequestWrapper = AccessTokenRequestWrapper(request, authCode)
        // Runs on the main dispatcher because navigation uses the NavController, and
        // lifecycleScope cancels the work when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            supervisorScope {
                val accessTokenResponse =
                    loginSignupViewModel.accessTokenCheck(requireActivity(), accessTokenRequestWrapper)
                if (accessTokenResponse) {
                    if (loginSignupViewModel.navIndicator.value == "changeEmail") {
                        findNavController().navigate(R.id.changeEmailIdFragment)
                    }
                    if (loginSignupViewModel.navIndicator.value == "changePhone") {
                        findNavController().navigate(R.id.changeMobileFragment)
                    }
                }
            }
        }


    }

    private fun resendOtp() {
        // Resend takes refId from the email check response in the email flow and from the phone
        // check response otherwise. If that response is missing, an empty refId is sent.
        val refId = if (loginSignupViewModel.navIndicator.value == "changeEmail") {
            loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.refId ?: ""
        } else {
            loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.refId ?: ""
        }
        val request = ResendOtpRequest(refId)
        // Set before the request so the observer accepts the result, even if it is delivered
        // during the resendOtp call.
        resendAsked = true
        loginSignupViewModel.resendOtp(request)

    }

    companion object {

        /**
         * Packs both strings under ARG_PARAM1 and ARG_PARAM2, the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangeMobileOtpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
