/*
 * Shows the add-infant step of managing a booking: guest and infant lists are built from
 * activity-scoped check-in state, and on submit an add-passenger request is put together from the
 * loaded booking record. onCreateView asks ManageViewModel for the booking-in-state, attaches the
 * adapters and registers observers. Submit runs updateBookingDetails, which collects company,
 * emergency and primary contacts plus passengers, then sends them through BookingViewModel. A
 * successful save sets the bookingInState flag and requests the booking state again. When that
 * refreshed state arrives, the observer shows the balance due and moves to the fare breakup
 * screen; onDestroyView resets the save state and the flag.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentUpdateContactDetailBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.CompanyContactName
import com.drararex.AIX.model.entity.EcContact
import com.drararex.AIX.model.entity.EcContactName
import com.drararex.AIX.model.entity.PassengerAddress
import com.drararex.AIX.model.entity.PassengerBase
import com.drararex.AIX.model.entity.PassengerBaseInfo
import com.drararex.AIX.model.entity.PassengerBaseName
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PassengerInfo
import com.drararex.AIX.model.entity.PassengerProgram
import com.drararex.AIX.model.entity.PassportDetails
import com.drararex.AIX.model.entity.PrContact
import com.drararex.AIX.model.entity.PrContactName
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.GuestDetailsAdapter
import com.drararex.AIX.view.adapters.manage.AddInfantAdapter
import com.drararex.AIX.view.adapters.manage.InfantDetailsAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment reads all contact data from the booking record held in checkInViewModel.withPnrData
 * and never from its own inputs, so only the guest lists and the fare are shown.
 */
class AddInfantFragment : Fragment() {

    /**
     * Supplies the country list used to turn a phone number's dial prefix into a country name and
     * id.
     */
    private val cmsRepository: CmsRepository by inject()

