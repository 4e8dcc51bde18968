/*
 * Bottom sheet that collects a passenger's email, mobile number and date of birth for NeuPass
 * activation, prefilled from the entry in the shared check-in passenger list that the navigation
 * argument pasIndex selects. onCreateView inflates the binding and loads the CMS country list,
 * onViewCreated fills the fields, and onStart sizes the dialog and attaches the listeners. The
 * submit button runs validateMandatoryDetails and calls checkEmailId only when it passes. The
 * country list, dateOfBirth, cal and the number field's length filter are state that the date
 * picker, the country list and validation all read or change.
 */
package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentActivateNeupassGuestDetailsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsEmail
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The view models come from Koin's sharedViewModel, so they are scoped to the activity, and
 * passenger or login data written here is the same instance other fragments of that activity
 * receive.
 */
class ActivateNeupassGuestDetailsFragment : BottomSheetDialogFragment() {

    private val cmsRepository: CmsRepository by inject()

    val checkInViewModel: CheckInViewModel by sharedViewModel()
    val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    val bookingViewModel: BookingViewModel by sharedViewModel()

    /**
     * pasIndex is the index into passengerList used by every prefill and validation step, so it
     * must be within that list's range.
     */
    val args: ActivateNeupassGuestDetailsFragmentArgs by navArgs()


    var title: String? = null
        private set

    /**
     * Holds the latest picker; each tap on the calendar button replaces it with a new dialog.
     */
    var dpd: DatePickerDialog? = null

    /**
     * Both are set when a country is picked from the list, and maxLengthItem becomes the length
     * filter on the number field.
     */
    var maxLengthItem = 0
    var minLengthItem = 0
    /**
     * Display pattern for the date of birth; a formatted date such as 05/03/1990 is ten
     * characters, which passes the length check in validateMandatoryDetails.
     */
    val dobFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Stays null until the passenger record or the picker gives a date, and validation fails while
     * it is null. After a pick it points at the same Calendar object as cal.
     */
    var dateOfBirth: Calendar? = null

    private var checkInService: CheckInService? = null

    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentActivateNeupassGuestDetailsBinding? = null

    private lateinit var countryItemList: List<Countryx>

    private lateinit var issuingCountryItemList: List<Countryx>

    private lateinit var passengerList: List<PassengerDetails>


    /**
     * Reset to the current date on every setupListeners call; the picker callback writes the
     * chosen date into it.
     */
    var cal: Calendar? = null

    /**
     * Throws if read before onCreateView assigns _binding; EmailValidateClickListener also reaches
     * the views through this getter.
     */
    internal val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match the ones newInstance writes; with no arguments both fields stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            FragmentActivateNeupassGuestDetailsBinding.inflate(inflater, container, false)
        checkInService = CheckInServiceImpl(checkInViewModel)

