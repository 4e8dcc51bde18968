/*
 * Collects a customer's personal details during signup and stores them as a UserDetails on the
 * shared LoginSignupViewModel. On each start it prefills fields from the view model's login
 * details and customer response, locks the prefilled ones, and registers listeners and a
 * country-code observer. The continue button runs noErrorView, then checkAllFields, and only on
 * success runs setupViews followed by checkEmailId. Dates move between the server's yyyy-MM-dd
 * form and the dd-MM-yyyy form shown in the date field. The binding exists only between
 * onCreateView and onDestroyView, so every method that reads binding must run while the view is
 * alive.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPersonalInfoBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsEmail
import com.drararex.AIX.model.entity.loginSignup.UserDetails
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import com.drararex.AIX.view.fragment.loginSignup.checkEmailId as checkEmailIdWork
import com.drararex.AIX.view.fragment.loginSignup.updateProfile as updateProfileWork
import com.drararex.AIX.view.fragment.loginSignup.updateUserData as updateUserDataWork
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PersonalInfoFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private var _binding : FragmentPersonalInfoBinding? = null
    /**
     * The !! throws NullPointerException if this is read before onCreateView or after
     * onDestroyView.
     */
    internal val binding get() = _binding!!
    /**
     * Set to the current time when setupListeners runs, and used to seed the date picker the first
     * time it opens.
     */
    var cal: Calendar? = null
    internal lateinit var dateOfBirth : Calendar
    /**
     * Holds the result of the last checkAllFields run triggered by the continue button.
     */
    internal var isAllFieldsChecked : Boolean = false
    /**
     * Replaced by a new dialog on every calendar click, so it always refers to the most recently
     * opened picker.
     */
    var dpd: DatePickerDialog? = null

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so values set by earlier
     * signup screens are visible here and values set here reach later ones.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Both formats follow the device time zone; dateFormat follows the device locale, while
     * inputDateFormat always uses Latin digits. They are used from the main thread only.
     */
    private val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    internal val dateFormat = SimpleDateFormat("dd-MM-yyyy")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentPersonalInfoBinding.inflate(inflater,container,false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.personal_info), 0)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),
            AAIAppHelper.getScreenView(), AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),javaClass, 0));

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so fields backed by view-model values are refilled whenever the
        // fragment becomes visible again.
        setupUI()
        setupListeners()
        setupViewModel()
    }

    private fun setupUI() {
        // Login details are applied first, and the customer response then overrides them: if both
        // carry a mobile number, the response's phoneNumber and isdCode end up shown.
        val response = loginSignupViewModel.fetchCustomerResponseV3().value
        val loginDetails = loginSignupViewModel.getLoginDetails().value
        if (loginDetails?.phoneNumber != null) {
            binding.editTextMobile
                .setText(loginSignupViewModel.getLoginDetails().value?.phoneNumber?.toEditable())
            binding.editTextMobile.isEnabled = false
        }
        if (loginSignupViewModel.getLoginDetails().value?.countryCode != null) {
            binding.txtCountryCode.text = loginSignupViewModel.getLoginDetails().value?.countryCode
        }
        val loginDetailsEmail = loginSignupViewModel.getLoginDetailsEmail().value
        if (loginDetailsEmail?.email != null) {
            binding.editTextEmailAddress
                .setText(loginSignupViewModel.getLoginDetailsEmail().value?.email?.toEditable())
            binding.editTextEmailAddress.isEnabled = false
        }
        if (response != null){
            if (response.data?.nameDetails?.firstName != null){
                binding.editTextFirstName.text = response.data.nameDetails.firstName.toEditable()
                binding.editTextFirstName.isEnabled = false
            }
            if (response.data?.nameDetails?.lastName != null){
                binding.editTextLastName.text = response.data.nameDetails.lastName.toEditable()
                binding.editTextLastName.isEnabled = false
            }
            if (response.data?.primaryMobile != null){
                binding.editTextMobile.isEnabled = false
                binding.editTextMobile.text = response.data.primaryMobile.phoneNumber.toEditable()
                binding.txtCountryCode.text = response.data.primaryMobile.isdCode
            }
            if (response.data?.primaryEmailId != null){
                binding.editTextEmailAddress.isEnabled =false
                binding.editTextEmailAddress.text = response.data.primaryEmailId.toEditable()
            }
            if (response.data?.dob != null){
                // Converts the server date to the display form, for example "1990-04-23" becomes
                // "23-04-1990". SimpleDateFormat.parse throws ParseException if dob does not match
                // yyyy-MM-dd.
                val customerDob: Date = inputDateFormat.parse(response.data.dob)
                val formatDate: String = dateFormat.format(customerDob)
                binding.editTextDateOfBirth.text = formatDate
                binding.editTextDateOfBirth.isEnabled = false
            }
        }
        else{
            // With no customer response, the email signup flow shows the login email locked. Any
            // other flow leaves email editable. Both cases lock the mobile field.
            if (loginSignupViewModel.getNavFlow() == "EmailSignupFlow"){
                binding.editTextEmailAddress.text = loginSignupViewModel.getLoginDetailsEmail().value?.email?.toEditable()
                binding.editTextEmailAddress.isEnabled = false
                binding.editTextMobile.isEnabled = false
            }else{
                binding.editTextEmailAddress.isEnabled = true
                binding.editTextMobile.isEnabled = false
            }
        }
    }

    private fun selectItemListener() {
        binding.recyclerCountryCode.visibility = View.GONE
    }

    private fun setupViewModel() {
        // Any emitted country code locks the country-code controls and shows the code. Delivery
        // stops when the view lifecycle is destroyed.
        loginSignupViewModel.countryCode.observe(viewLifecycleOwner, object : Observer<CountryCode> {
            override fun onChanged(code: CountryCode) {
                binding.countryCode.isEnabled = false
                binding.txtCountryCode.isEnabled = false
                binding.imgDropDown.isEnabled = false
                binding.txtCountryCode.text = code.txtCountryCode.toEditable()
            }

        })
    }

    /**
     * Reads the validated form into a UserDetails, so it relies on checkAllFields having passed
     * first.
     */
    internal fun setupViews() {
        val email = binding.editTextEmailAddress.text.toString()
        val salutation = binding.title.selectedItem.toString()
        // Only the exact spinner text "Mr" maps to "Male"; every other salutation yields "Female".
        val gender = if (salutation == "Mr") {
            "Male"
        }else
            "Female"
        val firstName = binding.editTextFirstName.text.toString()
        val lastName = binding.editTextLastName.text.toString()
        val dob : String? = if (!binding.editTextDateOfBirth.text.isNullOrEmpty()) {
            // Reverses the display conversion, so "23-04-1990" is sent as "1990-04-23". An empty
            // date field becomes "" in UserDetails.
            val inputDate = dateFormat.parse(binding.editTextDateOfBirth.text.toString())
            inputDateFormat.format(inputDate!!)
        }else
            null
        val countryCode = binding.txtCountryCode.text.toString()
        val mobileNo = binding.editTextMobile.text.toString()
        // Joins code and number with a hyphen, so "+1" and "5550100" become "+1-5550100".
        val phoneNumber = "$countryCode-$mobileNo"
        // capitalize only uppercases the first character: "anna" becomes "Anna" and "mcDonald"
        // stays "McDonald".
        val userDetails = UserDetails(salutation,firstName.capitalize(), lastName.capitalize(), dob ?: "",email, phoneNumber, gender)
        loginSignupViewModel.setUserDetails(userDetails)
    }

    private fun setupListeners() {
        binding.countryCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Each tap toggles the country-code list between shown and hidden.
                if (binding.recyclerCountryCode.visibility == View.GONE) {
                    binding.recyclerCountryCode.visibility = View.VISIBLE
                }else
                    binding.recyclerCountryCode.visibility = View.GONE

            }

        })

