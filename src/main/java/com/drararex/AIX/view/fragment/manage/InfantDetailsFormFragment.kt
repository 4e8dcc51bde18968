/*
 * Shows and saves an infant's details during check-in, reusing the guest details layout with the
 * contact fields hidden and writing entries into the infant at args.pasIndex of
 * checkInViewModel.newInfantList. onStart runs the setup in a fixed order: it takes the list,
 * observes passengers to show the linked adult, prepares the title spinner and listeners, then
 * prefills the form only if that infant already has a first name. The date of birth lives in the
 * dateOfBirth field, set by the date picker or by a text watcher that clears typed dates out of
 * range. The save button validates, fills the entry, asks the view model to create the infant and
 * pops back.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGuestDetailsFormBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.bookings.CountryListAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The target infant is picked by the pasIndex navigation argument, so that index must be valid for
 * checkInViewModel.newInfantList whenever the form is shown or saved.
 */
class InfantDetailsFormFragment : Fragment() {

    /**
     * Read back from the fragment arguments in onCreate under the keys newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds the countryId of the last issuing country picked in its spinner; stays empty until a
     * selection is reported, and is saved as is.
     */
    private var passportIssuingPlaceId: String = ""
    private var _binding: FragmentGuestDetailsFormBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    internal val binding get() = _binding!!
    private val cmsRepository: CmsRepository by inject()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val args: InfantDetailsFormFragmentArgs by navArgs()

    /**
     * Set to the current time in setupListeners; it seeds the expiry picker and is the reference
     * point for the typed birth date checks.
     */
    var cal: Calendar? = null
    var dpd: DatePickerDialog? = null
    internal var expiryDatePicker: DatePickerDialog? = null
    /**
     * The birth date that gets saved; null means no accepted date, which validation rejects.
     */
    private var dateOfBirth: Calendar? = null
    /**
     * Kept so the next onStart can remove the old watcher before adding a new one, instead of
     * stacking them.
     */
    private var dobTextWatcher: TextWatcher? = null

    /**
     * Assigned from the view model in onStart, so this is the same list object and saving mutates
     * its entries in place.
     */
    private lateinit var passengerList: List<PassengerDetails>
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()

    private lateinit var issuingCountryItemList: List<Countryx>

