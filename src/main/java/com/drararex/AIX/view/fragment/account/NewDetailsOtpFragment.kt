/*
 * Runs the OTP step that confirms a new email address or mobile number, reading nearly all its
 * state from the activity-shared LoginSignupViewModel. navIndicator picks the branch: which
 * contact is shown, which verify call the button makes and which change response supplies the
 * refId for a resend. Verify requests take their refId from that change response, or from the
 * resend response once a resend made on this screen succeeds and sets navFlow to "resendOtp".
 * Results come back through LiveData observed with the view lifecycle, and a successful verify
 * refreshes the customer and opens accountDialog. A 3-minute countdown reveals the resend link
 * when it ends.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentNewDetailsOtpBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

class NewDetailsOtpFragment : Fragment() {

    /**
     * Set in onCreateView and read through binding, which throws NullPointerException if used
     * while _binding is null.
     */
    private var _binding: FragmentNewDetailsOtpBinding? = null
    private val binding get() = _binding!!

    /**
     * Copied from the arguments in onCreate, and stay null when the fragment was created without
     * arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Kept so setupTimer can replace a running countdown and onDestroyView can stop it.
     */
    private var countDownTimer: CountDownTimer? = null
    // Set once this screen asks for a resend. The resend result is shared with earlier screens and
    // replayed to a new observer, and such a leftover result must not switch verify to its refId.
    private var resendAsked = false

    /**
     * Koin scopes this to the activity, so navIndicator, loginDetails and the change responses set
     * on earlier screens are visible here.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NewDetailsOtpFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // A resend made on the previous OTP screen does not carry over to the code sent here.
        if (savedInstanceState == null) loginSignupViewModel.navFlow = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewDetailsOtpBinding.inflate(inflater, container, false)
        // The cast throws if the host activity is of another type, and yields null only when the
        // fragment has no activity.
        val mainActivity = activity as MainActivity?
        mainActivity?.getToolBar(getString(R.string.personal_details))

        // All three setup calls touch binding, so they must run after inflate has set _binding.
        setupViews()
        setupListeners()
        setupViewModel()

        // Logs a screen-view analytics event tagged with this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this.javaClass,
                0
            )
        )

        return binding.root
    }

    // Fills the four OTP fields from an "otp" broadcast and submits them
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("otp", ignoreCase = true)) {
                val message = intent.getStringExtra("message")
                // Only a message of exactly four characters is used, one per field. For example,
                // "4821" puts 4, 8, 2 and 1 into fields 1 to 4. Any other length is ignored.
                if (message != null && message.length == 4) {
                    // Each setText also fires that field's TextWatcher, so focus moves forward as
                    // the fields are filled.
                    binding.editTextOTP1.setText(Editable.Factory.getInstance().newEditable(message[0].toString()))
                    binding.editTextOTP2.setText(Editable.Factory.getInstance().newEditable(message[1].toString()))
                    binding.editTextOTP3.setText(Editable.Factory.getInstance().newEditable(message[2].toString()))
                    binding.editTextOTP4.setText(Editable.Factory.getInstance().newEditable(message[3].toString()))
                    // Submits through the same click listener as a manual tap, so the navIndicator
                    // checks and the customer refresh still apply.
                    binding.btnVerify.performClick()
                }
            }
        }
    }

    override fun onResume() {
        // Registered in onResume and removed in onPause, so an "otp" broadcast only fills the
        // fields while the screen is in the foreground.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            receiver,
            IntentFilter("otp")
        )
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
    }

    override fun onDestroyView() {
        // Stops the countdown so onTick and onFinish no longer write to views that are being
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }


    private fun setupViews() {
        // Starts the countdown as soon as the screen is built.
        setupTimer();
        // Any navIndicator value other than "changeEmail", including null, takes the phone branch.
        if(loginSignupViewModel.navIndicator.value == "changeEmail"){
            binding.txtEmailId.visibility = View.VISIBLE
            binding.txtMobileNo.visibility = View.GONE
            binding.txtMsg1.setText("Change email Id")
            binding.txtMsg2.setText("New email Id")
            val loginDetailsEmail =  loginSignupViewModel.loginDetailsEmail.value;
            binding.txtEmailId.setText(loginDetailsEmail?.email)
        }else{
            binding.txtMobileNo.visibility = View.VISIBLE
            binding.txtEmailId.visibility = View.GONE
            binding.txtMsg1.setText("Change mobile number")
            binding.txtMsg2.setText("New mobile number")
            val loginDetails =  loginSignupViewModel.loginDetails.value;
            // With countryCode 91 and phoneNumber 9876543210 this shows "+91 9876543210".
            binding.txtMobileNo.setText("+" + loginDetails?.countryCode +" " +loginDetails?.phoneNumber)
        }

    }

    private fun setupListeners() {
        binding.txtEdit.setOnClickListener {

            // Only the exact values "changeEmail" and "changePhone" navigate back to an edit
            // screen, and any other value leaves the tap with no effect.
            if(loginSignupViewModel.navIndicator.value.equals("changeEmail")){
                findNavController().navigate(R.id.changeEmailIdFragment)

            }

            if(loginSignupViewModel.navIndicator.value.equals("changePhone")){
                findNavController().navigate(R.id.changeMobileFragment)

            }
        }

        // The verify call sends its request through the view model, and the outcome arrives later
        // in the observers set up in setupViewModel.
        binding.btnVerify.setOnClickListener {
            if(loginSignupViewModel.navIndicator.value.equals("changeEmail")){
                verifyChangeEmailOtp()
            }

            if(loginSignupViewModel.navIndicator.value.equals("changePhone")){
                verifyChangePhoneOtp()
            }
            // This refresh is requested on every tap, straight after the verify request and
            // without waiting for its result.
            loginSignupViewModel.fetchCustomerV3("Bearer "+loginSignupViewModel.authToken.value)

        }

        binding.txtResendCode.setOnClickListener {
            resendOtp()
        }

        val otpList = listOf(binding.editTextOTP1, binding.editTextOTP2, binding.editTextOTP3, binding.editTextOTP4)
        // Each field's watcher knows its own index, so it can move focus along the list.
        otpList.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // One character moves focus forward and an empty field moves it back. For
                    // example, typing in field 2 (index 1) focuses field 3, while clearing field 1
                    // keeps focus where it is. Text of two or more characters moves nothing.
                    if (s.toString().length == 1) {
                        if (index < otpList.size - 1) {
                            otpList[index + 1].requestFocus()
                        }
                    } else if (s.toString().isEmpty()) {
                        if (index > 0) {
                            otpList[index - 1].requestFocus()
                        }
                    }
                }
            })
        }
    }

    private fun setupViewModel() {
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // attached again with each new view.
        loginSignupViewModel.resendOtpResponse.observe(viewLifecycleOwner, Observer { response ->
            if (!resendAsked) return@Observer
            response?.apply {
                when {
                    status == Status.SUCCESS -> {
                        Utils.showSnackbar(requireActivity(),"Resend otp successful")

                        // Records that a resend happened, so both verify calls switch to the
                        // refId from this response. The timer then restarts from 3 minutes.
                        loginSignupViewModel.navFlow = "resendOtp"
                        setupTimer()
                    }
                    // The when stops at its first match, so a 401 response that is not SUCCESS
                    // opens the session dialog instead of showing a snackbar.
                    code == 401 -> {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    status == Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        // The error message is parsed as JSON, and its "message" field is the text
                        // shown to the user.
                        val jsonObject = JSONObject(message)
                        Utils.hideLoader(requireActivity())
                        if (code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                    }
                }
            }
        })

        // A successful email verify refreshes the customer with the stored token, then opens
        // accountDialog.
        loginSignupViewModel.verifyChangeEmailOtpResponse.observe(viewLifecycleOwner, Observer { response ->
            response?.apply {
                when {
                    status == Status.SUCCESS -> {
                        loginSignupViewModel.fetchCustomerV3("Bearer "+loginSignupViewModel.authToken.value)
                        findNavController().navigate(R.id.accountDialog)
                    }
                    code == 401 -> {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    status == Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        val jsonObject = JSONObject(message)
                        Utils.hideLoader(requireActivity())
                        if (code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                    }
                }
            }
        })

        // Handles the phone result in the same way as the email observer above.
        loginSignupViewModel.verifyChangePhoneOtpResponse.observe(viewLifecycleOwner, Observer { response ->
            response?.apply {
                when {
                    status == Status.SUCCESS -> {
                        loginSignupViewModel.fetchCustomerV3("Bearer "+loginSignupViewModel.authToken.value)
                        findNavController().navigate(R.id.accountDialog)
                    }
                    code == 401 -> {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    status == Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        val jsonObject = JSONObject(message)
                        Utils.hideLoader(requireActivity())
                        if (code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                    }
                }
            }
        })

    }

    private fun verifyChangePhoneOtp(){
        // After a successful resend on this screen, the refId comes from resendOtpResponse;
        // otherwise it comes from changePhoneResponse. A missing response or refId sends "".
        val refId = if(loginSignupViewModel.navFlow == "resendOtp"){
            loginSignupViewModel.resendOtpResponse.value?.data?.refId ?: ""
        }else{
            loginSignupViewModel.changePhoneResponse.value?.data?.refId ?: ""
        }

        val countryCode = loginSignupViewModel.loginDetails.value?.countryCode.toString()
        val phoneNumber = loginSignupViewModel.loginDetails.value?.phoneNumber?: ""
        // Joins the four fields in order, so an empty field only shortens the code. For example,
        // "1", "2", "" and "4" give "124".
        val otp = ""+ binding.editTextOTP1.text.toString()+binding.editTextOTP2.text.toString()+binding.editTextOTP3.text.toString()+binding.editTextOTP4.text.toString()
        val verifyChangePhoneOtpRequest = VerifyChangePhoneOtpRequest(countryCode,otp,phoneNumber,refId)
        // The wrapper carries the auth token separately from the request body, with "" when no
        // token is stored.
        val verifyChangePhoneOtpRequestWrapper = VerifyChangePhoneOtpRequestWrapper(verifyChangePhoneOtpRequest,loginSignupViewModel.authToken.value?:"")

        loginSignupViewModel.verifyChangePhoneOtp(verifyChangePhoneOtpRequestWrapper);
    }

    private fun verifyChangeEmailOtp() {
        val email = loginSignupViewModel.loginDetailsEmail.value?.email?: ""
        val otp = ""+ binding.editTextOTP1.text.toString()+binding.editTextOTP2.text.toString()+binding.editTextOTP3.text.toString()+binding.editTextOTP4.text.toString()
        // Uses the same refId rule as the phone verify, with changeEmailResponse as the fallback.
        val refId = if(loginSignupViewModel.navFlow == "resendOtp"){
            loginSignupViewModel.resendOtpResponse.value?.data?.refId ?: ""
        }else{
            loginSignupViewModel.changeEmailResponse.value?.data?.refId ?: ""
        }
        val verifyChangeEmailOtpRequest = VerifyChangeEmailOtpRequest(email,otp,refId)
        val verifyChangeEmailOtpRequestWrapper = VerifyChangeEmailOtpRequestWrapper(verifyChangeEmailOtpRequest,loginSignupViewModel.authToken.value?:"")


        loginSignupViewModel.verifyChangeEmailOtp(verifyChangeEmailOtpRequestWrapper);
    }

    /**
     * Starts a fresh 3-minute countdown that ticks once per second. Each call cancels the earlier
     * timer before creating a new one, so only one timer writes to the text view.
     */
    private fun setupTimer() {
        // CountDownTimer calls onTick about once per second and onFinish once the time runs out.
        val totalTime = TimeUnit.MINUTES.toMillis(3)
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into minutes and leftover seconds. For example, 125000
                // ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
                val timer = String.format(
                    Locale.ENGLISH,
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
                binding.txtCountdownTimer.text = timer
            }

            // Shows the resend link and the second message once the countdown reaches zero.
            override fun onFinish() {
                binding.txtResendCode.visibility = View.VISIBLE
                binding.txtMsg2.visibility = View.VISIBLE
            }
        }.start()
    }

    private fun resendOtp() {
        // Each branch resends the code of the change call that sent the code shown on this screen.
        val refId = if(loginSignupViewModel.navIndicator.value.equals("changeEmail")){
            loginSignupViewModel.changeEmailResponse.value?.data?.refId ?:""
        }else{
            loginSignupViewModel.changePhoneResponse.value?.data?.refId ?: ""
        }
        // The request carries only the refId of the original change call.
        val resendOtpRequest = ResendOtpRequest(refId)
        // Set before the request, so the resend observer handles the result this call produces.
        resendAsked = true
        loginSignupViewModel.resendOtp(resendOtpRequest);
    }

}