    /**
     * Set in onCreateView; the binding getter below asserts it is non-null, so view access must
     * wait until onCreateView has run.
     */
    private var _binding: FragmentUpdateContactDetailBinding? = null
    private lateinit var guestDetailsAdapter: GuestDetailsAdapter
    private lateinit var addInfantAdapter: AddInfantAdapter
    private lateinit var infantDetailsAdapter: InfantDetailsAdapter
    /**
     * sharedViewModel in Koin scopes these models to the activity, so values set on other screens
     * (selected passengers, infant lists, navToken) are visible here; searchFlightViewModel is
     * scoped to this fragment only.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private var selectedPassengers: SelectedPassengers =SelectedPassengers()
    private var listOfPassenger: List<PassengerDetails> = emptyList()
    /**
     * Stays false until a save succeeds in this view, so the first booking-state response only
     * shows the fare and does not navigate.
     */
    private var bookingInState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle both params stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpdateContactDetailBinding.inflate(inflater, container, false)
        // The request is made before setupViewModel attaches the observer; LiveData hands its
        // latest value to an observer once it becomes active, so the response still reaches it.
        bookingInState()
        // Needs bookingViewModel.selectedPassengers to be filled before this screen opens, since
        // setAdapter asserts it is non-null.
        setAdapter()
        setupListener()
        setupView()
        setupViewModel()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        // The layout also holds contact-editing sections; they are hidden because contacts come
        // from the booking record.
        binding.primaryLayout.visibility= View.GONE
        binding.emergencyLayout.visibility= View.GONE
        binding.companyDetailsLayout.visibility= View.GONE
        return binding.root
    }
    private fun setupListener() {
        binding.btnSubmit.setOnClickListener {
            updateBookingDetails()
        }

        binding.npsFeedbackButton.setOnClickListener {
            // Collects the stored user id, decrypted email and name, and the current screen title,
            // then opens the feedback survey in a dialog with copy and share turned off.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {

                    val litmusSurveyID = AAIAppHelper.feedbackNpsid
                    val salesforceID = Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString()
                    // Falls back to an empty screen name when HomeViewModel has posted no title.
                    val journeyStatus = homeViewModel.screenTitle.value ?: ""
                    val maskedEmailID = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                    var customerName =  Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() + Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME)

                    NPSFeedbackUtils.fnOpenLitmusFeedback(context = requireActivity(),
                        strAppId = litmusSurveyID, userId = salesforceID,
                        showInDialog = true,
                        isCopyAllowed = false,
                        isShareAllowed = false,
                        isMoreImageBlackElseWhite = true,
                        screenName = journeyStatus,userName = customerName, userEmail = maskedEmailID)
                }
            }
        }
    }

    private val homeViewModel: HomeViewModel by sharedViewModel()

    private fun setupViewModel() {
        // Handles the result of the add-passenger save that updateBookingDetails started.
        bookingViewModel.passengerDetails.observe(viewLifecycleOwner) { resource ->
            if (resource == null)
                return@observe
            when (resource.status) {
                Status.SUCCESS -> {
                    // Fetches the booking state again and arms the flag, so the observer on
                    // bookingInStateResponse navigates once the refreshed state arrives.
                    bookingInState()
                    bookingInState = true
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(requireActivity(), "Passenger Details saved successfully", -1)
                }
                // Only a 401 code gets a response here (the session-timeout dialog); any other
                // code leaves the UI as it is.
                Status.CODE -> if (resource.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                Status.LOADING -> {
                    Utils.showSnackbar(requireActivity(), "Saving Details")
                    Utils.showLoader(requireActivity())
                }
                Status.ERROR -> {
                    if(resource.code==401)Utils.sessionTimeOutDialog(requireActivity())
                    Utils.hideLoader(requireActivity())

                    Utils.showSnackbar(requireActivity(), "Passenger Details not saved")
                }
            }
        }
       // Handles the booking-in-state response, which supplies the balance due for the fare total.
       manageViewModel.bookingInStateResponse.observe(viewLifecycleOwner
       ) { resource ->
           when (resource.status) {
               Status.SUCCESS -> {
                   Utils.hideLoader(requireActivity())
                   // balanceDue is asserted non-null; a SUCCESS without a breakdown throws here.
                   binding.textTotalFare.text = Utils.fareStringCreation(
                       requireContext(),
                       resource.data?.breakdown?.balanceDue!!
                   )
                   // Navigation happens only after a save in this view, not on the first fare load
                   // from onCreateView.
                   if (bookingInState) {
                       // The navigation flow and screenType tell the fare breakup screen that it
                       // was reached from adding an infant.
                       AppState.navFlow = NavigationFlow.ADD_INFANT
                       searchFlightViewModel.screenType = "AddInfant"
                       findNavController()
                           .navigate(R.id.baseFareBreakupCheckInFragment)
                   }

               }
               Status.LOADING -> Utils.showLoader(requireActivity())
               Status.CODE -> if (resource.code == 401) Utils.sessionTimeOutDialog(requireActivity())
               Status.ERROR -> {
                   if(resource.code==401)Utils.sessionTimeOutDialog(requireActivity())
                   Utils.hideLoader(requireActivity())
                   Utils.showSnackbar(requireActivity(), "Error in loading balance due")
               }
           }
       }
    }

    private fun bookingInState() {
        // The navToken in the check-in model identifies the booking session for the request.
        val navToken = checkInViewModel.navToken
        manageViewModel.bookingInState(navToken)
    }
    private fun setupView() {
        (activity as MainActivity?)?.getToolBar(getString(R.string.guest_details))
        binding.recyclerInfantDetails.visibility = View.VISIBLE
        binding.recyclerInfantPass.visibility = View.VISIBLE
        binding.textTotalFare.visibility = View.VISIBLE
        binding.imgFareDropDown.visibility = View.VISIBLE
        binding.labelFare.visibility = View.VISIBLE
    }

    private fun setAdapter() {
        val passengers = bookingViewModel.selectedPassengers.value!!
        guestDetailsAdapter =
            GuestDetailsAdapter(passengers,::addDetailsListener,bookingViewModel,manageViewModel,checkInViewModel,searchFlightViewModel,::clearItemListener,cmsRepository)
        binding.recyclerGuestDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerGuestDetails.adapter = guestDetailsAdapter
        // Each row tap in this adapter reports its index to addInfantDetailsListener, which opens
        // the infant form for that slot.
        addInfantAdapter = AddInfantAdapter(::addInfantDetailsListener,checkInViewModel)
        binding.recyclerInfantDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerInfantDetails.adapter = addInfantAdapter

        // The infant details adapter is attached only when the check-in model already holds at
        // least one infant.
        if(checkInViewModel.infantList.size >=1) {
            infantDetailsAdapter = InfantDetailsAdapter(checkInViewModel, manageViewModel,::addDetailsListener)
            binding.recyclerInfantPass.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerInfantPass.adapter = infantDetailsAdapter
        }else binding.recyclerInfantPass.visibility = View.INVISIBLE

    }
    /**
     * Empty callback that matches the signature GuestDetailsAdapter expects.
     */
    private fun clearItemListener(index:Int){

    }

    /**
     * The index is passed as a Safe Args argument, so the form screen knows which infant slot to
     * fill.
     */
    private fun addInfantDetailsListener(index: Int) {
        val action =
            AddInfantFragmentDirections.actionAddInfantFragmentToInfantDetailsFormFragment(index)
        findNavController().navigate(action)
    }
    /**
     * Empty callback shared by GuestDetailsAdapter and InfantDetailsAdapter.
     */
    private fun addDetailsListener(i :Int) {
    }
    /**
     * Builds the company block from the booking's contact stored under key P. It returns null when
     * that contact is missing, its company name is null, or the trimmed name is empty (for example
     * "  " trims to ""). The contact's email goes into the location field, the country is fixed to
     * "IN" and the CRS code is empty.
     */
    fun getCompanyDetails(): Company? {

        val contact = checkInViewModel.withPnrData.value?.data?.data?.contacts?.P

        // If contact is null the safe call gives null, which is not equal to "", so the null case
        // reaches the contact != null check instead.
        if (contact?.companyName?.trim() == "") {
            return null
        }

        var company: Company? = null
        if (contact != null) {
            val cname = contact.companyName
            if (cname != null) {
                val clocation = contact.emailAddress
                val cnumber = contact.customerNumber
                val ccrsCode = ""
                val cpersonName = CompanyContactName(
                    contact.name.first,
                    "", contact.name.last, contact.name.title
                )
                company = Company(cname, "IN", clocation, cnumber.toString(), cpersonName, ccrsCode)
            }
        }

        return company

    }
    /**
     * Builds the emergency contact from the same P contact. It returns null when the contact is
     * missing, the trimmed last name is empty, or the email is null. The first phone number is
     * asserted non-null. The country is found by matching the text before the first "-" against
     * the country codes, so "91-12345" is looked up as "91"; a number with no "-" is matched
     * whole. If nothing matches, toString() on the null values gives the text "null" for the name
     * and the id.
     */
    private fun getEmergencyContacts(): EcContact? {
        val emergencyContacts =  checkInViewModel.withPnrData.value?.data?.data?.contacts?.P

        if (emergencyContacts?.name?.last?.trim() == "") {
            return null
        }
        if (emergencyContacts != null) {
            val eladdess = emergencyContacts.emailAddress
            if (eladdess != null) {
                val phone = emergencyContacts.phoneNumbers?.getOrNull(0)?.number!!

                val ecname = EcContactName(
                    emergencyContacts.name?.first ?: "",
                    emergencyContacts.name?.last ?: "",
                    emergencyContacts.name?.title ?: ""
                )
                //fetch country details from the phone number field

                val country = cmsRepository.aemCountryCode.countries.find {
                    //Split the phone number by - to get the country code
                    it.countryCode == phone.split("-")[0]
                }
                val ecCountryName = country?.countryName.toString()
                val ecCountryNumbericCode = country?.countryId.toString()
                // The relation is always sent as "Relative".
                val relation = "Relative"
                val number = phone
                return EcContact(
                    "IN",
                    ecCountryName,
                    ecCountryNumbericCode,
                    relation,
                    eladdess,
                    ecname,
                    number)
            }
        }
        return null
    }
    /**
     * Builds the primary contact from the P contact, using the same dial-prefix lookup as the
     * emergency contact. It returns null when the contact, its email or its first phone number is
     * missing. The prefix must match a known country, because countryId is asserted non-null.
     */
    fun getPrimaryContacts(): PrContact? {
        val primaryContacts =
            checkInViewModel.withPnrData.value?.data?.data?.contacts?.P

        if (primaryContacts != null) {
            val emailAddress = primaryContacts.emailAddress
            if (emailAddress != null) {
                val phone = primaryContacts.phoneNumbers.getOrNull(0)?.number
                if (phone != null) {
                    val ecname = PrContactName(
                        primaryContacts.name.first,
                        "",
                        primaryContacts.name.last,
                        primaryContacts.name.title
                    )
                    val country = cmsRepository.aemCountryCode.countries.find {
                        //Split the phone number by - to get the country code
                        it.countryCode == phone.split("-")[0]

                    }
                    val countryId = country?.countryId!!

                    return PrContact(
                        "IN",
                        countryId,
                        country?.countryName ?: "",
                        email = emailAddress,
                        name = ecname,
                        phoneNumber = phone
                    )
                }
            }
        }

        return null

    }

    /**
     * Merges the adults from detailedPassengers with the new infants that have a first name into
     * one request list. Adults take their loyalty program from the booking passenger with the same
     * key. Infants get passengerTypeCode "INF" and the associated adult's key, which links each
     * infant to that adult. Every address uses "IN"/"India" and the first journey's origin as
     * station code.
     */
    fun getPassengers(): List<PassengerInfo> {

        val adults = checkInViewModel.detailedPassengers.value
        val infants = checkInViewModel.infantList
        val newInfants = checkInViewModel.newInfantList.filter { it.firstName != null }

        val result = mutableListOf<PassengerInfo>()

        // Adults
        adults?.forEach { passenger ->

            val dob = if (passenger.dateOfBirth != null) Utils.formatRequestDate(passenger.dateOfBirth!!) else ""

            val passengerProgram =
                checkInViewModel.withPnrData.value?.data?.data?.passengers?.filter { it.passengerKey == passenger.passengerKey }
            // A null program code also passes the check below, because String?.equals("") is false
            // for null; that gives a program with an empty code.
            var program: PassengerProgram? = null

            if(!passengerProgram.isNullOrEmpty() ){

                if(!passengerProgram?.get(0)?.program?.code.equals("")) {
                    program = PassengerProgram(
                        passengerProgram?.get(0)?.program?.code ?: "",
                        passengerProgram?.get(0)?.program?.levelCode ?: "",
                        passenger.customerNumber ?: ""
                    )
                }
            }

            result.add(
                PassengerInfo(
                    isInfantRequired = false,

                    passengerAddress = PassengerAddress(
                        countryCode = "IN",
                        countryName = "India",
                        emailAddress = passenger.email ?: "",
                        phone = passenger.phone ?: "",
                        stationCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin
                            ?: ""
                    ),

                    passengerBase = PassengerBase(
                        info = PassengerBaseInfo(
                            dateOfBirth = dob,
                            gender = passenger.gender ?: "",
                            stationCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.designator?.origin ?: ""
                        ),
                        name = PassengerBaseName(
                            first = passenger.firstName ?: "",
                            middle = passenger.middle ?: "",
                            last = passenger.lastName ?: "",
                            title = passenger.title ?: ""
                        ),

                        program = program
                    ),

                    passengerKey = passenger.passengerKey,
                    passengerTypeCode = Utils.getPassengerTypeCode(pasType = passenger.passengerType),

                    passportDetails = PassportDetails(
                        conuntryOfIssue = passenger.passportIssuingCountyId,
                        number = passenger.passportNumber,
                        expirationDate = passenger.passportExpiryDate,
                        countryOfResidence = passenger.passportResCountryId,
                    )
                )
            )
        }

        // Infants
        newInfants.forEach { infant ->

            val passengerProgram =
                checkInViewModel.withPnrData.value?.data?.data?.passengers?.find { it.passengerKey == infant.passengerKey }
            // The program is copied from the booking passenger with the infant's key when that
            // passenger's first address phone equals the infant's phone; otherwise it is derived
            // from the infant's loyalty slab, if one is set.
            var program: PassengerProgram?=null
            if(
                (passengerProgram?.addresses?.size?:0) > 0
                &&
                infant.phone ==
                passengerProgram?.addresses?.get(0)?.phone
            ) {

                 passengerProgram?.customerNumber
                 passengerProgram?.discountCode
                program = PassengerProgram(
                    code = passengerProgram?.program?.code
                        ?: "",
                    levelCode = passengerProgram?.program?.levelCode
                        ?: "",
                    number = passengerProgram?.program?.number
                        ?: ""
                )
            }else if(infant.loyaltySlabName.isNullOrEmpty()==false){
               // A neuStatus of "active" or empty gives code "TLN" and level "T<tier>N" (tier 2
               // gives "T2N"); any other status gives "TLP" and "T0<tier>" (tier 2 gives "T02").
               val loyaltyProgramType = if(infant.neuStatus == "active" || infant.neuStatus == "")"TLN" else "TLP"
                val levelCode = if(infant.neuStatus == "active" || infant.neuStatus == "")"T"+infant.loyaltyTierSNo+"N" else "T0"+infant.loyaltyTierSNo
                // Uses the infant's own customer number if present, else the booking passenger's,
                // else an empty string.
                val infantFrequentFlyerNumber = if(infant.customerNumber.isNullOrEmpty())passengerProgram?.customerNumber ?:"" else infant.customerNumber ?:""

               program = PassengerProgram(
                  code =  loyaltyProgramType,
                  levelCode =  levelCode ,
                  number =   infantFrequentFlyerNumber
                )
            }

            result.add(
                PassengerInfo(
                    isInfantRequired = true,

                    passengerAddress = PassengerAddress(
                        countryCode = "IN",
                        countryName = "India",
                        emailAddress = infant.email ?: "",
                        phone = infant.phone ?: "",
                        stationCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin
                            ?: ""
                    ),

                    passengerBase = PassengerBase(
                        info = PassengerBaseInfo(
                            dateOfBirth = Utils.formatRequestDate(infant.dateOfBirth!!),
                            gender = infant.gender ?: "",
                            stationCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.designator?.origin ?: ""
                        ),
                        name = PassengerBaseName(
                            first = infant.firstName ?: "",
                            middle = infant.middle ?: "",
                            last = infant.lastName ?: "",
                            title = infant.title ?: ""
                        ),

                        program = program
                    ),

                    passengerKey = infant.associatedAdult ?: "",
                    passengerTypeCode = "INF",

                    passportDetails = PassportDetails(
                        conuntryOfIssue = infant.passportIssuingCountyId,
                        number = infant.passportNumber,
                        expirationDate = infant.passportExpiryDate,
                        countryOfResidence = infant.passportResCountryId
                    )
                )
            )
        }

        return result
    }

    /**
     * Gathers each part of the request, wraps it with the session navToken and sends it; the
     * outcome comes back through the passengerDetails observer in setupViewModel.
     */
    private fun updateBookingDetails() {
        val companyDetails = getCompanyDetails()
        val emergencyContacts=getEmergencyContacts()
        val primaryContacts = getPrimaryContacts()
        val passengers = getPassengers()
        val request =
            AddPassengerRequest(
                company = companyDetails,
                ecContact = emergencyContacts,
                passengers = passengers,
                prContact = primaryContacts
            )
        val navToken = checkInViewModel.navToken

        val addPassenger = AddPassengerRequestWrapper(
            addPassengerRequest = request,
            navToken = navToken
        )

        bookingViewModel.updatePassengerDetails(addPassenger)
    }

    /**
     * bookingViewModel is activity-scoped and outlives this view, so its add-passenger state is
     * reset here, and the flag returns to false so navigation waits for a new save.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bookingViewModel.resetAddPassDetails()
        bookingInState = false
    }
}

/**
 * These keys hold the same values as the string literals that onCreate reads from the arguments.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