    /**
     * The issuing country list comes from the CMS repository once per fragment instance and backs
     * both country spinners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        val passportIssuingCountry = cmsRepository.aemCountryCode
        issuingCountryItemList = passportIssuingCountry.countries

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentGuestDetailsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Must run before the other setup steps, since the observer, the listeners and
        // loadSavedDetails all index this list with args.pasIndex.
        passengerList = checkInViewModel.newInfantList

        setupViewModel()
        setupView()
        setupListeners()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )

        // An entry with a null first name is treated as not yet filled, so the form stays empty.
        if (passengerList.isNotEmpty()) {
            if (passengerList.get(args.pasIndex).firstName != null) {
                loadSavedDetails()
            }
        }
    }

    private fun loadSavedDetails() {
        val passengerDetails = passengerList.get(args.pasIndex)

        // Maps the stored title to a fixed spinner position; any other value, including a null
        // title turned into "null", falls back to position 1.
        when (passengerDetails.title.toString().toLowerCase()) {
            "mr" -> {
                binding.title.setSelection(1)
            }

            "ms" -> {
                binding.title.setSelection(2)
            }

            "mx" -> {
                binding.title.setSelection(3)
            }

            else -> {
                binding.title.setSelection(1)
            }
        }

        binding.editTextFirstName.setText(passengerDetails.firstName)
        binding.editTextLastName.setText(passengerDetails.lastName)
        binding.editTextEmailAddress.setText(passengerDetails.email)
        binding.editTextMobileNumber.setText(passengerDetails.phone)
        binding.editTextPassportNumber.setText(passengerDetails.passportNumber)
        binding.etExpiryDate.setText(passengerDetails.passportExpiryDate)
        if (passengerDetails.isDisabled == true) {
            binding.checkAddDisabled.isChecked = true
        }

        // Gender drives both the radio buttons and the gender spinner; any value other than the
        // two listed leaves both untouched.
        when (passengerDetails.gender) {
            "Male" -> {
                binding.radioButtonMale.isChecked = true
                binding.gender.setSelection(1)
            }

            "Female" -> {
                binding.radioButtonFemale.isChecked = true
                binding.gender.setSelection(2)
            }
        }

        // Uses the stored birth date when present; with no date the field shows the DD/MM/YYYY
        // placeholder and the dateOfBirth field keeps its current value.
        val dateOfBirth: Calendar? = if (passengerDetails.dateOfBirth != null) {
            passengerDetails.dateOfBirth ?: Calendar.getInstance()
        } else {
            null
        }

        if (dateOfBirth == null) {
            binding.editTextDateOfBirth.text = "DD/MM/YYYY".toEditable()
        } else {
            this.dateOfBirth = dateOfBirth
            // setText replaces the whole text, so the watcher sees a change starting at 0 and
            // skips its range check for this prefill.
            binding.editTextDateOfBirth.text = dobFormat.format(dateOfBirth.time).toEditable()
        }
    }

    private fun setupViewModel() {
        // On every passenger update, finds the adult whose passengerKey equals this infant's
        // associatedAdult and shows "title first last" in guestSpinner. With no match the text is
        // cleared, which validation then reports as "Please select travelling with".
        checkInViewModel.detailedPassengers.observe(viewLifecycleOwner, Observer { passengers ->
            val associatedAdult =
                checkInViewModel.associatedAdultList.find {
                    it.passengerKey == passengerList.get(args.pasIndex).associatedAdult
                }
            binding.apply {
                associatedAdult?.let {
                    guestSpinner.text =
                        it.title + " " + it.firstName + " " + it.lastName
                } ?: kotlin.run {
                    guestSpinner.text = null
                }
            }

        })
    }

    /**
     * Leaves the salutation spinner visible, which validation relies on to demand a title when
     * position 0 is selected.
     */
    private fun setupView() {
        (activity as MainActivity?)?.getToolBar(getString(R.string.infant))
        binding.spinnerLayout.visibility = View.VISIBLE
        binding.spinnerSalutation.visibility = View.VISIBLE

        val titleChild: Array<String> = resources.getStringArray(R.array.titleChild)

        val spinnerAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                titleChild
            )
        // Only sets the adapter the first time, so returning to this screen keeps the title
        // already chosen.
        if (binding.title.adapter == null) {
            binding.title.adapter = spinnerAdapter
        }

        binding.editTextEmailAddress.visibility = View.GONE
        binding.editTextMobileNumber.visibility = View.GONE
        binding.countryCode.visibility = View.GONE

        binding.checkboxLayout.setVisibility(View.GONE)