// date picker for DOB
        cal = Calendar.getInstance()
        // These locals are captured by the click listener and persist across clicks until
        // setupListeners runs again on the next start.
        var mYear: Int? = 0
        var mMonth: Int? = 0
        var mDay: Int? = 0
        var firstTime = false

        binding.imageButtonCalendar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // start from today on first open, afterwards reopen on the last picked date
                if (!firstTime) {
                    mYear = cal?.get(Calendar.YEAR)
                    mMonth = cal?.get(Calendar.MONTH)
                    mDay = cal?.get(Calendar.DAY_OF_MONTH)
                    firstTime = true
                }
                // The picker's month is zero-based, so choosing April gives monthOfYear 3.
                // Calendar.set uses the same base, so the field shows "-04-".
                dpd = DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    mYear = year
                    mMonth = monthOfYear
                    mDay = dayOfMonth
                    // getInstance carries the current time of day, but only the day, month and
                    // year reach the formatted text.
                    val selectedDate = Calendar.getInstance()
                    selectedDate.set(year, monthOfYear, dayOfMonth)
                    binding.editTextDateOfBirth.text = dateFormat.format(selectedDate.time)
                }, mYear ?: 0, mMonth ?: 0, mDay ?: 0)
                dpd?.show()
            }

        })
        // Tapping the date text opens the same picker as the calendar button, sharing its
        // remembered date.
        binding.editTextDateOfBirth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                binding.imageButtonCalendar.performClick()
            }

        })
        binding.btnContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Clearing all error markers first means only the field that fails this run is
                // highlighted.
                noErrorView()
                isAllFieldsChecked = checkAllFields()
                if (isAllFieldsChecked) {
                    setupViews()
                    checkEmailId()
                }
            }

        })
    }

    private fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

    private fun checkEmailId(){
        val emailId = binding.editTextEmailAddress.text.toString()
        val loginEmail = LoginDetailsEmail(emailId)
        // The typed email is stored on the view model before the submission chain starts, so later
        // steps read this value and not the one from the login screen.
        loginSignupViewModel.setLoginDetailsEmail(loginEmail)
        // Each step below is posted back to the main thread, so the chain checkEmailId, updateUserData,
        // personApi, updateProfile, fetchCustomerData runs in that order, one hop at a time.
        checkEmailIdWork()
    }

    private fun updateUserData(){
        GlobalScope.launch {
            // The coroutine runs in GlobalScope and switches to Dispatchers.Main before calling
            // the updateUserData extension.
            withContext(Dispatchers.Main) { updateUserDataWork() }
        }
    }

    internal fun personApi(){
        // Captured before the coroutine starts, so the call uses the user details present at this
        // moment.
        val userDetails = loginSignupViewModel.userDetails.value
        // Both timestamps are formatted in UTC to match the literal "Z" suffix.
        val currentDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        currentDate.timeZone = TimeZone.getTimeZone("UTC")
        val currentDateString: String = currentDate.format(Date())
        val c: Calendar = Calendar.getInstance()
        // The expiry is the same instant moved forward by one calendar year, formatted with the
        // same UTC pattern.
        c.set(Calendar.YEAR, c.get(Calendar.YEAR)+1)
        val expDateString = currentDate.format(c.time)

        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                // The two string checks always pass because this pattern always produces text, so
                // whether personApiScope runs depends only on userDetails being set.
                if (userDetails != null && currentDateString.isNotEmpty() && expDateString.isNotEmpty()) {
                    personApiScope(userDetails, currentDateString, expDateString)
                }
            }
        }
    }

    private fun updateProfile(){
        GlobalScope.launch {
            withContext(Dispatchers.Main) { updateProfileWork() }
        }
    }

    internal fun fetchCustomerData(){
        // The stored auth token is sent with a "Bearer " prefix as the authorization value.
        val token = "Bearer " + loginSignupViewModel.authToken.value
        loginSignupViewModel.fetchCustomerV3(token)
    }

    /**
     * Resets all five error labels and field backgrounds. The title error's highlight sits on
     * spinnerSalutation, not on the title spinner.
     */
    internal fun noErrorView() {
        binding.txtTitleError.visibility = View.GONE
        binding.txtBirthDateError.visibility = View.GONE
        binding.txtFirstNameError.visibility = View.GONE
        binding.txtLastNameError.visibility = View.GONE
        binding.txtEmailError.visibility = View.GONE
        binding.spinnerSalutation.setBackgroundResource(R.drawable.rounded_light)
        binding.editTextDateOfBirth.setBackgroundResource(R.drawable.rounded_light)
        binding.editTextFirstName.setBackgroundResource(R.drawable.rounded_light)
        binding.editTextLastName.setBackgroundResource(R.drawable.rounded_light)
        binding.editTextEmailAddress.setBackgroundResource(R.drawable.rounded_light)

    }

    /**
     * Checks stop at the first failure, in this order: title, first name, last name, date present,
     * email present, email format, date length. Only that one field is marked.
     */
    internal fun checkAllFields(): Boolean {
        // Position 0 of the title spinner is treated as "nothing chosen".
        if (binding.title.selectedItemPosition == 0) {
            binding.txtTitleError.visibility = View.VISIBLE
            binding.spinnerSalutation.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.editTextFirstName.text.toString().trim().isEmpty()) {
            binding.txtFirstNameError.visibility = View.VISIBLE
            binding.editTextFirstName.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.editTextLastName.text.toString().trim().isEmpty()) {
            binding.txtLastNameError.visibility = View.VISIBLE
            binding.editTextLastName.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.editTextDateOfBirth.text.toString().trim().isEmpty()) {
            binding.txtBirthDateError.visibility = View.VISIBLE
            binding.editTextDateOfBirth.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.editTextEmailAddress.text.toString().trim().isEmpty()) {
            binding.txtEmailError.visibility = View.VISIBLE
            binding.txtEmailError.text = "Please enter valid email Id"
            binding.editTextEmailAddress.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (!isEmailValid(binding.editTextEmailAddress.text)) {
            binding.txtEmailError.visibility = View.VISIBLE
            binding.txtEmailError.text = "Please enter valid email Id"
            binding.editTextEmailAddress.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        // Requires more than seven characters: "1-1-2000" (8) passes, while picker output in
        // dd-MM-yyyy is always 10 characters.
        return if (binding.editTextDateOfBirth.text.toString().trim().length>7 && !binding.editTextDateOfBirth.text.isNullOrEmpty()) {
            true
        }
        else {
            binding.txtBirthDateError.visibility = View.VISIBLE
            binding.txtBirthDateError.text = "Please enter valid date"
            binding.editTextDateOfBirth.setBackgroundResource(R.drawable.flight_item_selected)
            false
        }
    }

    private fun isEmailValid(email: CharSequence): Boolean {
        // The whole input must match Android's EMAIL_ADDRESS pattern; a partial match fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }


    companion object {
        /**
         * The argument keys match the ones onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PersonalInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
