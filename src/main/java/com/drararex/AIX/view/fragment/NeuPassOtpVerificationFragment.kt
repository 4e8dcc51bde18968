package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentNeuPassOtpVerificationBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddMemberShipRequest
import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequest
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.Details
import com.drararex.AIX.model.entity.loginSignup.EmailAddresse
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.Name
import com.drararex.AIX.model.entity.loginSignup.NeuPassInfoP
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.PersonRequest
import com.drararex.AIX.model.entity.loginSignup.PersonRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.PhoneNumber
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.SmsNotifier
import com.drararex.AIX.model.entity.loginSignup.TierInfo
import com.drararex.AIX.model.entity.loginSignup.UserRequest
import com.drararex.AIX.model.entity.loginSignup.UserRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys shared by newInstance and onCreate for the two optional string parameters.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class NeuPassOtpVerificationFragment : BottomSheetDialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentNeuPassOtpVerificationBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns it.
     */
    internal val binding: FragmentNeuPassOtpVerificationBinding get() = _binding!!
    var maxLengthItem = 0
    var minLengthItem = 0
    val title: String? = null
    var cal: Calendar? = null
    var dpd: DatePickerDialog? = null
    /**
     * sharedViewModel scopes these view models to the host activity, so this sheet works on the
     * same instances, and the same passengers, tokens and web-view fields, as the other fragments
     * of that activity.
     */
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Parsed lazily by navArgs from the fragment's arguments bundle through
     * NeuPassOtpVerificationFragmentArgs.fromBundle; pasIndex, phoneNumber, countyCode, email and
     * dob feed the phone, user, person and profile requests below.
     */
    internal val args: NeuPassOtpVerificationFragmentArgs by navArgs()


    private lateinit var checkInService: CheckInService
    /**
     * Filled in onViewCreated, and the request builders index it with args.pasIndex, so that index
     * must lie inside the list.
     */
    private lateinit var passengerList: List<PassengerDetails>

    companion object {
        // Puts param1 and param2 into the arguments bundle; args reads that same bundle, so a
        // sheet built only this way has no pasIndex, and the first read of args throws
        // IllegalArgumentException from fromBundle.
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NeuPassOtpVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional here; with none, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding= FragmentNeuPassOtpVerificationBinding.inflate(inflater,container,false)

        checkInService = CheckInServiceImpl(checkInViewModel)

        // Add Analytics
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null list from the view model is replaced by an empty one, so passengerList is always
        // initialised once this line runs.
        passengerList = checkInViewModel.detailedPassengers.value ?: mutableListOf()

        if (passengerList.isNotEmpty()) {
            // Joins title, first name and last name with single spaces, so a passenger with title
            // "Mr", first "A" and last "B" is shown as "Mr A B".
            binding.nameText.text = "${passengerList[args.pasIndex].title} ${passengerList[args.pasIndex].firstName} ${passengerList[args.pasIndex].lastName}"
            binding.phoneNumTextView.text = "${args.countyCode} ${args.phoneNumber}"
        }

        val message = getString(R.string.resend_otp_message)
        val spannableString = SpannableString(message)

        // Fixed character offsets into resend_otp_message. The span covers indices 24 to 29 (end
        // exclusive, six characters), so they must follow the wording of that string, and a
        // message shorter than 30 characters makes setSpan throw IndexOutOfBoundsException.
        val startIndex = 24
        val endIndex = 30

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                resendOtp()
            }

            // Drops the underline so the link differs from plain text only by the colour set
            // through the separate ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod routes taps on the text view to its ClickableSpan; without it onClick
        // never fires.
        binding.resendTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.resendTextView.text = spannableString

        val clickableSpanPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The web screen receives its URL and title through fields on the shared
                // SearchFlightViewModel, set before navigating, not through navigation arguments.
                val privacyStatementURL = AAIAppHelper.cmsBaseUrl + "/privacy-policy"
                searchFlightViewModel.webUrl = privacyStatementURL
                searchFlightViewModel.webViewTitle = "Privacy Statement"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val messageTC = getString(R.string.neu_pass_policy)
        val spannableStringTC = SpannableString(messageTC)
        // Offsets into neu_pass_policy. Terms covers indices 59 to 75, and privacy, set further
        // down, covers 40 to 53, so both links live on one SpannableString in one text view, and
        // both ranges must match the wording of that string.
        val startIndexTC = 59
        val endIndexTC = 76

        val clickableSpanTC = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                searchFlightViewModel.webUrl = url
                val navController = findNavController()
                navController.navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableStringTC.setSpan(clickableSpanTC, startIndexTC, endIndexTC, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringTC.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            startIndexTC,
            endIndexTC,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringTC.setSpan(clickableSpanPrivacy, 40, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringTC.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            40,
            54,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.neuPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.neuPolicyTextView.text = spannableStringTC

        setupListeners()
    }

    /**
     * Listeners are set in onViewCreated rather than here, so each view gets one
     * TextWatcher per OTP box.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1))
        // The dialog window exists by onStart, so each time the sheet starts it is stretched to
        // full width, wrapped in height and pinned to the bottom of the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    private fun setupListeners() {
        binding.cancelImg.setOnClickListener {
            dialog?.dismiss()
        }

        binding.button.setOnClickListener {
            // Each box is trimmed before joining, so spaces do not count: boxes "1", "2", "" and
            // "4" give "124", whose length is 3, and the toast is shown instead of a request.
            val char1 = binding.editTextOTP1.text.toString().trim()
            val char2 = binding.editTextOTP2.text.toString().trim()
            val char3 = binding.editTextOTP3.text.toString().trim()
            val char4 = binding.editTextOTP4.text.toString().trim()
            val combined = "$char1$char2$char3$char4"
            if (combined.length == 4) {
                // The bar stays visible through the chain; accessTokenApi's failure branch and
                // fetchValidateProfile hide it again.
                binding.progressBar.visibility = View.VISIBLE
                verifyPhone()
            } else {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(activity, "please enter valid otp", Toast.LENGTH_LONG).show()
            }
        }

        val otpFields = listOf(
            binding.editTextOTP1,
            binding.editTextOTP2,
            binding.editTextOTP3,
            binding.editTextOTP4
        )
        otpFields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Only a length of exactly 1 moves focus forward, so a box left holding two
                // characters keeps the focus. The last box never moves forward and the first never
                // moves back.
                override fun afterTextChanged(s: Editable?) {
                    // Move to the next box after a digit, back to the previous one when cleared
                    if (s?.length == 1 && index < otpFields.size - 1) {
                        otpFields[index + 1].requestFocus()
                    } else if (s.isNullOrEmpty() && index > 0) {
                        otpFields[index - 1].requestFocus()
                    }
                }
            })
        }
    }

    private fun verifyPhone() {
        // The "+" and any surrounding spaces are removed before encoding, so a code of "+44 " is
        // encoded as "44".
        val countryCode = Sha256ConverterUtils.base64encode(args.countyCode.replace("+", "").trim())
        val phoneNumber = Sha256ConverterUtils.base64encode(args.phoneNumber ?: "")
        val otp = Sha256ConverterUtils.base64encode(binding.editTextOTP1.text.toString()+binding.editTextOTP2.text.toString()+ binding.editTextOTP3.text.toString()+binding.editTextOTP4.text.toString())
        // The encoded values are wrapped in kotlin.jvm.internal.Ref holders and passed, together
        // with this fragment, to VerifyPhoneSupervisorLambda, whose run is launched on the main
        // dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            VerifyPhoneSupervisorLambda(this@NeuPassOtpVerificationFragment, Ref.ObjectRef<String?>().apply { element = countryCode },
                Ref.ObjectRef<String?>().apply { element = phoneNumber }, Ref.ObjectRef<String>().apply { element = otp }).run()
        }
    }

    /**
     * Pairs the code verifier held in AAIAppHelper with the auth code passed in, then runs the
     * exchange in accessTokenApi.
     */
    internal fun accessToken(authCode: String) {
        val accessTokenRequest = AccessTokenRequest(codeVerifier = AAIAppHelper.codeVerifier)
        val requestHeader = AccessTokenRequestWrapper(accessTokenRequest, authCode)
        // Every call runs in the fragment's scope, which is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            accessTokenApi(requestHeader)
        }
    }

    /**
     * Exchanges the verified phone's auth code for an access token; with a token the guest is
     * given the complimentary NeuPass membership, else the loader stops with an error message.
     */
    private suspend fun accessTokenApi(requestHeader: AccessTokenRequestWrapper) {
        // After a passing check, the token is not taken from the call's result; it is read back
        // through Utils.getDecryptedString under AAIAppHelper.AUTH_TOKEN.
        if (loginSignupViewModel.accessTokenCheck(requireActivity(), requestHeader)) {
            addMemberShip(Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN).toString())
        } else {
            binding.progressBar.visibility = View.GONE
            Utils.commonDialogue(requireActivity(), getString(R.string.app_name), getString(R.string.error_something_wrong))
        }
    }

    /**
     * Only the first request field varies. It takes one fixed code when
     * AAIAppHelper.environmentName equals "prod" and another in every other case, including a null
     * name.
     */
    internal fun addMemberShip(authCode: String) {
        val addMemberShipRequest = AddMemberShipRequest(
            if(AAIAppHelper.environmentName=="prod") "NP01" else "1",
            "Complementary",
            "NeuPass"
        )
        // The token gets the standard Bearer prefix and is sent both inside the wrapper and as a
        // separate argument to addMemberShipSupervisor.
        val accessToken = "Bearer $authCode"
        val addMemberShipRequestWrapper = AddMemberShipRequestWrapper(addMemberShipRequest, accessToken)
        lifecycleScope.launch(Dispatchers.Main) {
            addMemberShipSupervisor(addMemberShipRequestWrapper, accessToken)
        }
    }

    private fun resendOtp() {
        // The reference id comes from the latest email-check response in the shared view model,
        // not from args.refId. If that response or its refId is null, the !! throws
        // NullPointerException.
        val refId = loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.refId
        val resendOtpRequest = ResendOtpRequest(
            refId = refId!!,
        )
        loginSignupViewModel.resendOtp(resendOtpRequest)
    }

    /**
     * Builds the user record from AAIAppHelper settings, args and the chosen passenger, then acts
     * on the reply status on the main dispatcher. The dob is converted through
     * Utils.formatDateFromString and sent as an empty string when that returns null. Passenger
     * fields go through toString, so a null field is sent as the text "null". Statuses other than
     * LOADING, SUCCESS and ERROR are ignored.
     */
    internal suspend fun updateUserData(authCode: String?) {
        // Prepare the request
        val request = UserRequest(
            codeChallenge = AAIAppHelper.codeChallenge,
            creationType = AAIAppHelper.creationType,
            dob = Utils.formatDateFromString("dd/mm/yyyy", "yyyy-mm-dd", args.dob) ?: "",
            email = args.email,
            firstName = passengerList[args.pasIndex].firstName.toString(),
            gender = passengerList[args.pasIndex].gender.toString(),
            lastName = passengerList[args.pasIndex].lastName.toString(),
            marketingConsent = AAIAppHelper.marketingConsent,
            redirectUrl = AAIAppHelper.redirectUrl,
            referralCode = null,
            salutation = passengerList[args.pasIndex].title.toString(),
            tcpConsent = AAIAppHelper.tcpConsent
        )

        // A null auth code is sent as an empty string, and the same empty string is passed on
        // after success.
        val requestData = UserRequestWrapper(request, authCode ?: "")
        val userDataResponse = loginSignupViewModel.postUserData(requestData)

        when (userDataResponse.status) {
            Status.LOADING -> {
                withContext(Dispatchers.Main) {
                    updateUserDataShowLoader()

                }
            }
            Status.SUCCESS -> {
                withContext(Dispatchers.Main) {
                    updateUserDataPersonCall(authCode ?: "")
                }
            }
            Status.ERROR -> {
                // The error message must be JSON object text; any other text makes JSONObject
                // throw JSONException before the dialog appears.
                val errorBody = JSONObject(userDataResponse.message)
                withContext(Dispatchers.Main) {
                    updateUserDataErrorDialog(errorBody)
                }
            }
            else -> {}
        }
    }

    internal suspend fun personApi(authCode: String) {
        // Times are formatted in UTC to match the literal 'Z' suffix.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // Both dates are printed in UTC from real instants. buyAnnualDate is now, and renewalDate
        // is the same local calendar date and time one year later.
        val buyAnnualDate = simpleDateFormat.format(Date())

        val currentDate = Calendar.getInstance()
        currentDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) + 1)
        val renewalDate = simpleDateFormat.format(currentDate.time)

        // neuPassInfo is null if the add-membership response has not arrived; fields that
        // are missing become empty strings.
        val neuPassInfoP = loginSignupViewModel.getAddMemberShipNeuPassResponse().value?.let {
            NeuPassInfoP(
                endDate = it.data?.message?.endDate ?: "",
                planName = it.data?.message?.desc ?:"",
                startDate = it.data?.message?.startDate ?:"",
                status = it.data?.message?.status ?: "",
            )
        }

        // customerHash is read from the idToken of the access-token response held in the view
        // model; a missing value becomes the text "null" in smsNotifier.
        val customerHash = loginSignupViewModel.getAccessToken().value?.data?.idToken?.customerHash
        // dob goes through the same conversion as in updateUserData, and the name and gender come
        // from the passenger at args.pasIndex.
        val request = PersonRequest(
            details = Details(dateOfBirth = Utils.formatDateFromString("dd/mm/yyyy", "yyyy-mm-dd", args.dob) ?: "", gender = passengerList[args.pasIndex].gender.toString()),
            emailAddresses = listOf(EmailAddresse(default = true, email = args.email, type = "P")),
            name = Name(
                 first = passengerList[args.pasIndex].firstName.toString(),
                 last = passengerList[args.pasIndex].lastName.toString(),
                 title = passengerList[args.pasIndex].title.toString(),
            ),
            neuPassInfo = neuPassInfoP,
            notificationPreference = "None",
            phoneNumbers = listOf(PhoneNumber( default = true, isdCode = args.countyCode, number = args.phoneNumber, type = "Work")),
            smsNotifier = SmsNotifier(
                activationFlag = "Active",
                customerHash = customerHash.toString(),
                emailVerified = "false",
                phoneVerified = "true",
                tcpNumber = "",
            ),
            status = "Active",
            tierInfo = TierInfo( currentSlab = "Aviator", effectiveDate = buyAnnualDate, loyalCustomer = "Y", slabExpiryDate = renewalDate),
            type = "Customer",
        )
        val requestData = PersonRequestWrapper(request, authCode)
        val personResponse = loginSignupViewModel.postPerson(requestData)
        // LOADING calls personApiProgress, SUCCESS moves on to personApiUpdateProfile with the
        // same auth code, ERROR hands the whole response to personApiResult, and any other status
        // does nothing.
        when (personResponse.status) {
            Status.LOADING -> {
                withContext(Dispatchers.Main) {
                    personApiProgress()
                }
            }
            Status.SUCCESS -> {
                withContext(Dispatchers.Main) {
                    personApiUpdateProfile(authCode)
                }
            }
            Status.ERROR -> {
                runBlocking(Dispatchers.Main) {
                    personApiResult(personResponse)
                }
            }
            else -> {}
        }
    }

    /**
     * A null auth code is replaced by an empty string before updateProfileSupervisorCoroutine runs
     * in the fragment's scope.
     */
    internal fun updateProfile(authCode: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            updateProfileSupervisorCoroutine(authCode ?: "")
        }
    }

    internal fun fetchValidateProfile() {
        // Uses args.dob as received, without the conversion applied in updateUserData and
        // personApi, and sends an empty middle name when the passenger has none.
        val validateProfileRequest = ValidateProfileRequest(
                passengerAddress= PassengerAddress(
                    countryCode = args.countyCode.toString(),
                    emailAddress = args.email ?: "",
                    phone = args.phoneNumber,
                ),
                passengerBase= PassengerBase(
                    info = Info(
                        dateOfBirth = args.dob
                    ),
                    name = ProfileName(
                        first = passengerList[args.pasIndex].firstName.toString(),
                        middle = passengerList[args.pasIndex].middle ?: "",
                        last = passengerList[args.pasIndex].lastName.toString(),
                        title = passengerList[args.pasIndex].title.toString()
                    )
                )
        )
        lifecycleScope.launch(Dispatchers.Main) {
            // The first loader is shown only while attached. The later requireActivity() and
            // binding calls after await do not run once the fragment is destroyed, as its scope
            // is cancelled then.
            activity?.let {
                Utils.showLoader(requireActivity())
            }
            // validateProfileDetailsAsync returns a Deferred, and awaiting it suspends this
            // coroutine without blocking the main thread.
            val deferredResponse = checkInViewModel.validateProfileDetailsAsync(ValidateProfileRequestWrapper(validateProfileRequest = validateProfileRequest))
            val response = deferredResponse.await()
            when (response.status) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                    binding.progressBar.visibility = View.VISIBLE
                }
                Status.SUCCESS, Status.ERROR -> {
                     // Only SUCCESS navigates, passing pasIndex on to the success screen. SUCCESS
                     // and ERROR both then hide the progress bar and the loader.
                     if (response.status == Status.SUCCESS) {
                         val toNeuPassActivateSuccessFragment =
                             NeuPassOtpVerificationFragmentDirections.actionNeuPassOtpVerificationFragmentToNeuPassActivateSuccessFragment(args.pasIndex)
                         findNavController().navigate(toNeuPassActivateSuccessFragment)
                     }
                     binding.progressBar.visibility = View.GONE
                     Utils.hideLoader(requireActivity())
                }
                Status.CODE -> {
                    // A 401 with an attached activity ends in the session time-out dialog. Any
                    // other code, such as 500, only hides the loader and the progress bar.
                    if (response.code == 401 && activity != null) {
                        Utils.hideLoader(requireActivity())
                        binding.progressBar.visibility = View.GONE
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else {
                        Utils.hideLoader(requireActivity())
                        binding.progressBar.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }
}