        binding.txtMobile.visibility = View.GONE
        binding.txtEmail.visibility = View.GONE
    }

    private fun setupListeners() {
        binding.txtCountryCode.isEnabled = false

        // Toggling the switch only shows or hides the passport section; hidden fields are still
        // read and saved.
        binding.switchPassportDetails.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.passportDetailLayout.visibility = View.VISIBLE
            } else {
                binding.passportDetailLayout.visibility = View.GONE
            }
        }

        cal = Calendar.getInstance()

        // The picker opens on the date held in cal, and minDate stops any past expiry date from
        // being picked.
        val expiryDateClickListener = View.OnClickListener {
            val year = cal!!.get(Calendar.YEAR)
            val month = cal!!.get(Calendar.MONTH)
            val day = cal!!.get(Calendar.DAY_OF_MONTH)
            expiryDatePicker = DatePickerDialog(
                context!!, R.style.cdp_theme,
                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    val newDate = Calendar.getInstance()
                    // Indexed assignment calls Calendar.set(year, month, day), keeping the time of
                    // day from getInstance.
                    newDate[year, month] = day
                    binding.etExpiryDate.text = (Utils.getDate(newDate.time).toEditable())

                }, year, month,
                day
            )

            expiryDatePicker?.datePicker?.minDate = System.currentTimeMillis()
            expiryDatePicker?.show()

        }
        binding.expiryDateCalendar.setOnClickListener(expiryDateClickListener)

        binding.imageButtonCalendar.setOnClickListener {
            val calendar = Calendar.getInstance()

            // The picked date becomes dateOfBirth straight away and is shown in dd/MM/yyyy; the
            // text watcher then sees a whole-text replace and skips its own checks.
            dpd = DatePickerDialog(
                context!!, R.style.cdp_theme,
                DatePickerDialog.OnDateSetListener { _, y, m, d ->
                    val newDate = Calendar.getInstance()
                    newDate.set(y, m, d)
                    dateOfBirth = newDate

                    binding.editTextDateOfBirth.text = dobFormat.format(newDate.time).toEditable()
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            )

            dpd?.show()

            // Selectable range: roughly the last two years up to today
            dpd?.datePicker?.minDate =
                System.currentTimeMillis() - 360L * 2 * 24 * 60 * 60 * 1000

            dpd?.datePicker?.maxDate = System.currentTimeMillis()
        }

        // Opens adult selection with the infant index as a string; the chosen adult returns
        // through the passenger LiveData observed in setupViewModel.
        binding.spinnerLayout.setOnClickListener {
            val action = InfantDetailsFormFragmentDirections.actionInfantDetailsFormFragmentToSelectAdultFragment(
                args.pasIndex.toString()
            )
            findNavController().navigate(action)
        }

        dobTextWatcher?.let { binding.editTextDateOfBirth.removeTextChangedListener(it) }
        val dobWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Only acts on a pure insert at position 7 or later, so typing, a full replace
                // (start 0) and deletes are ignored. Typing "12/03/2024" char by char, inserts at
                // 7 and 8 give last-four "3/20" and "/202", which contain "/" and are skipped;
                // only the insert at 9 reaches the range check.
                if (p1 < 7 || p2 != 0) {

                } else {
                    // If parsing fails, calDOB stays at the current time, so the day gap is 0,
                    // below 8, and the field is cleared.
                    var calDOB = Calendar.getInstance()
                    try {
                        val date = Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())
                        calDOB = Utils.getCalDate(date!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val checkLength = binding.editTextDateOfBirth.text.toString().substring(
                        binding.editTextDateOfBirth.text.toString().length - 4
                    )

                    if (checkLength.contains("/")) {

                    } else {
                        val calDeparture = cal!!
                        // Compares calendar years only: a birth year three years before cal's year
                        // gives diff 3 and clears the field. Otherwise a gap under 8 whole days,
                        // such as a date from 5 days ago, also clears it.
                        var diff: Int = calDeparture.get(Calendar.YEAR) - calDOB.get(Calendar.YEAR)
                        // MILLIS_IN_A_DAY  = 1000 * 60 * 60 * 24
                        var diff1: Long = calDeparture.getTimeInMillis() - calDOB.getTimeInMillis()
                        var diff2 = diff1 / (1000 * 60 * 60 * 24)

                        if (diff > 2) {
                            // Clearing triggers this watcher again with start 0, which the first
                            // check ignores, so there is no loop.
                            binding.editTextDateOfBirth.setText("")
                            calDOB = null
                        } else {
                            // new infant
                            if (diff2 < 8) {
                                binding.editTextDateOfBirth.setText("")
                                calDOB = null

                            }
                        }
                        // Either the parsed date or null after clearing, so validation only passes
                        // with an accepted typed date.
                        dateOfBirth = calDOB
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        }
        dobTextWatcher = dobWatcher
        binding.editTextDateOfBirth.addTextChangedListener(dobWatcher)

        binding.button.setOnClickListener(View.OnClickListener {
            // validations for guest details
            saveGuestDetails()
        })

        binding.npsFeedbackButton.setOnClickListener { }
        val context: Context = requireActivity()
        // One adapter backs both spinners, so a position in either one indexes
        // issuingCountryItemList.
        val adapter = CountryListAdapter(context, issuingCountryItemList as ArrayList<Countryx>)
        binding.spinnerIssuingCountryCode.adapter = adapter
        binding.spinnerResCountryCode.adapter = adapter

        binding.spinnerIssuingCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>,
                    arg1: View?, position: Int,
                    id: Long
                ) {
                    passportIssuingPlaceId = issuingCountryItemList.get(position).countryId

                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                }
            }

        binding.spinnerResCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?, position: Int,
                    id: Long
                ) {
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }

    }

    /**
     * Writes the form into the existing infant entry only after validation passes, then calls
     * createNewInfant and returns to the previous screen.
     */
    private fun saveGuestDetails() {

        if (!validateMandatoryDetailsInfant()) {
            return
        }

        val passengerDetails = passengerList[args.pasIndex]
        passengerDetails.title = binding.title.selectedItem.toString()
        passengerDetails.firstName = binding.editTextFirstName.text.toString().capitalize()
        passengerDetails.lastName = binding.editTextLastName.text.toString().capitalize()
        passengerDetails.dateOfBirth = this.dateOfBirth
        passengerDetails.email = binding.editTextEmailAddress.text.toString()
        passengerDetails.phone = binding.editTextMobileNumber.text.toString()

        // Gender comes from the title, not from the form: "Mstr" gives Male and every other title
        // gives Female.
        passengerDetails.gender =
            if (passengerDetails.title == "Mstr") "Male" else "Female"
        passengerDetails.isDisabled = binding.checkAddDisabled.isChecked

        passengerDetails.passportNumber =
            if (binding.editTextPassportNumber.text.toString().isEmpty()) {
                ""
            } else {
                binding.editTextPassportNumber.text.toString()
            }

        passengerDetails.passportIssuingCountyId = passportIssuingPlaceId
        // The residence country is read from the residence spinner, which lists the same
        // countries as the issuing one.
        passengerDetails.passportResCountryId =
            issuingCountryItemList.getOrNull(binding.spinnerResCountryCode.selectedItemPosition)?.countryId
                ?: passportIssuingPlaceId
        passengerDetails.passportExpiryDate =
            if (binding.etExpiryDate.text.toString().isNotEmpty()) {
                binding.etExpiryDate.text.toString()

            } else {

                ""
            }

        // Age is measured against the onward journey's departure date; with no birth date it is 0.
        val calDob = Utils.getCalDob(checkInViewModel.getOnwardJourney()?.designator?.departure ?: "")
        passengerDetails.age =
            dateOfBirth?.let { Utils.calculateAge(it, calDob) } ?: 0
        checkInViewModel.createNewInfant()
        findNavController().popBackStack()
    }

    /**
     * Same dd/MM/yyyy pattern the watcher expects: ten characters ending in a four-digit year.
     */
    val dobFormat = SimpleDateFormat("dd/MM/yyyy")

    fun String.toEditable(): Editable =
        Editable.Factory.getInstance().newEditable(this)

    /**
     * Returns false after showing a snackbar for the first failing check. Position 0 in the title
     * spinner counts as no title chosen, and the remaining checks only run for a real title.
     */
    private fun validateMandatoryDetailsInfant(): Boolean {

        if (binding.title.selectedItemPosition != 0) {

            if (binding.editTextFirstName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter first name")
                return false
            }

            if (binding.editTextLastName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter last name")
                return false
            }

            // The length check rejects partial text, and the dateOfBirth check rejects text the
            // watcher cleared or the DD/MM/YYYY placeholder left by a prefill.
            if (binding.editTextDateOfBirth.text.toString().trim().length <= 7 || binding.editTextDateOfBirth.text.isNullOrEmpty()
            ) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else {
                if (dateOfBirth == null) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                    return false
                }
            }

            if (binding.guestSpinner.text.toString().trim().isEmpty() || binding.guestSpinner.text.isNullOrEmpty() || binding.guestSpinner.text == "") {
                Utils.showSnackbar(requireActivity(), "Please select travelling with")
                return false
            }
        } else {
            if (binding.spinnerSalutation.visibility == View.VISIBLE) {
                Utils.showSnackbar(requireActivity(), "Please select title")
                return false
            }
        }
        // Last check applies the Utils rules for this passenger type against the onward departure
        // date.
        if (!Utils.validateDob(
                requireActivity(),
                passengerList[args.pasIndex].passengerType, Utils.getCalDob(checkInViewModel.getOnwardJourney()?.designator?.departure
                    ?: ""), Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())!!
            )
        ) return false

        return true
    }

    /**
     * Picks journey 0 when the search state is ONWARD and journey 1 otherwise; gives an empty
     * string if the data or departure is null.
     */
    private fun getDepartureDate(): String {
        return if (checkInViewModel.searchState.value == CalendarSelectionState.ONWARD) {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure
                ?: ""
        } else {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure
                ?: ""
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InfantDetailsFormFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InfantDetailsFormFragment().apply {
                // Stores the two strings under the keys onCreate reads back.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

/**
 * Holds the same key text that onCreate and newInstance use as literals.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