        // Logs a screen view event; onStart logs the same event each time the sheet starts.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this::class.java,
                1
            )
        )


        // Both lists come from the same CMS country data, and entries are later matched by
        // countryCode.
        countryItemList = cmsRepository.aemCountryCode.countries
        issuingCountryItemList = cmsRepository.aemCountryCode.countries

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty list when the shared LiveData holds no value, and then the
        // prefill block below is skipped.
        passengerList = checkInViewModel.getDetailedPassengers().value ?: ArrayList()
        // Starts on country code 91 and limits the number field to that entry's maxLength, so the
        // CMS list needs an entry with code 91.
        binding.txtCountryCode.setText("91")
        val item = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
        val maxLength = item?.maxLength?.toInt()
        binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLength!!))

        // The flag URL is the CMS base URL, then the DAM path, then the entry's flag file name.
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + item?.countryFlag)

        if (passengerList.isNotEmpty()) {
            // Each part keeps its first letter upper case and lowers the rest, so title MR and
            // first name ABCD give "Mr Abcd"; a null part adds nothing but its space stays.
            binding.nameText.text =
                (passengerList[args.pasIndex].title?.take(1)?.uppercase(Locale.getDefault())
                    ?: "") + (passengerList[args.pasIndex].title?.drop(1)
                        ?.lowercase(Locale.getDefault()) ?: "") + " " + (passengerList[args.pasIndex].firstName?.take(
                    1
                )
                    ?.uppercase(Locale.getDefault()) ?: "") + (passengerList[args.pasIndex].firstName?.drop(
                        1
                    )
                        ?.lowercase(
                            Locale.getDefault()
                        ) ?: "") + " " + (passengerList[args.pasIndex].lastName?.take(1)
                    ?.uppercase(Locale.getDefault()) ?: "") + (passengerList[args.pasIndex].lastName?.drop(
                        1
                    )
                        ?.lowercase(
                            Locale.getDefault()
                        ) ?: "")



            binding.editTextEmailAddress.setText(passengerList[args.pasIndex].email?.trim() ?: "")
            // A stored phone such as "91-9876543210" splits into code 91 and number 9876543210,
            // and the flag is reloaded for that code. With no dash the whole value goes into the
            // number field; any other piece count shows only the first piece.
            if (passengerList[args.pasIndex].phone != null) {
                val phoneNumber = passengerList[args.pasIndex].phone?.split("-")?.toTypedArray()

                if (phoneNumber != null && phoneNumber.size == 2) {
                    binding.txtCountryCode.text = phoneNumber[0]
                    val item =
                        countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                    binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + item?.countryFlag)
                    binding.editTextMobileNumber.text = toEditable(phoneNumber[1])
                } else {
                    binding.editTextMobileNumber.text = phoneNumber?.let { toEditable(it[0]) }
                }
            } else {
                // Reached only when phone is null, so the field is set to an empty string.
                binding.editTextMobileNumber.setText(passengerList[args.pasIndex].phone ?: "")
            }


            val doB = passengerList[args.pasIndex].dateOfBirth
            if (doB == null) {
                // The placeholder is ten characters and passes the length check, but dateOfBirth
                // stays null, so validation still rejects it.
                binding.editTextDateOfBirth.text = toEditable("DD/MM/YYYY")
            } else {
                // dateOfBirth is filled from the passenger record here, or later by the date
                // picker. The DOB validation depends on it.
                dateOfBirth = doB
                binding.editTextDateOfBirth.text = toEditable(dobFormat.format(doB.time))
            }
            val spannableString =
                SpannableString("By clicking Activation now,I agree to the Terms and Conditions")
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {

                        // Stores the terms URL in the shared search view model, then navigates to
                        // the terms screen.
                        searchFlightViewModel.setWebUrl("${AAIAppHelper.cmsBaseUrl}/terms-and-conditions")
                        findNavController().navigate(R.id.guestTermsAndConditionFragment)
                    }

                    // Drops the default link underline; the colour comes from the second span.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, 42, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF6423")),
                42,  // start index
                62,  // end index
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
            binding.textByClicking.movementMethod = LinkMovementMethod.getInstance()
            binding.textByClicking.text = spannableString
        }
    }

    /**
     * Upper-cases only the first character, so "abc" becomes "Abc"; an empty string makes
     * substring throw, and the catch returns it unchanged.
     */
    fun capitalizeString(str: String): String {
        var retStr = str
        try { // We can face index out of bound exception if the string is empty
            retStr = str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
        } catch (e: Exception) {
        }
        return retStr
    }


    override fun onStart() {
        super.onStart()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this::class.java,
                1
            )
        )
        // Makes the sheet full width, only as tall as its content, and anchored to the bottom of
        // the screen.
        dialog?.apply {


            window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)

            }
        }

        // Runs on every onStart, so each listener is replaced rather than added again, and cal is
        // reset to the current date.
        setupListeners()


        // Toggles the country list and rebuilds its adapter each time the list is opened.
        binding.countryCode.setOnClickListener {

            if (binding.recyclerCountryCode.visibility == View.GONE) {

                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
    }

    fun toEditable(text: String): Editable {
        return Editable.Factory.getInstance().newEditable(text)
    }

    private fun setupListeners() {
        // The code field cannot be typed into; it changes only through the country list.
        binding.txtCountryCode.isEnabled = false
        cal = Calendar.getInstance()

        binding.imageButtonCalendar.setOnClickListener {
            // Opens the picker on the stored date of birth, or today when none is set
            val initialDate = dateOfBirth ?: cal!!
            // The callback sets cal to the chosen day and points dateOfBirth at it, so validation
            // now sees a non-null date.
            dpd = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    cal!!.set(year, month, dayOfMonth)
                    dateOfBirth = cal
                    binding.editTextDateOfBirth.text = toEditable(dobFormat.format(cal!!.time))
                },
                initialDate.get(Calendar.YEAR),
                initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH)
            )
            dpd?.show()
        }
        binding.cancelImg.setOnClickListener {
            dialog?.dismiss()
        }
        // checkEmailId runs only after every mandatory check passes.
        binding.button.setOnClickListener {
            if (validateMandatoryDetails()) {
                checkEmailId()
            }
        }

    }

    /**
     * Strips any plus sign from the code ("+91" gives "91"), encodes code and number with
     * Sha256ConverterUtils.base64encode, and copies the entered details into the passenger's
     * checkInPassengerDetails when that object exists. It then runs CheckMobileNoTask on
     * GlobalScope with both encoded values wrapped in Ref.ObjectRef holders.
     */
    fun checkMobileNo() {
        val base64CountryCode =
            Sha256ConverterUtils.base64encode(
                binding.txtCountryCode.text.toString().replace("+", "")
                    .trim()
            )
        val base64MobileNo =
            Sha256ConverterUtils.base64encode(binding.editTextMobileNumber.text.toString())
        // Converts the displayed date from the dd/MM/yyyy pattern to the dd MMM yyyy pattern
        // before it is stored.
        val dob = Utils.formatDateFromString(
            "dd/MM/yyyy",
            "dd MMM yyyy",
            binding.editTextDateOfBirth.text.toString()
        )
        passengerList[args.pasIndex].checkInPassengerDetails?.apply {
            email = binding.editTextEmailAddress.text.toString()
            mobileNo = binding.editTextMobileNumber.text.toString()
            countryCode = binding.txtCountryCode.text.toString()
            this.dob = dob
        }

        GlobalScope.launch {
            CheckMobileNoTask(
                this@ActivateNeupassGuestDetailsFragment,
                Ref.ObjectRef<String>().apply { element = base64CountryCode },
                Ref.ObjectRef<String>().apply { element = base64MobileNo }
            ).run()
        }
    }

    /**
     * Encodes the email as typed, stores it as LoginDetailsEmail in the shared login view model,
     * then runs checkEmailIdScope on GlobalScope with the encoded value.
     */
    fun checkEmailId() {
        val base64EmailAddress =
            Sha256ConverterUtils.base64encode(
                binding.editTextEmailAddress.text.toString()
            )
        val loginDetailsEmail = LoginDetailsEmail(
            email = base64EmailAddress
        )
        loginSignupViewModel.setLoginDetailsEmail(loginDetailsEmail)
        GlobalScope.launch {
            checkEmailIdScope(
                Ref.ObjectRef<String>().apply { element = base64EmailAddress }
            )
        }
    }

    /**
     * A phone number already held by a NeuPass member cannot be used to activate another one.
     */
    internal fun checkMobileNoExistingUser(phoneData: Resource<CheckPhoneResponse>) {
        binding.progressBar.visibility = View.GONE
        Utils.commonDialogue(
            requireActivity(), "Airindia Express",
            "Mobile number already existing. Please enter new mobile number"
        )
    }

    /**
     * Neither "new" nor "existing" came back, so the number could not be checked.
     */
    internal fun checkMobileNoNewUser(phoneData: Resource<CheckPhoneResponse>) {
        binding.progressBar.visibility = View.GONE
        Utils.commonDialogue(
            requireActivity(), "Airindia Express",
            "Something went wrong. Please try again"
        )
    }

    /**
     * Shows the error's "message"; an error without one gets the generic email error.
     */
    internal fun showEmailErrorFromJson(jsObjError: JSONObject) {
        // The message value is turned into text by string concatenation, whatever JSON type it
        // has.
        if (jsObjError.has("message")) {
            binding.progressBar.visibility = View.GONE
            Utils.commonDialogue(requireActivity(), "Airindia Express", "" + jsObjError.get("message"))
        } else hideProgressBarAndShowEmailError()
    }

    /**
     * Uses Android's built-in email pattern, and the whole text must match.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Builds the items in the same order as countryItemList, so the position that
     * selectItemListener receives indexes that list directly.
     */
    private fun setupAdapter() {
        val countryCodeList = arrayListOf<CountryCodeItems>()
        countryItemList.forEach {
            countryCodeList.add(
                CountryCodeItems(
                    imgFlag = it.countryFlag,
                    txtCountryCode = it.countryCode,
                    txtCountryName = it.countryName,
                    maxLengthItem = it.maxLength.toInt(),
                    minLengthItem = it.minLength.toInt()
                )
            )
        }

        val countryCodeAdapter =
            CountryCodeAdapter(
                cmsRepository.aemCountryCode.damPath,
                countryCodeList,
                loginSignupViewModel,
                this::selectItemListener
            )
        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = countryCodeAdapter

    }

    /**
     * Applies the country at the tapped position: it hides the list, shows the new flag and code,
     * and takes that country's length limits.
     */
    private fun selectItemListener(position: Int) {
        binding.recyclerCountryCode.visibility = View.GONE
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryItemList[position].countryFlag)
        binding.txtCountryCode.text = countryItemList[position].countryCode
        val item =
            countryItemList[position]
        // The fields take the selected country's maxLength and minLength.
        maxLengthItem = item?.maxLength?.toInt()!!
        minLengthItem = item?.minLength!!.toInt()
        // A new LengthFilter only limits later input and does not shorten text already present, so
        // the number is cleared first; otherwise a longer number from the previous country would
        // stay.
        binding.editTextMobileNumber.text.clear()
        binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns false: date text
     * of seven characters or fewer, a null dateOfBirth, an email that is both non-blank and not a
     * valid address, then an empty mobile number. A blank email passes.
     */
    fun validateMandatoryDetails(): Boolean {
        if (binding.editTextDateOfBirth.text.toString().trim()?.length!! <= 7) {
            Toast.makeText(
                requireActivity(),
                "Please enter valid DOB",
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        if (dateOfBirth == null) {
            Toast.makeText(
                requireActivity(),
                "Please enter valid DOB",
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (!isEmailValid(binding.editTextEmailAddress.text) &&
            !binding.editTextEmailAddress.text.isBlank()
        ) {
            Toast.makeText(
                requireActivity(),
                "Please enter valid email id",
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (binding.editTextMobileNumber.text.toString().trim().isEmpty()) {
            Toast.makeText(
                requireActivity(),
                "Please enter mobile number",
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (!binding.editTextMobileNumber.text.isBlank() && (binding.editTextMobileNumber.text.toString().trim().length
                    < (countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength?.toInt() ?: 0))
        ) {
            // Reached when the number is shorter than the selected country's maxLength; with no
            // matching country the limit is 0, so this branch never runs. For example, with
            // maxLength 10, "98765" gives "Please enter 10 digit mobile number".
            val item4 =
                countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
            // Only these five passenger types are blocked by a short number; any other type
            // returns true here.
            if (passengerList[args.pasIndex].passengerType == PassengerType.ADULT ||
                passengerList[args.pasIndex].passengerType == PassengerType.CHILD ||
                passengerList[args.pasIndex].passengerType == PassengerType.SENIORCITIZEN ||
                passengerList[args.pasIndex].passengerType == PassengerType.STUDENT ||
                passengerList[args.pasIndex].passengerType == PassengerType.DOCTORNURSES
            ) {
                Toast.makeText(
                    requireActivity(),
                    "Please enter ${item4?.maxLength!!.toInt()} digit mobile number",
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            return true
        } else return true
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @param position Passenger position; not stored in the arguments.
         * @return A new instance of fragment ActivateNeupassGuestDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, position: Int) =
            ActivateNeupassGuestDetailsFragment().apply {
                // Only param1 and param2 are stored, under the same keys onCreate reads.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
