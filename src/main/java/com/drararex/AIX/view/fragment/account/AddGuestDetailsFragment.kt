/*
 * Lets the user add a family-and-friends guest or edit an existing one, then check the form and
 * submit it. onCreateView builds the country-code list, wires the title spinner, date picker and
 * buttons, and then observes shared LoginSignupViewModel LiveData. The chosen title drives the
 * gender spinner, and the chosen country sets the mobile length limits. The customer fetch result
 * either fills the form for an existing guest or returns to the guest list, depending on the
 * string in navIndicator: "ExistingGuest" loads familyDetails[pasIndex] into the fields, and
 * "GuestDataSaved" navigates back. Submitting clears old errors, checks the fields in a fixed
 * order and only then calls updateProfile.
 */
package com.drararex.AIX.view.fragment.account

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddGuestDetailsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.NewGuestData
import com.drararex.AIX.model.entity.loginSignup.Title
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel


// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class AddGuestDetailsFragment : Fragment() {
    /**
     * Shared with the activity's other fragments through Koin, so navIndicator, countryCode, the
     * dynamic title and the customer fetch result are the same values the guest list screen reads
     * and writes.
     */
    internal val loginSignupViewModel : LoginSignupViewModel by sharedViewModel()
    /**
     * Read here only for detailedPassengers, to choose which title list the spinner offers.
     */
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * pasIndex is -1 when the screen is opened without arguments. For an existing guest it indexes
     * both familyDetails in setupViews and detailedPassengers in setupListeners.
     */
    internal val args: AddGuestDetailsFragmentArgs by navArgs()
    private val cmsRepository : CmsRepository by inject()
    /**
     * Created in setupListeners and reused by every date picker, so reopening the picker starts
     * from the last date chosen, or from today the first time.
     */
    var cal: Calendar? = null
    internal val dobFormat = SimpleDateFormat("yyyy-MM-dd")
    private var param1: String? = null
    private var param2: String? = null
    internal lateinit var dateOfBirth : Calendar
    private lateinit var countryItemList : List<Countryx>
    internal var isAllFieldsChecked = false
    /**
     * Limits of the selected country's mobile number. maxLengthItem also feeds the InputFilter on
     * the mobile field and is the upper bound in checkAllFields.
     */
    var maxLengthItem = 0
    var minLengthItem = 0
    /**
     * Set to the guest's id only when editing an existing guest, and null otherwise.
     */
    var id : String? = null
    /**
     * Kept so the submit and feedback buttons can dismiss an open picker before leaving the
     * screen.
     */
    var dpd: DatePickerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    // Only valid once onCreateView has inflated the layout.
    internal val binding get() = _binding!!
    private var _binding: FragmentAddGuestDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddGuestDetailsBinding.inflate(inflater,container,false)
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        (activity as MainActivity?)?.getToolBar(getString(R.string.family_n_friends))
        // setupAdapter must run first: it fills countryItemList and seeds the default country
        // code, and countryCodeSetup's observer in setupViewModel searches that list.
        setupAdapter()
        setupListeners()
        setupViewModel()
        return binding.root
    }

    /**
     * Fills the form from the cached customer response for the guest at args.pasIndex. It is
     * called from the customer-fetch observer only while navIndicator is "ExistingGuest", and does
     * nothing when the response or its familyDetails is absent.
     */
    private fun setupViews(){
        val list = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
        list?.let {
            val data = it[args.pasIndex]
            binding.editTxtFirstName.text = (data.givenName ?: "").toEditable()
            binding.editTxtLastName.text = (data.familyName ?: "").toEditable()
            binding.editTxtBirthDate.text = (data.dob ?: "").toEditable()
            // Stored ISD codes carry a plus sign, so "+91 " becomes "91", the form that is matched
            // against the CMS country list.
            binding.txtCountryCode.text = data.isdCode.replace("+","").trim().toEditable()
            val selectedCountry = cmsRepository.aemCountryCode.countries.firstOrNull {
                it.countryCode == binding.txtCountryCode.text.toString()
            }
            binding.countryIcon.load(
                AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + selectedCountry!!.countryFlag
            )
            maxLengthItem  = selectedCountry.maxLength.toInt()
            binding.editTxtEmail.text = (data.emailId ?: "").toEditable()
            // The length filter is set before the phone text, so a stored number longer than the
            // country limit is cut to that limit.
            binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            binding.editTextMobileNumber.text = (data.phoneNumber ?: "").toEditable()
            // Title and gender spinners are set from the stored salutation and gender; an absent
            // value counts as "" and falls to position 0.
            setSelectedSalutationsToField((data.salutation ?: ""),(data.gender ?: ""))

            // Editing keeps the guest id and locks the country code. Any other mode clears the id
            // and lets the code change.
            if(loginSignupViewModel.navIndicator.value == "ExistingGuest"){
                id = data.id
                binding.txtCountryCode.isEnabled = false
            }else{
                id = null
                binding.txtCountryCode.isEnabled = true
            }
        }
    }

    /**
     * Builds the country picker rows from the CMS countries in the same order as countryItemList.
     * Because of this, the position reported back to selectItemListener indexes countryItemList
     * directly.
     */
    private fun setupAdapter(){
        countryItemList = cmsRepository.aemCountryCode.countries
        val newList  = arrayListOf<CountryCodeItems>()
        // Seeds the shared country code with 91 and two lengths of 10, which countryCodeSetup's
        // observer then applies to the form.
        loginSignupViewModel.setCountryCode(CountryCode("","91",10,10,))
        for (item in countryItemList){
            newList.add(
                CountryCodeItems(
                    item.countryFlag,item.countryCode, item.countryName ,item.maxLength.toInt() ,item.minLength.toInt() )
            )
        }
        val countryAppAdapter = CountryCodeAdapter(cmsRepository.aemCountryCode.damPath,
            newList,loginSignupViewModel,::selectItemListener)
        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = countryAppAdapter
    }

    /**
     * Handles a tap on the country row at position int. It hides the list, shows the flag and
     * code, takes that country's max and min lengths, and clears the old number because it may not
     * fit the new limit.
     */
    private fun selectItemListener(int: Int) {
        binding.recyclerCountryCode.visibility = View.GONE
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryItemList[int].countryFlag)
        binding.txtCountryCode.text = countryItemList[int].countryCode
        // Both lookups return the first entry with the tapped code. That is the tapped entry
        // itself unless an earlier entry shares its code.
        val selectedCountry = countryItemList.firstOrNull {
            it.countryCode == countryItemList[int].countryCode
        }
        maxLengthItem  = selectedCountry!!.maxLength.toInt()
        val selectMinLength = countryItemList.firstOrNull {
            it.countryCode == countryItemList[int].countryCode
        }
        minLengthItem =  selectMinLength!!.minLength.toInt()
        binding.editTextMobileNumber.text.clear()
        binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }

    private fun setupListeners() {
        // A title list is chosen only when pasIndex points at an existing passenger in
        // detailedPassengers. Infants and children get titleChild, and every other passenger type
        // gets titleother. With an index such as -1, no adapter is set here.
        if(args.pasIndex >= 0 && args.pasIndex < (bookingViewModel.detailedPassengers.value?.size ?: 0)) {
            val adapter = if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType != PassengerType.INFANT) {
                if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType != PassengerType.CHILD) {
                    ArrayAdapter.createFromResource(requireContext(), R.array.titleother, android.R.layout.simple_spinner_item)
                } else {
                    ArrayAdapter.createFromResource(requireContext(), R.array.titleChild, android.R.layout.simple_spinner_item)
                }
            } else {
                ArrayAdapter.createFromResource(requireContext(), R.array.titleChild, android.R.layout.simple_spinner_item)
            }
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            binding.title.adapter = adapter
        }

        binding.title.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each selection is pushed into the shared title LiveData, whose observer in
                // setupViewModel then adjusts the gender spinner.
                val text = binding.title.selectedItem.toString()
                loginSignupViewModel.setDynamicTitle(Title(text))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // Toggles the country list open or closed, while a tap on parentLayout below only closes
        // it.
        binding.countryCode.setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(view: View?) {
                    if (binding.recyclerCountryCode.visibility == View.GONE){
                        binding.recyclerCountryCode.visibility = View.VISIBLE
                    }else{
                        binding.recyclerCountryCode.visibility = View.GONE
                    }
                }
            }
        )
        binding.parentLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (binding.recyclerCountryCode.visibility == View.VISIBLE){
                    binding.recyclerCountryCode.visibility = View.GONE
                }
            }
        })
        // Dismisses any open picker and sets the previous back-stack entry's "NPS" flag to false.
        // It then clears the last attempt's errors and submits only when every check passes.
        binding.floatingSubmit.setOnClickListener {
            dpd?.dismiss()
            findNavController().previousBackStackEntry?.savedStateHandle?.set("NPS", false)
            noErrorView()
            if(checkAllFields()){
                updateProfile()
            }
        }
        // Created once per view, before any picker opens, because the picker click reads it with
        // !!.
        cal = Calendar.getInstance()
        binding.imgBtnBirthDate.setOnClickListener {
            // on below line we are getting
            // our day, month and year.
            val year = cal!![Calendar.YEAR]
            val month = cal!![Calendar.MONTH]
            val day = cal!![Calendar.DAY_OF_MONTH]
            // on below line we are creating a
            // variable for date picker dialog.
            dpd = DatePickerDialog(
                // on below line we are passing context.
                requireContext(), { _, year, monthOfYear, dayOfMonth ->
                    // on below line we are setting date to our edit text.
                    cal?.set(year, monthOfYear, dayOfMonth)
                    // The picked date is written into cal and shown as "dd MMM yyyy". For example,
                    // 5 March 1990 becomes "05 Mar 1990", and this text is what updateProfile
                    // sends as dob.
                    val s: CharSequence =
                        SimpleDateFormat("dd/MMMM/yyyy").format(cal!!.time)
                    val s1: CharSequence =
                        SimpleDateFormat("dd MMM yyyy").format(cal!!.time)
                    this@AddGuestDetailsFragment.binding.editTxtBirthDate.text =
                        s1.toString().toEditable()
                }, year, month, day
            )
            // at last we are calling show to
            // display our date picker dialog.
            dpd?.datePicker!!.maxDate = System.currentTimeMillis() - 1000
            // Shown only after maxDate is capped a second before now, which keeps future birth
            // dates out of the picker.
            dpd?.show()
        }
        // Sets the previous entry's "NPS" flag to true before opening the feedback bottom sheet,
        // the counterpart of submit setting it to false.
        binding.npsFeedbackButton.setOnClickListener {
            dpd?.dismiss()
            findNavController().previousBackStackEntry?.savedStateHandle?.set("NPS", true)
            findNavController().navigate(R.id.action_addGuestDetailsFragment_to_feedbackBottomSheet)
        }
    }

    /**
     * Registers the observers that drive the form. Each uses viewLifecycleOwner, so it stops with
     * this view.
     */
    private fun setupViewModel(){
        val list = loginSignupViewModel.fetchCustomerResponseV3().value?.data
        list?.let {

        }

        // Fires for every title change, whether it comes from the user or from
        // setSelectedSalutationsToField moving the spinner.
        loginSignupViewModel.getDynamicTitle().observe(viewLifecycleOwner, {
            // only a change: a spinner re-reports its own selection (Robolectric does), which set the title again
            if (binding.title.selectedItem?.toString() != it.title) setSelectedTitleToField(it.title!!)
            // Mr and Ms always force the matching gender. Mx sets it only while no gender is
            // chosen, so a gender the user picked for Mx is kept. Dr and Prof leave the gender as
            // it is and unlock the gender spinner, while every other title locks it.
            if (it.title == "Mr" || it.title == "Ms" || (it.title == "Mx" && binding.gender.selectedItemPosition == 0)) { setSelectedGenderToFieldWithTitle(it.title!!) }
            when {
                it.title == "Dr" || it.title == "Prof" -> {
                    binding.spinnerGender.isEnabled = true
                    binding.gender.isEnabled = true
                    binding.spinnerGender.setBackgroundResource(R.drawable.rounded_border_dark)
                }
                else -> {
                    binding.spinnerGender.isEnabled = false
                    binding.gender.isEnabled = false
                    binding.spinnerGender.setBackgroundResource(R.drawable.rounded_light)
                }
            }
        })
        // Must come after setupAdapter, since its observer searches countryItemList.
        countryCodeSetup()

        // LOADING shows the loader. SUCCESS hides it and acts on navIndicator, a 401 code opens
        // the session-timeout dialog, and an ERROR status shows the server's message.
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            if (it.status == Status.LOADING) Utils.showLoader(requireActivity())
            if (it.status == Status.SUCCESS) {
                Utils.hideLoader(requireActivity())
                when {
                    // After a save, the indicator is reset to "" before navigating, so a later
                    // success does not navigate again. The second check then sees "" and skips
                    // setupViews.
                    loginSignupViewModel.navIndicator.value == "GuestDataSaved"-> {
                        loginSignupViewModel.setNavIndicator("")
                        findNavController().navigate(R.id.addGuestListFragment)
                    }
                }
                when{
                    loginSignupViewModel.navIndicator.value == "ExistingGuest" -> {
                        setupViews()
                    }
                }
            } else if (it.code == 401) {
                activity?.let {
                    Utils.hideLoader(it)
                    Utils.sessionTimeOutDialog(it)
                }
            } else if (it.status == Status.ERROR) {
                // The error message is expected to be a JSON object, and its "message" value is
                // what the snackbar shows.
                val jsonObject = JSONObject(it.message)
                when(it.code){
                    401 -> {
                        activity?.let {
                            Utils.hideLoader(it)
                            Utils.sessionTimeOutDialog(it)
                            Utils.showSnackbar(it, jsonObject.get("message").toString())
                        }

                    }
                    else -> {
                        activity?.let {
                            Utils.hideLoader(it)
                            Utils.showSnackbar(it, jsonObject.get("message").toString())
                        }
                    }
                }
            }
        })
    }

    /**
     * Applies each country code posted to the shared LiveData, including the 91 default from
     * setupAdapter: code text, flag, length limits and the mobile InputFilter. Unlike
     * selectItemListener, it takes the lengths from the posted value rather than from
     * countryItemList.
     */
    private fun countryCodeSetup(){
        loginSignupViewModel.countryCode.observe(viewLifecycleOwner, Observer {
            binding.txtCountryCode.text = it.txtCountryCode.toEditable()
            val selectedCountry = countryItemList.firstOrNull {
                it.countryCode == binding.txtCountryCode.text.toString()
            }
            binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + selectedCountry?.countryFlag )
            maxLengthItem  = it.maxLengthItem
            minLengthItem  = it.minLengthItem
            binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        })
    }

    /**
     * Positions 1 to 5 follow the order Mr, Ms, Mx, Dr, Prof. An unknown title leaves the
     * selection unchanged, and position 0 is the one checkAllFields rejects as no title.
     */
    private fun setSelectedTitleToField(title: String){
        when (title) {
            "Mr" -> { binding.title.setSelection(1) }
            "Ms" -> {  binding.title.setSelection(2) }
            "Mx" -> { binding.title.setSelection(3) }
            "Dr" -> {  binding.title.setSelection(4) }
            "Prof" -> {  binding.title.setSelection(5) }
            else -> {}
        }
    }

    /**
     * Gender positions are 1 for Mr, 2 for Ms and Mx, and 0 for any other title.
     */
    private fun setSelectedGenderToFieldWithTitle(title : String){
        when (title) {
            "Mr" -> { binding.gender.setSelection(1) }
            "Ms" -> {  binding.gender.setSelection(2) }
            "Mx" -> { binding.gender.setSelection(2) }
            else -> { binding.gender.setSelection(0) }
        }
    }

    /**
     * The title branch sets a default gender, but the gender branch runs after it and wins. For
     * example, title "Dr" with gender "Male" ends at title 4 and gender 1. With an empty gender,
     * the gender drops back to 0 whatever the title chose.
     */
    private fun setSelectedSalutationsToField(title : String, gender : String){
        when (title) {
            "Mr" -> { binding.title.setSelection(1)
                binding.gender.setSelection(1)
            }
            "Ms" -> {  binding.title.setSelection(2)
                binding.gender.setSelection(2)
            }
            "Mx" -> { binding.title.setSelection(3)
                binding.gender.setSelection(2)
            }
            "Dr" -> {  binding.title.setSelection(4)
                binding.gender.setSelection(2)
            }
            "Prof" -> {  binding.title.setSelection(5)
                binding.gender.setSelection(2)
            }
            else -> { binding.title.setSelection(0)
                binding.gender.setSelection(0)
            }
        }

        when (gender) {
            "Male" -> { binding.gender.setSelection(1) }
            "Female" -> {  binding.gender.setSelection(2) }
            "Transgender" -> { binding.gender.setSelection(3) }
            "I'd rather not say" -> {  binding.gender.setSelection(4) }
            else -> { binding.gender.setSelection(0) }
        }
    }

    /**
     * Reads the form, stores it in the shared NewGuestData and launches updateProfileBody on the
     * main dispatcher. Names get their first character upper-cased. The country code goes to
     * updateProfileBody but is not part of NewGuestData. It is called from submit only after
     * checkAllFields passes.
     */
    internal fun updateProfile(){
        val title = binding.title.selectedItem.toString()
        val gender = binding.gender.selectedItem.toString()
        val firstName = binding.editTxtFirstName.text.toString().capitalize()
        val lastName = binding.editTxtLastName.text.toString().capitalize()
        val dob = binding.editTxtBirthDate.text.toString()
        val emailId = binding.editTxtEmail.text.toString()
        val mobileNumber = binding.editTextMobileNumber.text.toString()
        val countryCode = binding.txtCountryCode.text.toString()
        val guest = NewGuestData(
            title,
            gender,
            firstName,
            lastName,
            dob,
            emailId,
            mobileNumber)
        loginSignupViewModel.setGuestDetails(guest)
        // Wraps each value in its own Ref.ObjectRef. The order below (dob, email, last name, first
        // name, country code, mobile, title, gender) differs from NewGuestData's order.
        fun ref(value: String?) = Ref.ObjectRef<String?>().apply { element = value }
        GlobalScope.launch(Dispatchers.Main, block = updateProfileBody {
                updateProfile(ref(dob),
                    ref(emailId),
                    ref(lastName),
                    ref(firstName),
                    ref(countryCode),
                    ref(mobileNumber),
                    ref(title),
                    ref(gender))
                })
    }

    internal fun fetchCustomerData(){
        // The stored auth token is decrypted and sent with a "Bearer " prefix.
        loginSignupViewModel.fetchCustomerV3("Bearer ${Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)}")
    }

    /**
     * Resets every error label and field border, so only errors found by the current
     * checkAllFields run are shown.
     */
    internal fun noErrorView(){
        binding.txtTitleError.visibility = View.GONE
        binding.txtGenderError.visibility = View.GONE
        binding.txtFirstNameError.visibility = View.GONE
        binding.txtLastNameError.visibility = View.GONE
        binding.txtMobileError.visibility = View.GONE
        binding.txtEmailError.visibility = View.GONE
        binding.txtBirthDateError.visibility = View.GONE
        binding.spinnerSalutation.setBackgroundResource(R.drawable.rounded_light)
        binding.spinnerGender.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtFirstName.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtLastName.setBackgroundResource(R.drawable.rounded_light)
        binding.countryCode.setBackgroundResource(R.drawable.rounded_light)
        binding.editTextMobileNumber.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtEmail.setBackgroundResource(R.drawable.rounded_light)
        binding.editTxtBirthDate.setBackgroundResource(R.drawable.rounded_light)
    }

    /**
     * Checks title, gender, first name, last name, country code, email, mobile length and birth
     * date in that order. It stops at the first failure, so only one error is marked at a time.
     * Whitespace-only names and dates count as empty.
     */
    internal fun checkAllFields(): Boolean {
        if (binding.title.selectedItemPosition == 0) {
            binding.txtTitleError.visibility = View.VISIBLE
            binding.spinnerSalutation.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.gender.selectedItemPosition == 0) {
            binding.txtGenderError.visibility = View.VISIBLE
            binding.spinnerGender.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.editTxtFirstName.text.toString().trim().isEmpty()) {
            binding.txtFirstNameError.visibility = View.VISIBLE
            binding.editTxtFirstName.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.editTxtLastName.text.toString().trim().isEmpty()) {
            binding.txtLastNameError.visibility = View.VISIBLE
            binding.editTxtLastName.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        if (binding.txtCountryCode.text.toString().trim().isEmpty()
        ){
            binding.countryCode.setBackgroundResource(R.drawable.flight_item_selected)
            binding.txtMobileError.visibility = View.VISIBLE
            binding.txtMobileError.text = "Please enter country code"
            return false
        }
        // Email is required: an empty field fails Patterns.EMAIL_ADDRESS just like a malformed
        // one.
        if (!this.isEmailValid(binding.editTxtEmail.text.trim())) {
            binding.txtEmailError.visibility = View.VISIBLE
            binding.editTxtEmail.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        // The accepted length runs from the matched country's minLength, or from maxLengthItem if
        // no country matches, up to maxLengthItem. With 91 and limits 10..10, only exactly 10
        // digits pass. With min 8 and max 10, 7 digits fail, and the message below still asks for
        // 10.
        if (
            binding.editTextMobileNumber.text.toString().trim().length !in (countryItemList.firstOrNull {
                it.countryCode == binding.txtCountryCode.text.toString() }?.minLength?.toInt() ?: maxLengthItem)..maxLengthItem
        ){
            binding.txtMobileError.visibility = View.VISIBLE
            binding.txtMobileError.text = "Please enter $maxLengthItem digit mobile number"
            binding.editTextMobileNumber.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }

        if (binding.editTxtBirthDate.text.toString().trim().isEmpty()) {
            binding.txtBirthDateError.visibility = View.VISIBLE
            binding.editTxtBirthDate.setBackgroundResource(R.drawable.flight_item_selected)
            return false
        }
        return true
    }

    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Wraps a String as an Editable so it can be assigned to EditText.text.
     */
    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddGuestDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String)  =
            AddGuestDetailsFragment().apply {
                // Keys match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
