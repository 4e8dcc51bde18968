/*
 * Shows and edits the details of one check-in passenger, chosen from a shared list by the pasIndex
 * navigation argument: names, contact, date of birth, gender or title, passport and a wheelchair
 * request. onStart calls setupListeners, setupView, loadSavedDetails (only when the passenger has
 * a first name), setupViewModel and checkUpdateStatusAndDisable in that order, so later steps
 * overwrite or lock what earlier ones set. The nested date listener classes keep a reference to
 * the fragment and share its cal, dpd, dateOfBirth and binding fields, and cal serves as the
 * reference day for age and expiry checks. Saving validates the form, records which fields changed
 * in checkInViewModel.updatedPasStatusList, copies the form into the passenger and sends a profile
 * validation request. Its result is written onto the matching detailed passenger before the screen
 * pops back.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.imageLoader
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGuestDetailsFormBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.manage.Passenger
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Build
import android.widget.DatePicker
import androidx.annotation.RequiresApi
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.widget.AdapterView
import coil.Coil
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.bookings.CountryListAdapter
import java.util.ArrayList
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelChairRequest
import com.drararex.AIX.model.utility.JourneyType
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.util.Patterns
import android.view.View.GONE
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.view.adapters.checkIn.adapter.CheckinCountryCodeAdapter

/**
 * Bundle key written by newInstance and read back in onCreate; ARG_PARAM2 is its partner for the
 * second string.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * Holds per-screen state in plain fields that onStart rebuilds each time the fragment starts. View
 * access goes through binding, so any member that touches the form may run only while the view
 * exists.
 */
class UpdateGuestDetailsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * sharedViewModel resolves these view models through Koin at activity scope, so other
     * fragments in the same activity read and write the same passenger lists, PNR data and country
     * code.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    /**
     * Date-of-birth dialog, created anew by DobClickListener on every click. It then has its min
     * and max dates set from the passenger type.
     */
    var dpd: DatePickerDialog? = null
    /**
     * Reference calendar for age and expiry checks. setupListeners resets it to the current time
     * on every onStart. DobClickListener and ExpiryClickListener then overwrite it with a
     * departure-based calendar, so its value depends on which picker was opened last.
     */
    var cal: Calendar? = null
    var title: String? = null
        private set
    var expiryDatePicker: DatePickerDialog? = null
    private var _binding: FragmentGuestDetailsFormBinding? = null
    /**
     * Only valid between onCreateView and the view's destruction; reading it outside that window
     * throws because _binding is null.
     */
    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!
    /**
     * Update flags for this passenger, matched by passengerKey in
     * checkInViewModel.pasUpdateStatusList. It is null when no entry exists, and then
     * checkUpdateStatusAndDisable locks only the name fields.
     */
    private var pasUpdateStatus: Passenger? = null
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val cmsRepository by inject<CmsRepository>()
    /**
     * Assigned in onStart from passengerList[args.pasIndex]. setupView, loadSavedDetails, the
     * listeners and saveGuestDetails all read it, so none of them may run before onStart.
     */
    internal lateinit var passenger: PassengerDetails
    /**
     * Accepted date of birth. The DOB dialog, the typed-date watcher and loadSavedDetails set it,
     * and the watcher resets it to null when a typed date is out of range. The validators reject a
     * null value before save computes the age from it.
     */
    internal var dateOfBirth: Calendar? = null
    /**
     * Infants come from checkInViewModel.infantList and every other type from the detailed
     * passenger list. The `!!` in onStart requires that list to be loaded.
     */
    private lateinit var passengerList: List<PassengerDetails>
    /**
     * Both country lists are read from cmsRepository.aemCountryCode.countries. setupAdapter
     * reloads countryItemList, and selectItemListener indexes it by the adapter position.
     */
    private lateinit var countryItemList: List<Countryx>
    private lateinit var issuingCountryItemList: List<Countryx>
    /**
     * Signed-in customer record, or null when the login view model holds no data. setupView and
     * loadSavedDetails copy its email and mobile only when its first and last names equal the
     * passenger's.
     */
    private var userData: FetchCustomerResponseV3? = null
    private var validateProfile = false
    /**
     * Mobile length limits of the chosen country. They are set by the country code observer or by
     * selectItemListener, and maxLengthItem becomes the LengthFilter on the mobile field.
     */
    var minLengthItem: Int = 0
    var maxLengthItem: Int = 0
    /**
     * Single formatter for every date shown or compared here, in the default locale. Parsing text
     * that does not match dd/MM/yyyy throws ParseException, which the expiry watcher swallows.
     */
    private val dobFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Passport country ids. They start empty, are set by the spinner selection listeners or from
     * the saved passenger, and are copied onto the detailed passenger after a successful save.
     */
    internal var passportIssuingPlaceId = ""
    internal var passportResPlaceId = ""

    /**
     * Navigation arguments; pasIndex selects the passenger in passengerList and in the PNR
     * passenger list.
     */
    private val args: UpdateGuestDetailsFragmentArgs by navArgs()

    // Caps the mobile number input at maxLengthItem characters whenever the text changes.
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        _binding = FragmentGuestDetailsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Everything below runs again whenever the fragment returns to the started state. Values are
     * recomputed each time, and the view tag in setupListeners keeps listeners from being attached
     * twice.
     */
    override fun onStart() {
        super.onStart()
        userData = loginSignupViewModel.fetchCustomerResponseV3().value?.data
        // Infant vs non-infant is decided by manageViewModel.selectedPassengerType, not by the
        // passenger's own type. The wrong list would make pasIndex pick a different person.
        passengerList = if (manageViewModel.selectedPassengerType == PassengerType.INFANT) {
            checkInViewModel.infantList
        } else {
            checkInViewModel.getDetailedPassengers().value!!
        }

        // pasIndex must be a valid index into the chosen list, or this throws
        // IndexOutOfBoundsException.
        passenger = passengerList[args.pasIndex]
        pasUpdateStatus =
            checkInViewModel.pasUpdateStatusList.find { it.passengerKey == passenger.passengerKey }
        issuingCountryItemList = cmsRepository.aemCountryCode.countries
        countryItemList = cmsRepository.aemCountryCode.countries
        // Shows the flag of the first country as a default. setupView replaces it when the
        // passenger has a stored phone with a known code.
        countryItemList[0].let {
            val countryIcon = binding.countryIcon
            val imageUrl =
                "${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${it.countryFlag}"
            countryIcon.context.imageLoader.enqueue(
                ImageRequest.Builder(countryIcon.context)
                    .data(imageUrl)
                    .target(countryIcon)
                    .build()
            )
        }

        // Name fields are drawn in grey because checkUpdateStatusAndDisable makes them read-only
        // further down.
        binding.editTextFirstName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_B9B9B9
            )
        )
        binding.editTextMiddleName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_B9B9B9
            )
        )
        binding.editTextLastName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_B9B9B9
            )
        )
        // The passport block is visible only while the switch is on. loadSavedDetails flips the
        // switch, and that also runs this listener.
        binding.switchPassportDetails.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                binding.passportDetailLayout.visibility = View.VISIBLE
            else
                binding.passportDetailLayout.visibility = View.GONE
        }
        // Order matters. setupListeners attaches the calendar click listener that
        // checkUpdateStatusAndDisable may later clear. setupView's prefill is overridden by
        // loadSavedDetails.
        setupListeners()
        setupView()
        // loadSavedDetails runs only for a passenger who already has a first name. Otherwise only
        // setupView's prefill applies.
        if (passenger.firstName != null) {
            loadSavedDetails()
        }
        setupViewModel()
        checkUpdateStatusAndDisable()
        // Logs a screen-view analytics event, with a bundle built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0)
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment UpdateGuestDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpdateGuestDetailsFragment().apply {
                // The two strings go into the arguments bundle under ARG_PARAM1 and ARG_PARAM2,
                // where onCreate reads them.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
    /**
     * Reference date for passport expiry checks. It is empty unless set from outside, and
     * loadSavedDetails skips its expiry check when it is empty.
     */
    var departureDate: String = ""

    /**
     * Opens the DOB dialog at the onward departure date and sets fragment.cal to that same
     * calendar. DobDateSetListener then measures the picked date against it. The allowed range is
     * narrowed afterwards by the passenger's type code from the PNR data at pasIndex.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    class DobClickListener(val fragment: UpdateGuestDetailsFragment) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            Utils.hideSoftKeyboard(fragment.requireActivity())
            var departure =
                fragment.checkInViewModel.onwardJourney?.designator?.departure ?: ""

            // With no onward journey the departure text is empty, and the calendar comes from
            // whatever Utils.getCalDob returns for it.
            val calDob = Utils.getCalDob(departure)
            // `cal?.` leaves cal untouched if it is null. The `cal!!` reads just below then throw,
            // so setupListeners must have set cal first.
            fragment.cal?.timeInMillis = calDob.timeInMillis
            var day = fragment.cal!!.get(Calendar.DATE)
            var month = fragment.cal!!.get(Calendar.MONTH)
            var year = fragment.cal!!.get(Calendar.YEAR)
            fragment.dpd = DatePickerDialog(
                fragment.requireContext(),
                R.style.MyTimePickerDialogTheme,
                DobDateSetListener(this, calDob),
                year,
                month,
                day
            )
            // a becomes the latest allowed birth date and b the earliest. Both start at the
            // current instant, so after their fields are overwritten they keep today's time of
            // day.
            val a: Calendar = Calendar.getInstance()
            val b: Calendar = Calendar.getInstance()
            a[Calendar.DATE] = day
            a[Calendar.MONTH] = month

            // Allowed date range depends on the passenger type of the selected PNR passenger
            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "ADT" ||
                fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "STU"
            ) {
                // ADT and STU must be at least 12 and under 60. With departure on day D of month M
                // in year Y, the max is D/M/(Y-12) and the min is (D+1)/M/(Y-60). Calendar is
                // lenient, so day 31 plus one rolls into the next month.
                a[Calendar.YEAR] = year - 12
                b[Calendar.YEAR] = year - 60
                b[Calendar.MONTH] = month
                b[Calendar.DATE] = day + 1

                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
               fragment. dpd!!.datePicker.minDate = b.timeInMillis
                fragment.dpd!!.show()
            } else {
                fragment.dpd!!.show()
            }

            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "CHD"
            ) {
                // CHD range runs from the day after the date 12 years before departure to exactly
                // 2 years before. The day and month of a were already set to the departure's
                // above.
                b[Calendar.YEAR] = year - 12
                b[Calendar.MONTH] = month
                b[Calendar.DATE] = day + 1

                a[Calendar.YEAR] = year - 2

                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
                fragment.dpd!!.datePicker.minDate = b.timeInMillis
                fragment.dpd!!.show()
            }

            // Infants are recognised from the form's passenger type, not from a PNR code. Their
            // max is 8 days before departure: day 3 minus 8 rolls back to late in the previous
            // month. Their min is the day after the date 2 years earlier.
            if (fragment.passenger.passengerType == PassengerType.INFANT) {
                a.set(Calendar.YEAR, year)
                a.set(Calendar.MONTH, month)
                a.set(Calendar.DATE, day - 8)
                fragment.dpd!!.datePicker.maxDate = a.timeInMillis

                b.set(Calendar.YEAR, year - 2)
                b.set(Calendar.MONTH, month)
                b.set(Calendar.DATE, day + 1)
                fragment.dpd!!.datePicker.minDate = b.timeInMillis

                fragment.dpd!!.show()
            }

            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "SCP"
            ) {
                // SCP gets only a max, 60 years before departure, and no lower bound.
                a.set(Calendar.YEAR, year - 60)
                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
                fragment.dpd!!.show()
            }

            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "DNR"
            ) {
                // DNR gets only a max of 20 years before departure.
                a.set(Calendar.YEAR, year - 20)
                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
                fragment.dpd!!.show()
            }
        }
    }

    /**
     * Receives the DOB dialog's choice. The picked day is built on the departure calendar, so it
     * keeps the departure's time of day, and whole days are counted back to fragment.cal. For any
     * passenger type, fewer than 8 days is rejected: 7 days before departure gives 7 and a
     * snackbar, while 8 days is stored.
     */
    class DobDateSetListener(
        private val owner: DobClickListener,
        private val departureDate: Calendar
    ) : DatePickerDialog.OnDateSetListener {

        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = departureDate.timeInMillis
            // Kotlin's indexed set calls Calendar.set(year, month, dayOfMonth), replacing the date
            // but keeping the time copied from departureDate.
            calendar1[year, month] = dayOfMonth
            val strDate = owner.fragment.dobFormat!!.format(calendar1.time)

            val diff=owner.fragment.cal!!.timeInMillis - calendar1.timeInMillis
            // Integer division truncates to whole days.
            val dayCount = diff / (24 * 60 * 60 * 1000)
            if(dayCount<8) {
                Utils.showSnackbar(owner.fragment.requireActivity(), "Please select DOB greater than 8 Days")
            }
            else{
                // The date of birth is stored only when it is accepted.
                owner.fragment.dateOfBirth=calendar1
                // toEditable is a member extension of the fragment, so it needs the fragment as
                // receiver. Setting text this way starts at index 0, so the DOB text watcher's
                // start >= 7 guard skips it.
                owner.fragment.binding.editTextDateOfBirth.text = with(owner.fragment) { strDate.toEditable() }
            }
        }
    }

    /**
     * Opens the expiry dialog at today's date with no min or max. It also points fragment.cal at
     * the calendar derived from fragment.departureDate, and ExpiryDateSetListener compares against
     * that.
     */
    class ExpiryClickListener(val fragment: UpdateGuestDetailsFragment) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            Utils.hideSoftKeyboard(fragment.requireActivity())
            val calToday = Calendar.getInstance()
            val calDob = Utils.getCalDob(fragment.departureDate)
            fragment.cal?.timeInMillis = calDob.timeInMillis
            val a = Calendar.getInstance()
            val day = a[Calendar.DATE]
            val month = a[Calendar.MONTH]
            val year = a[Calendar.YEAR]
            fragment.expiryDatePicker = DatePickerDialog(
                fragment.requireContext(),
                R.style.MyTimePickerDialogTheme,
                ExpiryDateSetListener(this),
                year,
                month,
                day
            )

            fragment.expiryDatePicker!!.show()
        }
    }

    /**
     * Writes the picked expiry date into the field, then shows or hides the wrong-date message.
     * Both dates go through dobFormat and back, which drops the time of day, so the comparison is
     * by calendar day. An expiry on the reference day itself counts as wrong.
     */
    class ExpiryDateSetListener(private val clickListener: ExpiryClickListener) :
        DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            val fragment: UpdateGuestDetailsFragment = clickListener.fragment
            val calendar = Calendar.getInstance()
            // Only the date is replaced; the hour and minute stay at the current time.
            calendar[year, month] = dayOfMonth
            val expiryDate = fragment.dobFormat.format(calendar.time)
            val dobDate = fragment.dobFormat.format(fragment.cal!!.time)
            fragment.binding.etExpiryDate.text = with(fragment) { expiryDate.toEditable() }

            //Shows the "Wrong Date" message unless the selected expiry date is after the reference date
            if (fragment.dobFormat.parse(expiryDate).after(fragment.dobFormat.parse(dobDate))) {
                fragment.binding.tvWrongExpiry.visibility = View.GONE
            } else {
                fragment.binding.tvWrongExpiry.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the NPS feedback screen on the main dispatcher, since it uses the activity. It passes
     * the stored user id, the current screen title (empty if none), first and last name joined
     * with no separator, and the stored email.
     */
    private suspend fun showLitmusFeedback() {
        withContext(Dispatchers.Main) {
            val currentTabDeparture = homeViewModel.screenTitle.value

            NPSFeedbackUtils.fnOpenLitmusFeedback(
                this@UpdateGuestDetailsFragment.requireActivity(),
                AAIAppHelper.feedbackNpsid,
                Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                true,
                false,
                false,
                true,
                currentTabDeparture ?: "",
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_FIRST_NAME
                ).toString() +
                        Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
            )
        }
    }

    /**
     * Fills the form from the passenger and, when the passenger matches the signed-in user by
     * name, from the user's own email and mobile. It then switches the layout between the infant
     * and non-infant variants and binds the two passport country spinners.
     */
    private fun setupView() {
        // setSelectedTitleToField maps unknown titles to position 1. loadSavedDetails refines
        // titles such as DR and PROF using gender.
        passenger.title?.let { setSelectedTitleToField(it) }
        binding.editTextFirstName.text = passenger.firstName?.toEditable()
        binding.editTextLastName.text = passenger.lastName?.toEditable()
        // When the guest is the signed-in user, prefill the user's contact details
        if (passenger.email != null) {
            binding.editTextEmailAddress.text = passenger.email?.toEditable()
        } else if (userData?.nameDetails != null && passenger.firstName.equals(userData!!.nameDetails.firstName) && passenger.lastName.equals(
                userData!!.nameDetails.lastName
            )
        ) {
            binding.editTextEmailAddress.text = userData!!.primaryEmailId?.toEditable()
        }
        if (passenger.phone != null) {
            // Stored phone is "countryCode-number"
            val phoneNumberList = passenger.phone!!.split("-").toTypedArray()
            binding.txtCountryCode.text = phoneNumberList[0]
            binding.editTextMobileNumber.text = phoneNumberList[1]?.toEditable()
            // The `!!` below requires the stored code to exist in the CMS country list in order to
            // load its flag.
            val filteredNationality = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }

            val targetImage = binding.countryIcon
            val imageUrl =
                AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + filteredNationality!!.countryFlag
            val loader = Coil.imageLoader(targetImage.context)
            val request = ImageRequest.Builder(targetImage.context)
                .data(imageUrl)
                .target(targetImage)
                .build()
            loader.enqueue(request)
        } else if (userData?.nameDetails != null && passenger.firstName.equals(userData!!.nameDetails.firstName) && passenger.lastName.equals(
                userData!!.nameDetails.lastName
            )
        ) {
            binding.txtCountryCode.text = userData?.primaryMobile?.isdCode
            binding.editTextMobileNumber.text = userData!!.primaryMobile.phoneNumber?.toEditable()
        }

        // A null date of birth clears the field rather than leaving earlier text.
        if (passenger.dateOfBirth != null) {
            val dob = Utils.formatCalenderDate(passenger.dateOfBirth!!)
            binding.editTextDateOfBirth.setText(dob)
        } else {
            binding.editTextDateOfBirth.setText("")
        }

        // Any gender other than exactly "Male", including null, selects the female radio button.
        if (passenger.gender == "Male") {
            binding.radioGender.check(R.id.radioButtonMale)
        } else {
            binding.radioGender.check(R.id.radioButtonFemale)
        }

        // Infants use the gender spinner and the travelling-with field and hide every contact
        // field. The salutation spinner is INVISIBLE, not GONE, so it still takes up layout space.
        // All other types share one layout and differ only in the toolbar title.
        if (passenger.passengerType == PassengerType.INFANT) {
            (activity as MainActivity?)?.getToolBar(
                getString(
                    R.string.infant
                )
            )
            binding.spinnerLayout.visibility = View.VISIBLE
            binding.spinnerGender.visibility = View.VISIBLE
            binding.spinnerSalutation.visibility = View.INVISIBLE
            binding.editTextEmailAddress.visibility = View.GONE
            binding.editTextMobileNumber.visibility = View.GONE
            binding.countryCode.visibility = View.GONE
            binding.txtTravel.visibility = View.VISIBLE
            binding.txtMobile.visibility = View.GONE
            binding.txtEmail.visibility = View.GONE
            binding.textView8.setText(R.string.given_gender)

        } else if (passenger.passengerType == PassengerType.CHILD) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.child)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        } else if (passenger.passengerType == PassengerType.SENIORCITIZEN) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.senior_citizens)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        } else if (passenger.passengerType == PassengerType.STUDENT) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.student_)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        } else if (passenger.passengerType == PassengerType.DOCTORNURSES) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.doctor_nurses)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        } else {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.adult)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        }
        // Both country spinners share one adapter over the issuing country list
        val adapter = CountryListAdapter(requireActivity(), issuingCountryItemList as ArrayList<Countryx>)
        // Because both spinners share one adapter and list, a position from either spinner indexes
        // issuingCountryItemList. The cast requires that list to be an ArrayList at runtime, or a
        // ClassCastException is thrown.
        binding.spinnerIssuingCountryCode.adapter = adapter
        binding.spinnerResCountryCode.adapter = adapter

        // Set OnItemSelectedListener for spinner
        binding.spinnerIssuingCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Handle country selection
                    passportIssuingPlaceId = issuingCountryItemList[position].countryId
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        // Set OnItemSelectedListener for spinner
        binding.spinnerResCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Handle country selection
                    passportResPlaceId = issuingCountryItemList[position].countryId
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
    }

    // Name fields are always locked; gender, date of birth and title are locked once already updated.
    private fun checkUpdateStatusAndDisable() {
        // Disabling alone still leaves focus or click possible in some cases, so each name field
        // also has isClickable and isFocusable turned off.
        binding.editTextFirstName.isEnabled = false
        binding.editTextFirstName.isClickable = false
        binding.editTextFirstName.isFocusable = false

        binding.editTextLastName.isEnabled = false
        binding.editTextLastName.isClickable = false
        binding.editTextLastName.isFocusable = false

        binding.editTextMiddleName.isEnabled = false
        binding.editTextMiddleName.isClickable = false
        binding.editTextMiddleName.isFocusable = false

        // Gender is only greyed out, not disabled.
        if (pasUpdateStatus != null && pasUpdateStatus!!.isUpdatedGender == true) {
            binding.spinnerGender.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
        }

        if (pasUpdateStatus != null && pasUpdateStatus!!.isUpdatedDateOfBirth == true) {
            // Clearing the listener works only because setupListeners attached it earlier in
            // onStart. Calling this before setupListeners would let the calendar open again.
            binding.editTextDateOfBirth.isEnabled = false
            binding.imageButtonCalendar.setOnClickListener(null)
        }

        if (pasUpdateStatus != null && pasUpdateStatus!!.isUpdatedTitle == true) {
            // The title spinner and the salutation spinner are both greyed, but only the title
            // spinner is disabled.
            binding.title.isEnabled = false
            binding.title.isClickable = false
            binding.title.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
            binding.spinnerSalutation.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
        }
    }

    /**
     * Being a member extension, it can be called only inside the fragment or through
     * with(fragment), which is why the nested listener classes wrap their calls.
     */
    fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    private fun setupViewModel() {
        // onStart can run many times on the same view. Removing the old observers first keeps the
        // callbacks from firing more than once per change.
        checkInViewModel.countryCode.removeObservers(viewLifecycleOwner)
        bookingViewModel.selectAssociate.removeObservers(viewLifecycleOwner)
        // Applies a chosen country code: shows the code, stores both limits and replaces the
        // mobile field's filters with a single LengthFilter of maxLengthItem.
        checkInViewModel.countryCode.observe(
            viewLifecycleOwner
        ) { contactCode ->
            binding.txtCountryCode.text =  contactCode.txtCountryCode

            maxLengthItem = contactCode.maxLengthItem
            minLengthItem = contactCode.minLengthItem
            binding.editTextMobileNumber.filters = arrayOf<InputFilter?>(
                InputFilter.LengthFilter(maxLengthItem)
            )
        }

        // Shows the selected accompanying passenger as salutation, first and last name joined with
        // no separators.
        bookingViewModel.selectAssociate.observe(viewLifecycleOwner) { pax ->
            binding.guestSpinner.text =
                pax.txtSalutation.plus(pax.firstName).plus(pax.lastName)
        }
    }
    

    // Wires up the view listeners: date-of-birth and expiry-date validation, the save button,
    // the wheelchair checkbox and the country code picker.
    private fun setupListeners() {
        // Resets the reference date to now on every start, before the guard, so cal holds the
        // current time until a picker replaces it.
        cal = Calendar.getInstance()
        // Listeners are attached once per view; later onStart calls keep them.
        if (binding.root.getTag(R.id.button) != null) return
        binding.root.setTag(R.id.button, true)
        binding.imageButtonCalendar.setOnClickListener(DobClickListener(this))
        binding.expiryDateCalendar.setOnClickListener(ExpiryClickListener(this))
        binding.editTextDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reacts only to insertions at index 7 or later, that is, to typing the end of the
                // year in dd/MM/yyyy. Text set whole by setText starts at 0 and is ignored, so
                // dates from the dialog or from loadSavedDetails skip these checks. Clearing the
                // field below also re-enters with start 0, so it does not loop.
                if (start >= 7 && before == 0) {
                    var datePickerDOB = Calendar.getInstance()
                    // If the text cannot be parsed, datePickerDOB stays at now. The year gap is
                    // then 0, so adult and child entries are cleared.
                    try {
                        val dob = Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())
                        datePickerDOB = Utils.getCalDate(dob!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Age validation per passenger type; an out-of-range date clears the field
                    if (passenger.passengerType == PassengerType.ADULT &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/") &&
                        cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(Calendar.YEAR)!! < 12
                    ) {
                        binding.editTextDateOfBirth.setText("")
                        dateOfBirth = null
                    } else if (passenger.passengerType == PassengerType.ADULT &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/")
                    ){
                        dateOfBirth = datePickerDOB
                    }

                    // A child must be born 2 to 11 calendar years before cal's year. A gap of 1 or
                    // 12 clears the field and dateOfBirth.
                    if (passenger.passengerType == PassengerType.CHILD &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/")
                        && (
                        (cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(Calendar.YEAR)!!) < 2 || (cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(
                            Calendar.YEAR
                        )!!) > 11 )
                    ) {

                        binding.editTextDateOfBirth.setText("")
                        dateOfBirth = null
                    }else if (passenger.passengerType == PassengerType.CHILD &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/")) dateOfBirth = datePickerDOB

                    // An infant is cleared when the year gap exceeds 2 or the birth is fewer than
                    // 8 whole days before cal. Types other than adult, child and infant are not
                    // handled here, so for them dateOfBirth keeps its earlier value.
                    if (passenger.passengerType == PassengerType.INFANT && !binding.editTextDateOfBirth.text.toString()
                        .substring(binding.editTextDateOfBirth.text.toString().length - 4)
                        .contains("/")
                    ) {
                        if ((cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(Calendar.YEAR)!!) > 2 || ((cal!!.timeInMillis!! - datePickerDOB.timeInMillis) / (24 * 60 * 60 * 1000)) < 8) {
                            binding.editTextDateOfBirth.setText("")
                            dateOfBirth = null
                        } else {
                            dateOfBirth = datePickerDOB
                        }
                        passengerList
                    }

                }
            }
        })

        // Same insertion guard as the DOB watcher. It compares the typed expiry with the day
        // derived from departureDate, and any parse error leaves the wrong-date message as it was.
        binding.etExpiryDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (start >= 7 && before == 0) {
                        val dateExpiry = dobFormat.parse(binding.etExpiryDate.text.toString())
                        val expiryOnofArrival = dobFormat.format(Utils.getCalDob(departureDate).time)
                        // Expiry must fall strictly after the reference day; the same day shows
                        // the message.
                        if (!dateExpiry.after(dobFormat.parse(expiryOnofArrival))) {
                            binding.tvWrongExpiry.visibility = View.VISIBLE
                        } else binding.tvWrongExpiry.visibility = View.GONE

                    }

                }catch (e: Exception){

                }
            }
        })

        // Saving reads the form when tapped, so all prefill and selection state must already be in
        // place.
        binding.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.write("button clicked")
                saveGuestDetails()
            }
        })

        // The SSR key comes from the booking when the passenger is already marked disabled,
        // otherwise from the wheelchair availability response.
        binding.checkAddDisabled.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (checkInViewModel.isDisabled(passengerList[args.pasIndex].passengerKey)) {
                    if (binding.checkAddDisabled.isChecked) {

                        // The key comes from the PNR's first segment and first SSR of journey 0
                        // for this passenger. The `!!` throws if any step of that path is missing.
                        val missSSRKeyList = mutableListOf<String>()
                        missSSRKeyList.add(
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(0)?.passengerSegment?.get(
                                passengerList[args.pasIndex].passengerKey
                            )?.ssrs?.get(0)?.ssrKey!!
                        )
                        manageViewModel.addWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                    1
                                )?.segments?.get(0)?.passengerSegment?.get(
                                    passengerList[args.pasIndex].passengerKey
                                )?.ssrs?.get(0)?.ssrKey!!
                            )
                            manageViewModel.addWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    } else {
                        // Delete uses the same PNR key path as add, so removal targets the SSR
                        // already on the booking.
                        val missSSRKeyList = mutableListOf<String>()
                        missSSRKeyList.add(
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(0)?.passengerSegment?.get(
                                passengerList[args.pasIndex].passengerKey
                            )?.ssrs?.get(0)?.ssrKey!!
                        )
                        manageViewModel.deleteWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                    1
                                )?.segments?.get(0)?.passengerSegment?.get(
                                    passengerList[args.pasIndex].passengerKey
                                )?.ssrs?.get(0)?.ssrKey!!
                            )
                            manageViewModel.deleteWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    }
                } else {

                    if (binding.checkAddDisabled.isChecked) {
                        // For a passenger not yet marked disabled, the key comes from the
                        // wheelchair availability response: journey 0, first SSR, this passenger's
                        // availability. The `!!` requires that response to be loaded.
                        val missSSRKeyList = mutableListOf<String>()
                        missSSRKeyList.add(
                            manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(0)?.ssrs?.get(
                                0
                            )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                        )
                        manageViewModel.addWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(1)?.ssrs?.get(
                                    0
                                )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                            )
                            manageViewModel.addWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    } else {
                        // Delete takes its key from the same availability response as add.
                        val missSSRKeyList = mutableListOf<String>()
                        missSSRKeyList.add(
                            manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(0)?.ssrs?.get(
                                0
                            )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                        )
                        manageViewModel.deleteWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(1)?.ssrs?.get(
                                    0
                                )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                            )
                            manageViewModel.deleteWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    }
                }
            }
        })

        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))

        // Toggles the country code list. Each time it opens, setupAdapter rebuilds the adapter
        // from the CMS list.
        binding.countryCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.recyclerCountryCode.visibility == View.GONE) {
                    binding.recyclerCountryCode.visibility = View.VISIBLE
                    setupAdapter()
                } else
                    binding.recyclerCountryCode.visibility = View.GONE

            }
        })
    }

    // Fills the guest form with the saved passenger details: title, names, contact,
    // gender, date of birth and passport.
    private fun loadSavedDetails() {
        when (passenger.title) {
            "Mr" -> {
                binding.title.setSelection(1)
            }
            "Ms" -> {
                binding.title.setSelection(2)
            }
            "Mx" -> {
                binding.title.setSelection(3)
            }
            "DR" -> {
                if (passenger.gender == "Male") {
                    binding.title.setSelection(1)
                } else if (passenger.gender == "Female") {
                    binding.title.setSelection(2)
                }
            }
            "DR(MX)" -> {
                binding.title.setSelection(3)
            }
            "PROF" -> {
                if (passenger.gender == "Male") {
                    binding.title.setSelection(1)
                } else if (passenger.gender == "Female") {
                    binding.title.setSelection(2)
                }
            }
            "PROF(MX)" -> {
                binding.title.setSelection(3)
            }
        }
        binding.editTextFirstName.setText(passenger.firstName)
        binding.editTextMiddleName.setText(passenger.middle)
        binding.editTextLastName.setText(passenger.lastName)

        // Unlike setupView, the user-email fallback here also requires the user's last name to be
        // non-null.
        if(passenger.email!=null){
            binding.editTextEmailAddress.setText(passenger.email?.toEditable())
        }else if(userData?.nameDetails !=null && userData!!.nameDetails.lastName!=null &&
            passenger.firstName == userData!!.nameDetails.firstName && passenger.lastName== userData!!.nameDetails.lastName){
            binding.editTextEmailAddress.setText(userData!!.primaryEmailId.toEditable())
        }
        if(passenger.phone!=null) {
                // Same "code-number" split as setupView; a stored phone without "-" has no index
                // 1.
                val phone = passenger.phone!!.split("-").toTypedArray()
                binding.txtCountryCode.setText(phone[0].toEditable())
                binding.editTextMobileNumber.setText(phone[1].toEditable())
            }else if(userData?.nameDetails!=null && passenger.firstName == userData!!.nameDetails.firstName && passenger.lastName== userData!!.nameDetails.lastName){
            binding.txtCountryCode.setText(userData!!.primaryMobile.isdCode)
            binding.editTextMobileNumber.setText(userData!!.primaryMobile.phoneNumber?.toEditable())
        }
        if (passenger.isDisabled == true) {
            binding.checkAddDisabled.isChecked = true
        }
        // Gender spinner positions: 1 is Male, 2 is Female. Other values keep the current
        // selection.
        passenger.gender?.let {
            when (it)
            {
                "Male" -> {
                    binding.gender.setSelection(1)
                }
                "Female" -> {
                    binding.gender.setSelection(2)
                }
            }
        }
        if(passenger.dateOfBirth != null){
            // Taking the stored date means the validators' dateOfBirth check passes without
            // reopening the picker. The field shows it as dd/MM/yyyy.
            dateOfBirth = passenger.dateOfBirth!!
            binding.editTextDateOfBirth.setText(dobFormat.format(dateOfBirth!!.time))
        }

        // The travelling-with label comes from the detailed passenger sharing this passenger's
        // key. With no match, the text becomes null.
        binding.guestSpinner.text = checkInViewModel.getDetailedPassengers().value!!.find { it.passengerKey == passenger.passengerKey }?.let {  "${it.title} ${it.firstName} ${it.lastName}"
        }

        // An empty or null passport number switches the passport block off. Otherwise the expiry,
        // stored as yyyy-MM-dd, is shown as dd/MM/yyyy and checked against departureDate when that
        // is set.
        if (passenger.passportNumber != null && passenger.passportNumber != "") {
            binding.switchPassportDetails.isChecked = true
            binding.passportDetailLayout.visibility = View.VISIBLE
            binding.editTextPassportNumber.setText(passenger.passportNumber)
            binding.etExpiryDate.setText(
                Utils.formatDateFromString(
                    "yyyy-MM-dd",
                    "dd/MM/yyyy",
                    passenger.passportExpiryDate
                )
            )
            // The text just set must parse as dd/MM/yyyy, or dobFormat.parse throws.
            val dateEntered = dobFormat.parse(binding.etExpiryDate.text.toString())
            if (departureDate.isNotEmpty()) {
                val dateToTravel = dobFormat.parse(
                    dobFormat.format(
                        Utils.getCalDob(departureDate).time
                    )
                )
                if (dateEntered.after(dateToTravel)) {
                    binding.tvWrongExpiry.visibility = View.GONE
                } else {
                    binding.tvWrongExpiry.visibility = View.VISIBLE
                }
            }

            if(passenger.passportResCountryId!= null){
                passportResPlaceId = passenger.passportResCountryId!!
            }
            if(passenger.passportIssuingCountyId!= null) {
                passportIssuingPlaceId = passenger.passportIssuingCountyId!!
                // Position of the saved issuing country, or 0 when absent. The residence spinner
                // is moved to the same position, and its selection listener then sets
                // passportResPlaceId from that row.
                val selpos = issuingCountryItemList.indices.find { i -> issuingCountryItemList[i].countryId == passenger.passportIssuingCountyId!! }
                binding.spinnerIssuingCountryCode.setSelection(selpos?:0)
                binding.spinnerResCountryCode.setSelection(selpos?:0)
            }
        } else {
            binding.switchPassportDetails.isChecked = false
            binding.passportDetailLayout.visibility = View.GONE
        }
    }

    private var firstName: String? = null
    private var middleName: String? = null
    private var lastName: String? = null
    internal var gender: String? = null
    private var mobile: String? = null
    private var email: String? = null
    internal var passportNumber: String? = null
    private var expiryDate: String? = null

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy. Any later binding read, such as from a
        // pending coroutine or listener, would throw.
        _binding = null
        super.onDestroyView()
    }

    // Validates the form, records which fields changed, copies the form into the passenger
    // and validates the guest's profile.
    internal fun saveGuestDetails() {

        if(passenger.passengerType == PassengerType.INFANT){
            if(!validateMandatoryDetailsInfant()){
                return
            }
        }else{
            if(!validateMandatoryDetails()){
                return
            }
        }

        if(!validateUpdation()){
            return
        }

        // Uses the raw field text, while validateUpdation compares trimmed text.
        if(binding?.editTextFirstName?.text?.toString() != passenger.firstName && binding?.editTextLastName?.text?.toString() != passenger.lastName){
            Utils.showSnackbar(requireActivity(), "Changing first and last name together not allowed")
            return
        }

        // A valid, non-blank email is hashed with Sha256ConverterUtils.base64encode and handed to
        // saveGuestDetailsCoroutine, and the method returns. Everything below runs only when the
        // email field is blank or not a valid address.
        if(isEmailValid(binding.editTextEmailAddress.text) && !binding.editTextEmailAddress.text.isNullOrBlank()){
            val unTrimmedUserName = binding.editTextEmailAddress.text.toString()
            val userName = Sha256ConverterUtils.base64encode(unTrimmedUserName.trim())
            val request = EmailValidateRequest(userName, "Android")
            val wrapper = EmailValidateRequestWrapper(request)

            viewLifecycleOwner.lifecycleScope.launch {
                saveGuestDetailsCoroutine(wrapper)
            }
            return
        }
        // Each flag, once true for this passenger, stays true. Otherwise it compares the form with
        // the passenger as loaded. If an earlier save set isUpdatedTitle and the title is now set
        // back, the flag remains true. The entry is removed and re-added, which moves it to the
        // end of the list.
        if(checkInViewModel.updatedPasStatusList.map {it.passengerKey }.contains(passenger.passengerKey)){

            val currentPassenger = checkInViewModel.updatedPasStatusList.filter {
                it.passengerKey  == passenger.passengerKey
            }.firstOrNull()!!

            val currentPassengerCopy = Passenger(
                isUpdatedDateOfBirth = if(currentPassenger.isUpdatedDateOfBirth) currentPassenger.isUpdatedDateOfBirth else dateOfBirth != passenger.dateOfBirth,
                isUpdatedTitle = if(currentPassenger.isUpdatedTitle) currentPassenger.isUpdatedTitle else binding.title.selectedItem.toString() != passenger.title,
                isUpdatedFirst =  if(currentPassenger.isUpdatedFirst) currentPassenger.isUpdatedFirst else binding.editTextFirstName.text.toString() != passenger.firstName,
                isUpdatedLast = if(currentPassenger.isUpdatedLast) currentPassenger.isUpdatedLast else binding.editTextLastName.text.toString() != passenger.lastName,
                isUpdatedGender = if(currentPassenger.isUpdatedGender) currentPassenger.isUpdatedGender else binding.gender.selectedItem.toString() != passenger.gender,
                passengerKey = passenger.passengerKey,
                passengerTypeCode = Utils.getPassengerTypeCode(passenger.passengerType)
            )

            checkInViewModel.updatedPasStatusList.remove(currentPassenger)
            checkInViewModel.updatedPasStatusList.add(currentPassengerCopy)
        }else {
            checkInViewModel.updatedPasStatusList.add(
                Passenger(
                    isUpdatedDateOfBirth = dateOfBirth != passenger.dateOfBirth,
                    isUpdatedTitle = binding.title.selectedItem.toString() != passenger.title,
                    isUpdatedFirst = binding.editTextFirstName.text.toString() != passenger.firstName,
                    isUpdatedLast = binding.editTextLastName.text.toString() != passenger.lastName,
                    isUpdatedGender = binding.gender.selectedItem.toString() != passenger.gender,
                    passengerKey = passenger.passengerKey,
                    passengerTypeCode = Utils.getPassengerTypeCode(passenger.passengerType)
                )
            )
        }

        // Non-infants store the title spinner's text (for example "Mr") as gender. The salutation
        // handling after the request reads gender in that form.
        passenger.gender = if (passenger.passengerType == PassengerType.INFANT) binding.gender.selectedItem.toString() else binding.title.selectedItem.toString()
        passenger.firstName = binding.editTextFirstName.text.toString()
        passenger.lastName = binding.editTextLastName.text.toString()
        passenger.dateOfBirth = dateOfBirth
        passenger.email = binding.editTextEmailAddress.text.toString()
        // Rebuilds the "code-number" form that setupView and loadSavedDetails split.
        passenger.phone = binding.txtCountryCode.text.toString() + "-" + binding.editTextMobileNumber.text.toString()
        passenger.isDisabled = binding.checkAddDisabled.isChecked
        /* to find the age from date of birth */
        val departureDate: String? = checkInViewModel.onwardJourney?.designator?.departure ?: ""

        //Departure date formating
        val depDate = Utils.getCalDob(departureDate ?: "")
        // Age is measured at the onward departure. The `!!` on the next line requires dateOfBirth
        // to be set by this point.
        val age = dateOfBirth?.let { Utils.calculateAge(it, depDate) }
        passenger.age = age!!
        // The date of birth is sent as the displayed dd/MM/yyyy text. Infants get an empty title
        // in the profile name.
        val passengerBase = PassengerBase(
            info = Info(
                dateOfBirth = binding.editTextDateOfBirth.text.toString()
            ),
            name = if (passenger.passengerType != PassengerType.INFANT)
                ProfileName(
                    first =  binding.editTextFirstName.text.toString(),
                    middle =  binding.editTextMiddleName.text.toString(),
                    last =   binding.editTextLastName.text.toString(),
                    title =  binding.title.selectedItem.toString()
                ) else ProfileName(
                first =  binding.editTextFirstName.text.toString(),
                middle =  binding.editTextMiddleName.text.toString(),
                last =  binding.editTextLastName.text.toString(),
                title = ""
                ),
            )

        val passengerAddress = PassengerAddress(
            phone =  binding.editTextMobileNumber.text.toString(),
            emailAddress =  binding.editTextEmailAddress.text.toString(),
            countryCode =  binding.txtCountryCode.text.toString().replace("+", "")
        )

        val validateProfileRequest = ValidateProfileRequest(
            passengerAddress = passengerAddress,
            passengerBase = passengerBase
        )
        val request = ValidateProfileRequestWrapper(validateProfileRequest)

        // The coroutine runs on the main thread in the view's lifecycle scope, so it ends with the
        // view and the SUCCESS branch reads binding only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // The request is awaited, so only one resource comes back. The LOADING branch shows
            // the loader only if that status is what is returned.
            val resource = bookingViewModel.validateProfileDetailsAsync(request).await()
            when (resource.status) {
                Status.LOADING -> {
                    if (activity != null) {
                        Utils.showLoader(requireActivity())
                    }
                }
                Status.SUCCESS -> {
                    // Writes the response onto the detailed passenger with this key. An infant key
                    // missing from that list gives null, which lands in the non-child branch,
                    // where the null data2 skips every write.
                    val data1 = checkInViewModel.detailedPassengers.value
                    val data = data1?.filter { it.passengerKey == passenger.passengerKey }?.firstOrNull()
                    if (data?.passengerType != PassengerType.CHILD){
                        val data3 = checkInViewModel.detailedPassengers.value
                        val data2 = data3?.filter { it.passengerKey == passenger.passengerKey }?.firstOrNull()
                        if (data2 != null) {
                            // Only the first loyalty entry is used; with none, both loyalty fields
                            // are blanked.
                            val loyaltyCount = resource?.data?.loyaltyInfo?.size ?: 0
                            if (loyaltyCount > 0) {
                                data2.loyaltySlabName = resource?.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                                data2.loyaltyTierSNo = resource?.data?.loyaltyInfo?.get(0)?.slabSNo
                            } else {
                                data2.loyaltySlabName = ""
                                data2.loyaltyTierSNo = ""
                            }
                            if (resource?.data?.brandData != null) {
                                data2.customerNumber = resource?.data?.brandData!!.aaiNSKCustomerNumber
                            }
                            // toString on a null chain yields the text "null", so a missing
                            // neuPassInfo stores "null" in these four fields.
                            data2.neuEndDate = resource?.data?.neuPassInfo?.endDate.toString()
                            data2.neuStartDate = resource?.data?.neuPassInfo?.startDate.toString()
                            data2.neuPlanName = resource?.data?.neuPassInfo?.planName.toString()
                            data2.neuStatus = resource?.data?.neuPassInfo?.status.toString()
                            // An "active" status sets code "TLN" on the check-in details, when
                            // those details exist.
                            if (data2.neuStatus == "active"){
                                data2.checkInPassengerDetails?.code = "TLN"
                            }
                            // With a salutation in the response, the title is rebuilt from it.
                            // Title "Mr" or "Ms" gives just the uppercased salutation, and any
                            // other title adds "(MX)". Salutation "Dr" with title "Mx" becomes
                            // "DR(MX)", and with "Mr" it becomes "DR".
                            if (resource!=null &&resource.data !=null&&resource.data.salutation != null && resource.data.salutation != ""){
                                val prefixTitle = if (data2.title.toString() == "Mr") "MR" else if (data2.title.toString() == "Ms")"MS" else "MX"
                                data2.title = if (prefixTitle == "MX") "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"+"("+ "$prefixTitle"+")" else "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"
                            }else{
                                // Without a salutation, titles containing DR or PROF are
                                // normalised from gender. Gender "Mx" picks the "(MX)" form, and
                                // gender "Mr" becomes "Male" while anything else becomes "Female".
                                if(data2.title.toString().contains("DR")){
                                    data2.title = if(data2.gender == "Mx") "DR(MX)" else  "DR"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }else if(data2.title.toString().contains("PROF")){
                                    data2.title = if(data2.gender == "Mx") "PROF(MX)" else "PROF"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }
                            }
                            // Passport values are copied from the fields even when the switch is
                            // off, so hidden field text is saved as well.
                            data2.passportNumber = binding?.editTextPassportNumber?.text.toString()
                            data2.passportIssuingCountyId = passportIssuingPlaceId
                            data2.passportResCountryId = passportResPlaceId
                            data2.passportExpiryDate = binding?.etExpiryDate?.text.toString()
                        }
                    }else{
                        val data3 = checkInViewModel.detailedPassengers.value
                        val data2 = data3?.filter { it.passengerKey == passenger.passengerKey }?.firstOrNull()
                        if (data2 != null) {
                            // Children lose every loyalty, customer and neu value and are marked
                            // not validated, whatever the response holds.
                            data2.customerSlab = null
                            data2.loyaltyTierSNo = ""
                            data2.loyaltySlabName = ""
                            data2.customerNumber = null
                            data2.isValidatedPassenger = false
                            data2.neuEndDate = ""
                            data2.neuStartDate =""
                            data2.neuPlanName = ""
                            data2.neuStatus = ""
                            if (resource!=null &&resource.data !=null&&resource.data.salutation != null && resource.data.salutation != ""){
                                val prefixTitle = if (data2.title.toString() == "Mr") "MR" else if (data2.title.toString() == "Ms")"MS" else "MX"
                                data2.title = if (prefixTitle == "MX") "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"+"("+ "$prefixTitle"+")" else "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"
                            }else{
                                if(data2.title.toString().contains("DR")){
                                    data2.title = if(data2.gender == "Mx") "DR(MX)" else  "DR"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }else if(data2.title.toString().contains("PROF")){
                                    data2.title = if(data2.gender == "Mx") "PROF(MX)" else "PROF"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }
                            }
                            data2.passportNumber = binding?.editTextPassportNumber?.text.toString()
                            data2.passportIssuingCountyId = passportIssuingPlaceId
                            data2.passportResCountryId = passportResPlaceId
                            data2.passportExpiryDate = binding?.etExpiryDate?.text.toString()
                        }
                    }
                    // The screen closes after a success, a CODE result and an ERROR result alike.
                    findNavController().popBackStack()
                }
                Status.CODE -> {
                    // 401 hides the loader and opens the session-timeout dialog; any other code
                    // only hides the loader.
                    if(resource?.code == 401){
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }else {
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                        }
                    }
                    findNavController().popBackStack()
                }
                Status.ERROR -> {
                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                    // An error with code 401 also opens the session-timeout dialog after the
                    // loader is hidden.
                    if(resource?.code == 401){
                        if (activity != null) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Returns false at the first failing check, after showing its snackbar. With title position 0
     * and the salutation spinner hidden, the field checks are skipped and control goes straight to
     * the DOB and passport checks. A DOB of 7 characters or fewer fails. A blank email passes.
     */
    private fun validateMandatoryDetails(): Boolean {
        if (binding?.title?.selectedItemPosition == 0) {
            if (binding?.spinnerSalutation?.visibility == View.VISIBLE) {
                Utils.showSnackbar(requireActivity(), "Please select title ")
                return false
            }
        } else {
            if (binding?.editTextFirstName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter first name")
                return false

            } else if (binding?.editTextLastName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter last name")
                return false
            } else if (binding?.editTextDateOfBirth?.text.toString()
                    .trim().length <= 7
            ) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (dateOfBirth == null) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (!isEmailValid(binding?.editTextEmailAddress?.text!!) && !binding?.editTextEmailAddress?.text!!.isBlank()) {
                Utils.showSnackbar(requireActivity(), "Please enter valid email id")
                return false
            } else if (binding?.editTextMobileNumber?.text!!.isNotBlank() &&
                (binding?.editTextMobileNumber?.text.toString().trim().length < cmsRepository.getAemCountryCode()?.countries?.firstOrNull { it.countryCode == binding?.txtCountryCode?.text.toString()}?.maxLength?.toInt()!!)) {

                // Adults, children, students and senior citizens get the mobile-length error.
                // Other types return true below without reaching the age or passport checks.
                if (passenger.passengerType  == PassengerType.ADULT || passenger.passengerType  == PassengerType.CHILD ||
                    passenger.passengerType  == PassengerType.STUDENT || passenger.passengerType  == PassengerType.SENIORCITIZEN){

                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter ${cmsRepository.getAemCountryCode()?.countries?.firstOrNull { it.countryCode == binding?.txtCountryCode?.text.toString()}?.maxLength?.toInt()!!} digit mobile number"
                )
                return false
            }
                // Other passenger types skip the DOB and passport checks
                return true
            }
        }
        // Despite its name, getDOB is the onward departure calendar; Utils.validateDob judges the
        // typed date against it by passenger type.
        val getDOB = Utils.getCalDob(
            checkInViewModel.onwardJourney?.designator?.departure ?: ""
        )

        val dateOfBirth = Utils.formatOutputDate(binding?.editTextDateOfBirth?.text.toString())
        if (!Utils.validateDob(
                requireActivity(),
                passenger.passengerType,
                getDOB, dateOfBirth!!
            )
        ) {
            return false
        }

        // With the passport switch on, number and expiry must both be non-blank after trimming.
        if (binding?.switchPassportDetails?.isChecked!!) {
            if (binding?.editTextPassportNumber?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if (binding?.etExpiryDate?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        return true
    }

    /**
     * Infant form: the gender spinner stands in for the title, and a travelling-with passenger is
     * required. Failures return false with a snackbar, and the DOB and passport checks match
     * validateMandatoryDetails.
     */
    private fun validateMandatoryDetailsInfant(): Boolean {
        if (binding?.gender?.selectedItemPosition == 0) {
            if (binding?.spinnerGender?.visibility == View.VISIBLE) {
                Utils.showSnackbar(requireActivity(), "Please select gender")
                return false
            }
        } else {
            if (binding?.editTextFirstName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter first name")
                return false
            } else if (binding?.editTextLastName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter last name")
                return false
            } else if ((binding?.editTextDateOfBirth?.text.toString().trim().length <= 7 || binding?.editTextDateOfBirth?.text.isNullOrEmpty())) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (dateOfBirth == null) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (binding?.guestSpinner?.text.toString().trim().isEmpty() || binding?.guestSpinner?.text.isNullOrEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select travelling with")
                return false
            }
        }
        val getDOB = Utils.getCalDob(
            checkInViewModel.onwardJourney?.designator?.departure ?: ""
        )
        val dateOfBirth = Utils.formatOutputDate(binding?.editTextDateOfBirth?.text.toString())
        if (!Utils.validateDob(
                requireActivity(),
                passenger.passengerType,
                getDOB, dateOfBirth!!
            )
        ) {
            return false
        }
        if (binding?.switchPassportDetails?.isChecked!!) {
            if (binding?.editTextPassportNumber?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if (binding?.etExpiryDate?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        return true
    }

    private fun setupAdapter() {
        // Rebuilding from the CMS list keeps countryItemList in the same order as the rows, so
        // selectItemListener's position indexes the tapped country.
        countryItemList = cmsRepository.aemCountryCode.countries
        val itemList = ArrayList<CountryCodeItems>()

        // Until a row is tapped, the view model holds code "91" with a fixed length of 10 digits
        // for both limits; a code already chosen is kept when the list opens again.
        if (checkInViewModel.countryCode.value == null) {
            checkInViewModel.setCountryCode(CountryCode("","91", maxLengthItem = 10, minLengthItem = 10))
        }

        // Each country's maxLength and minLength are converted with toInt(), so values that cannot
        // convert throw when the list opens.
        countryItemList.forEach { item ->
            itemList.add(
                CountryCodeItems(
                    item.countryFlag,
                    item.countryCode,
                    item.countryName,
                    item.maxLength.toInt(),
                    item.minLength.toInt()
            )
            )
        }

        // The adapter receives the view model and selectItemListener. A tap reports the row
        // position back here.
        val adapter  =
            CheckinCountryCodeAdapter(
                cmsRepository.aemCountryCode.damPath,
                itemList, checkInViewModel,::selectItemListener)
        binding.recyclerCountryCode.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter =adapter
        }

    }
    /**
     * Hides the list, clears the number, shows the tapped country's flag and code, and swaps the
     * mobile field's filters for one LengthFilter of the new max.
     */
    private fun selectItemListener(position : Int) {
        binding.recyclerCountryCode.visibility = GONE
        binding.editTextMobileNumber.text.clear()
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryItemList[position].countryFlag)
        binding.txtCountryCode.text = countryItemList[position].countryCode

        // The limits are read from the tapped row.
        this.maxLengthItem = this.countryItemList[position].maxLength.toInt()
        this.minLengthItem = this.countryItemList[position].minLength.toInt()

        binding.editTextMobileNumber.text.clear()
        binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }
    /**
     * Returns false with a snackbar when a trimmed first or last name differs from the saved one
     * by more than three edits. The passport fields are then checked the same way as in
     * validateMandatoryDetails. An unchanged name skips the check, and the `!!` needs the saved
     * name to be non-null.
     */
    private fun validateUpdation(): Boolean {
        // A changed name is accepted only if at most three characters differ
        val validateUpdationFn : (String, String) -> Boolean = {new, original ->
            var flag = true
            val gap = changedCharCount(new, original)
            if(gap != 0)
            {
                // The gap counts characters inserted, removed or replaced, so only a change of
                // more than three characters fails. Example: "Ann" to "Annabel" gives a gap of 4
                // and fails, "Ann" to "Anna" gives 1 and passes.
                if(gap > 3)
                {
                   flag = false
                }
                else
                    flag = true
            }
            else
            {
                flag = true
            }

            flag
        }
        // Despite its name, len holds the trimmed first-name text, and later the last-name text.
        var len  = binding.editTextFirstName.text.toString().trim()
        if(len != passenger.firstName)
        {
           val validate =  validateUpdationFn(len,passenger.firstName!!)
            if(!validate)
            {
                Utils.showSnackbar(requireActivity(),"Change upto three characters allowed for First Name")
                return validate
            }
        }
        len  = binding.editTextLastName.text.toString().trim()
        if(len != passenger.lastName)
        {
            val validate =  validateUpdationFn(len,passenger.lastName!!)
            if(!validate)
            {
                Utils.showSnackbar(requireActivity(),"Change upto three characters allowed for Last Name")
                return false
            }
        }

        if(binding.switchPassportDetails.isChecked) {
            if(binding.editTextPassportNumber.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if(binding.etExpiryDate.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }

        return true
    }

    // The least number of characters inserted, removed or replaced to turn a into b.
    private fun changedCharCount(a: String, b: String): Int {
        val row = IntArray(b.length + 1) { it }
        for (i in 1..a.length) {
            var diag = row[0]
            row[0] = i
            for (j in 1..b.length) {
                val above = row[j]
                row[j] = minOf(row[j] + 1, row[j - 1] + 1, diag + if (a[i - 1] == b[j - 1]) 0 else 1)
                diag = above
            }
        }
        return row[b.length]
    }

    /**
     * Uses Android's EMAIL_ADDRESS pattern, which must match the whole text. Empty text does not
     * match, so callers test blankness separately.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    /**
     * Uses Android's PHONE pattern, which must match the whole string.
     */
    private fun isNumberValid(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }

    /**
     * Matching ignores case, so "MR" and "mr" both select position 1. Any other title, such as
     * "DR", also selects position 1.
     */
    fun setSelectedTitleToField(title: String) {
        when (title.lowercase()) {
            "mr" -> {
                binding.title.setSelection(1)
            }
            "ms" -> {
                binding.title.setSelection(2)
            }
            "mx" -> {
                binding.title.setSelection(3)
            }
            else -> binding.title.setSelection(1)
        }

    }

    /**
     * Prefers the return journey's departure when a return journey exists, then the onward one.
     * Returns an empty string when neither journey exists or the departure is null.
     */
    internal fun getDepartureDate(): String = when {
        checkInViewModel.returnJourney != null -> checkInViewModel?.returnJourney?.designator?.departure ?: ""
        checkInViewModel.onwardJourney != null -> checkInViewModel?.onwardJourney?.designator?.departure ?: ""
        else -> ""
    }
}
