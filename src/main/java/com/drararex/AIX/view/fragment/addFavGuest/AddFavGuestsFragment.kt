/*
 * Lets the user pick saved family members and friends to fill passenger slots in a booking. The
 * saved list comes from the shared login view model's customer response, keeping only entries
 * whose date of birth contains a dash, and is shown through an adapter that calls back here when a
 * row is tapped. Each tap sends the member's name, phone and date of birth for validation through
 * the booking view model. Loyalty and pass fields from the reply, or blanks, are copied onto the
 * member, which is then handed to the booking view model as a selected guest. On save, selected
 * guests are written into empty slots of the detailed passenger list by passenger type, with age
 * measured up to the departure date, and the list is stored back before the screen is popped.
 */
package com.drararex.AIX.view.fragment.addFavGuest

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
import com.drararex.AIX.databinding.FragmentAddGuestListBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileLoyaltyInfo
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.loginSignup.AddGuestAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The lifecycle order matters here: onCreate reads arguments, onCreateView inflates the binding,
 * and onStart builds the view, adapter and listeners, so binding is always set before any setUp
 * method reads it.
 */
class AddFavGuestsFragment : Fragment() {
    /**
     * Filled from the "param1" and "param2" arguments that newInstance puts in the bundle. Each
     * stays null when its argument is absent.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * All three view models are obtained through Koin's sharedViewModel, so they are scoped to the
     * host activity. Guests selected here and the passenger list written on save are visible to
     * other fragments of that activity.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Assigned only when the filtered family list is non-empty. addGuestListener and the save flow
     * reach it only through the adapter's own callback, so it is already set whenever they run.
     */
    private lateinit var addGuestAdapter: AddGuestAdapter

    /**
     * True from the moment a validation request is started until one of its result branches
     * finishes. onDestroyView reads it to hide a loader that the cancelled request would otherwise
     * leave on screen. A stale reply that finds it false is ignored.
     */
    private var validateProfile: Boolean = false

    /**
     * The binding is set in onCreateView and cleared in onDestroyView. Reading binding outside
     * that range throws.
     */
    private var _binding: FragmentAddGuestListBinding? = null
    private val binding get() = _binding!!
    /**
     * Reads the optional arguments. A fragment created without a bundle keeps both params null.
     */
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
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentAddGuestListBinding.inflate(inflater, container, false)
        (activity as BookingActivity?)?.getToolBar(getString(R.string.family_n_friends))
        return binding.root
    }

    override fun onDestroyView() {
        // The validation coroutine runs in the view's lifecycle scope, which is cancelled
        // before this runs.
        if (validateProfile) {
            validateProfile = false
            // The loader was shown when the request started, and the cancelled coroutine never
            // reaches its own hideLoader calls, so it must be hidden here.
            Utils.hideLoader(requireActivity())
        }
        // Dropping the binding after the view is destroyed avoids holding views past their
        // lifetime. Any later binding read throws.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Runs each time the fragment becomes visible again, so the screen-view analytics event is
     * sent again, the adapter is rebuilt and the save listener is reattached.
     */
    override fun onStart() {
        super.onStart()
        // Logs a screen view using a bundle built from this fragment's class. The meaning of the
        // trailing argument is defined inside AnalyticsUtils.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this.javaClass, 1
            )
        )
        setUpView()
        setUpAdapter()
        setUpListener()
    }

    /**
     * The save button is always shown. The note text and the edit button are hidden on this
     * screen.
     */
    private fun setUpView() {
        binding.saveFloatingBtn.visibility = View.VISIBLE
        binding.txtNote.visibility = View.GONE
        binding.floatingEdit.visibility = View.GONE
    }

    /**
     * Builds the list of saved guests. When the customer response, its data, brand data or family
     * list is missing, the list is empty and the "no family" layout is shown in place of the list.
     */
    private fun setUpAdapter() {
        val familyDetails =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
                ?: emptyList()

        // Keeps only members whose date of birth is non-empty and contains a dash. For example,
        // "1990-05-12" is kept, while "12/05/1990" and a null value are dropped.
        val filteredFamilyDetails = familyDetails.filterNot {
            it.dob.isNullOrEmpty() || !it.dob!!.contains("-")
        }.let { if (familyDetails.isNotEmpty()) it else familyDetails }

        // A list with at least one usable member gets the adapter. Otherwise, the empty-state
        // layout replaces the content layout and addGuestAdapter stays unset.
        if(!filteredFamilyDetails.isNullOrEmpty())
        {
            // The adapter gets the dialog navigator and the guest listener as function references,
            // along with all three shared view models. Taps on rows come back into this fragment
            // through those references.
            addGuestAdapter = AddGuestAdapter(requireActivity(), ::alertDialogNavigator,loginSignupViewModel,bookingViewModel,searchFlightViewModel,::addGuestListener)
            binding.recyclerGuestList.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerGuestList.adapter = addGuestAdapter
        }
        else{
            binding.noFamilyContentLayout.visibility = View.VISIBLE
            binding.familyContentLayout.visibility = View.GONE
        }
    }

    /**
     * Opens the add-guests alert dialog and passes the string tag of this screen as its argument.
     * The tapped position is not used for navigation.
     */
    private fun alertDialogNavigator(position: Int) {
        val action =
            AddFavGuestsFragmentDirections.actionAddFavGuestsFragmentToAddGuestsAlertDialog("AddFavGuestsFragScreen")
        findNavController().navigate(action)
    }

    /**
     * Validates one tapped member and then adds it as a selected guest. selectedPosition is used
     * as an index into the filtered list rebuilt here, so it must match the order in which the
     * adapter shows members. The list is rebuilt from the view model on each tap rather than
     * cached.
     */
    private fun addGuestListener(holder: AddGuestAdapter.ViewHolder, selectedPosition: Int) {
        val familyDetails =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
                ?: emptyList()

        val filteredFamilyDetails = familyDetails.filterNot {
            it.dob.isNullOrEmpty() || !it.dob!!.contains("-")
        }.let { if (familyDetails.isNotEmpty()) it else familyDetails }

        // The ISD code loses its plus sign and surrounding spaces, so an ISD code of "+44 " is
        // sent as "44". The second address field is sent empty.
        val address: PassengerAddress =
            PassengerAddress(
                filteredFamilyDetails[selectedPosition].isdCode.replace("+", "").trim(), "",
                filteredFamilyDetails[selectedPosition].phoneNumber
            )

        // Only the date of birth goes into the profile info. It is sent in the stored dashed form,
        // unconverted.
        val info = Info(dateOfBirth = filteredFamilyDetails[selectedPosition].dob)

        // Middle name and title are sent empty. Only the given and family names come from the
        // saved member.
        val name = ProfileName(
            first = filteredFamilyDetails[selectedPosition].givenName,
            middle = "",
            last = filteredFamilyDetails[selectedPosition].familyName,
            title = "",
        )

        val profile: PassengerBase = PassengerBase(info, name)

        val familyDetailsData = ValidateProfileRequest(address, profile)
        // Set before the coroutine starts, so a view destroyed while the request is pending still
        // has its loader hidden in onDestroyView.
        validateProfile = true

        // Runs on the main thread in the view's lifecycle scope. The loader and adapter calls
        // therefore touch views on the UI thread, and the block is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            Utils.showLoader(requireActivity())
            val deferredResponse = bookingViewModel.validateProfileDetailsAsync(
                ValidateProfileRequestWrapper(familyDetailsData)
            )

            // Suspends until the booking view model's deferred validation result is ready, without
            // blocking the main thread.
            val response = deferredResponse.await()
            // A false flag means the request's outcome is no longer wanted, so nothing is changed
            // and the loader is left as it is.
            if (!validateProfile) {
                return@launch
            }

            when (response.status) {
                // A LOADING result only keeps the loader up. The flag stays true, and no guest is
                // added for this tap.
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }

                Status.SUCCESS -> {
                    // The double bang throws if the reply has no data or no isValidPassenger
                    // value, so a successful reply must always carry both.
                    when (response.data?.isValidPassenger!!) {
                        true -> {
                            // Loyalty data is copied only when the reply marks the member as a
                            // loyal customer with "Y". Any other value, including null, goes to
                            // the non-loyal branch that blanks the fields.
                            if (response.data.loyalCustomer == "Y") {
                                // Loyalty details are copied only for non-child members. A child
                                // who is a loyal customer still has every loyalty and pass field
                                // cleared in the else branch.
                                if (filteredFamilyDetails[selectedPosition].passengerType != PassengerType.CHILD) {
                                    filteredFamilyDetails[selectedPosition].loyaltySlabName =
                                        if ((response.data).loyaltyInfo.isNotEmpty())
                                            response.data.loyaltyInfo[0].currentSlab else ""
                                    filteredFamilyDetails[selectedPosition].loyaltyTierSNo =
                                        if ((response.data).loyaltyInfo.isNotEmpty())
                                            response.data.loyaltyInfo[0].slabSNo else ""
                                    // A member counts as validated only when the reply reports
                                    // both the email and the date of birth as matching.
                                    filteredFamilyDetails[selectedPosition].isValidatedPassenger =
                                        response.data.isEmailSame && response.data.isDobSame
                                    filteredFamilyDetails[selectedPosition].customerNumber =
                                        response.data.brandData.aaiNSKCustomerNumber
                                    // The pass fields become null when the reply has no pass info.
                                    // The non-loyal, invalid and error branches set them to empty
                                    // strings.
                                    filteredFamilyDetails[selectedPosition].neuEndDate =
                                        response.data.neuPassInfo?.endDate
                                    filteredFamilyDetails[selectedPosition].neuPlanName =
                                        response.data.neuPassInfo?.planName
                                    filteredFamilyDetails[selectedPosition].neuStartDate =
                                        response.data.neuPassInfo?.startDate
                                    filteredFamilyDetails[selectedPosition].neuStatus =
                                        response.data.neuPassInfo?.status
                                    // A saved salutation is replaced only when the reply carries a
                                    // non-empty one. Otherwise the member keeps its existing
                                    // value.
                                    if (!response.data.salutation.isNullOrEmpty()) {
                                        filteredFamilyDetails[selectedPosition].salutation =
                                            response.data.salutation ?: ""
                                    }
                                } else {
                                    // A child never carries a customer number or validation here,
                                    // whatever the reply says. Only this branch also clears
                                    // customerNumber; the later branches leave it untouched.
                                    filteredFamilyDetails[selectedPosition].loyaltySlabName = ""
                                    filteredFamilyDetails[selectedPosition].loyaltyTierSNo = ""
                                    filteredFamilyDetails[selectedPosition].customerNumber = null
                                    filteredFamilyDetails[selectedPosition].isValidatedPassenger =
                                        false //if the captured passenger is child, it will set to false
                                    filteredFamilyDetails[selectedPosition].neuEndDate = ""
                                    filteredFamilyDetails[selectedPosition].neuPlanName = ""
                                    filteredFamilyDetails[selectedPosition].neuStartDate = ""
                                    filteredFamilyDetails[selectedPosition].neuStatus = ""
                                }

                                // The updated member is handed to the booking view model first.
                                // Then the flag is cleared, the loader is hidden and the row is
                                // marked as selected. The same four steps end every branch that
                                // adds a guest.
                                bookingViewModel.addGuestFromFav(filteredFamilyDetails[selectedPosition])
                                validateProfile = false
                                Utils.hideLoader(requireActivity())
                                addGuestAdapter.markUiSelection(holder, true)
                            } else {
                                // Family member is not a brand loyalty member.
                                filteredFamilyDetails[selectedPosition].loyaltySlabName = ""
                                filteredFamilyDetails[selectedPosition].loyaltyTierSNo = ""
                                filteredFamilyDetails[selectedPosition].isValidatedPassenger =
                                    false //if the captured passenger is not loyal member, it will set to false
                                filteredFamilyDetails[selectedPosition].neuEndDate = ""
                                filteredFamilyDetails[selectedPosition].neuPlanName = ""
                                filteredFamilyDetails[selectedPosition].neuStartDate = ""
                                filteredFamilyDetails[selectedPosition].neuStatus = ""

                                bookingViewModel.addGuestFromFav(filteredFamilyDetails[selectedPosition])
                                validateProfile = false
                                Utils.hideLoader(requireActivity())
                                addGuestAdapter.markUiSelection(holder, true)
                            }
                        }
                        false -> {
                            // This Guest is not valid Passenger
                            filteredFamilyDetails[selectedPosition].loyaltySlabName = ""
                            filteredFamilyDetails[selectedPosition].loyaltyTierSNo = ""
                            filteredFamilyDetails[selectedPosition].isValidatedPassenger =
                                false //if the captured passenger is not valid passenger, it will set to false
                            filteredFamilyDetails[selectedPosition].neuEndDate = ""
                            filteredFamilyDetails[selectedPosition].neuPlanName = ""
                            filteredFamilyDetails[selectedPosition].neuStartDate = ""
                            filteredFamilyDetails[selectedPosition].neuStatus = ""

                            bookingViewModel.addGuestFromFav(filteredFamilyDetails[selectedPosition])
                            validateProfile = false
                            Utils.hideLoader(requireActivity())
                            addGuestAdapter.markUiSelection(holder, true)
                        }
                    }

                }

                // For CODE, a 401 shows the session timeout dialog, and any other code adds the
                // guest the same way as the error path.
                Status.ERROR, Status.CODE -> {
                    // A CODE result with status 401 ends the flow with the session timeout dialog.
                    // The flag stays true, no guest is added and the row is not marked.
                    if (response.status == Status.CODE && response.code == 401) {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                        return@launch
                    }
                    // Any other error, or a non-401 code, still adds the member, with loyalty and
                    // pass data blanked, so a failed validation does not block selection.
                    filteredFamilyDetails[selectedPosition].loyaltySlabName = ""
                    filteredFamilyDetails[selectedPosition].loyaltyTierSNo = ""
                    filteredFamilyDetails[selectedPosition].isValidatedPassenger =
                        false //if response have error, then it will pass the value as false
                    filteredFamilyDetails[selectedPosition].neuEndDate = ""
                    filteredFamilyDetails[selectedPosition].neuPlanName = ""
                    filteredFamilyDetails[selectedPosition].neuStartDate = ""
                    filteredFamilyDetails[selectedPosition].neuStatus = ""

                    bookingViewModel.addGuestFromFav(filteredFamilyDetails[selectedPosition])
                    validateProfile = false
                    Utils.hideLoader(requireActivity())
                    // Reached with code 401 only for an ERROR result, because CODE with 401
                    // returned above. In that case the guest is added and the timeout dialog is
                    // shown as well.
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    addGuestAdapter.markUiSelection(holder, true)
                }
            }
        }
    }

    /**
     * Save copies every selected guest into the booking's detailed passenger list and closes the
     * screen. If no guest was selected, it only closes.
     */
    private fun setUpListener() {
        binding.saveFloatingBtn.setOnClickListener {
            // Throws when the booking view model holds no passenger list. The list must be set by
            // an earlier screen before save can be pressed.
            val passengerList =
                bookingViewModel.getDetailedPassengers().value ?: throw NullPointerException()

            val selectedGuestFromFav: List<FamilyDetailC> =
                bookingViewModel.getSelectedGuestsFromFav()

            if (selectedGuestFromFav.isNotEmpty()) {

                // The adult slot group counts ADULT, STUDENT and DOCTORNURSES passengers. Selected
                // guests are matched only when their type is ADULT.
                val searchedPassengerAdult = passengerList.filter {
                    it.passengerType == PassengerType.ADULT || it.passengerType == PassengerType.STUDENT || it.passengerType == PassengerType.DOCTORNURSES
                }
                // Each passenger type is split into the slots on the booking and the guests picked
                // for it. A type is processed only when both lists are non-empty.
                val selectedSearchedPassengerAdult =
                    selectedGuestFromFav.filter { it.passengerType == PassengerType.ADULT }

                val searchedPassengerChild =
                    passengerList.filter { it.passengerType == PassengerType.CHILD }
                val selectedSearchedPassengerChild =
                    selectedGuestFromFav.filter { it.passengerType == PassengerType.CHILD }

                val searchedPassengerInfant =
                    passengerList.filter { it.passengerType == PassengerType.INFANT }
                val selectedSearchedPassengerInfant =
                    selectedGuestFromFav.filter { it.passengerType == PassengerType.INFANT }

                val searchPassengerSeniorCitizen =
                    passengerList.filter { it.passengerType == PassengerType.SENIORCITIZEN }
                val selectSearchedPassengerSeniorCitizen =
                    selectedGuestFromFav.filter { it.passengerType == PassengerType.SENIORCITIZEN }

                // Ages are measured up to the departure time of the first journey, so a
                // traveller's passenger category reflects their age on the travel date rather than
                // today.
                val selectedDate: Calendar =
                    if (AppState.navFlow == NavigationFlow.SHOPPING_CART) {
                        // In the shopping cart flow, the first cart journey's departure is cut at
                        // the first dot, so a value like "2024-01-01T10:00:00.000" becomes
                        // "2024-01-01T10:00:00". A missing journey gives an empty string.
                        val calDepartureString =
                            bookingViewModel.initiateCart.value
                                ?.statedata?.data?.journeys?.get(0)?.designator?.departure?.split(
                                    "."
                                )?.get(
                                    0
                                ) ?: ""
                        Utils.getCalDob(calDepartureString)
                    } else {
                        // Outside the cart flow, the onward selected flight's departure is used as
                        // it stands. When it is null, the code falls back to the cart's first
                        // journey, trimmed the same way.
                        val calDepartureString =
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure
                        if (calDepartureString != null) {
                            val formattedDepartureString =
                                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure
                                    ?: ""
                            Utils.getCalDob(formattedDepartureString)
                        } else {
                            val shoppingCartDepartureString =
                                bookingViewModel.initiateCart.value
                                    ?.statedata?.data?.journeys?.get(0)?.designator?.departure?.split(
                                        "."
                                    )?.get(
                                        0
                                    ) ?: ""
                            Utils.getCalDob(shoppingCartDepartureString)
                        }
                    }

                // Adults are written only if at least one slot in the adult group still has no
                // first name. Once all adult slots are named, selected adults are skipped.
                if (searchedPassengerAdult.isNotEmpty() && selectedSearchedPassengerAdult.isNotEmpty()) {
                    if (searchedPassengerAdult.any { it.firstName == null }) {
                        for (index in selectedSearchedPassengerAdult.indices) {

                            val isIdenticalPassengerPresent = passengerList.any {
                                it.firstName == selectedSearchedPassengerAdult[index].givenName && it.lastName == selectedSearchedPassengerAdult[index].familyName && it.dateOfBirth == Utils.formatToCalenderDate(
                                    selectedSearchedPassengerAdult[index].dob
                                ) && it.passengerType == selectedSearchedPassengerAdult[index].passengerType && it.phone == selectedSearchedPassengerAdult[index].isdCode.replace("+", "") + "-" + selectedSearchedPassengerAdult[index].phoneNumber && it.gender == (if (selectedSearchedPassengerAdult[index].gender == "I'd rather not say") "Female" else selectedSearchedPassengerAdult[index].gender)
                            }

                            if (!isIdenticalPassengerPresent) {
                                // Searches the whole passenger list, not just adult slots, and
                                // fills the first slot whose first name is null. The break then
                                // moves on to the next selected guest.
                                for (searched in passengerList.indices) {
                                    if (passengerList[searched].firstName == null) {
                                        // Uses the same converted date of birth as the stored
                                        // value. Age is computed against the departure calendar
                                        // chosen above.
                                        val age = Utils.calculateAge(
                                            Utils.formatToCalenderDate(
                                                selectedSearchedPassengerAdult[index].dob
                                            ),
                                            selectedDate
                                        )

                                        passengerList[searched].dateOfBirth =
                                            Utils.formatToCalenderDate(
                                                selectedSearchedPassengerAdult[index].dob
                                            )
                                        passengerList[searched].firstName =
                                            selectedSearchedPassengerAdult[index].givenName
                                        passengerList[searched].lastName =
                                            selectedSearchedPassengerAdult[index].familyName
                                        // Stored as ISD code without the plus, a dash, then the
                                        // number. An ISD code of "+44" and number "7000" gives
                                        // "44-7000".
                                        passengerList[searched].phone =
                                            selectedSearchedPassengerAdult[index].isdCode.replace(
                                                "+", ""
                                            ) + "-" + selectedSearchedPassengerAdult[index].phoneNumber
                                        passengerList[searched].gender =
                                            if (selectedSearchedPassengerAdult[index].gender == "I'd rather not say") "Female" else selectedSearchedPassengerAdult[index].gender
                                        passengerList[searched].age = age
                                        passengerList[searched].email =
                                            selectedSearchedPassengerAdult[index].emailId
                                        // toString on a null slab name gives the text "null", not
                                        // an empty string. The pass fields below fall back to an
                                        // empty string instead.
                                        passengerList[searched].loyaltySlabName =
                                            selectedSearchedPassengerAdult[index].loyaltySlabName.toString()
                                        passengerList[searched].loyaltyTierSNo =
                                            selectedSearchedPassengerAdult[index].loyaltyTierSNo.toString()
                                        passengerList[searched].isValidatedPassenger =
                                            selectedSearchedPassengerAdult[index].isValidatedPassenger
                                        passengerList[searched].customerNumber =
                                            selectedSearchedPassengerAdult[index].customerNumber
                                        passengerList[searched].neuPlanName =
                                            selectedSearchedPassengerAdult[index].neuPlanName ?: ""
                                        passengerList[searched].neuStartDate =
                                            selectedSearchedPassengerAdult[index].neuStartDate ?: ""
                                        passengerList[searched].neuEndDate =
                                            selectedSearchedPassengerAdult[index].neuEndDate ?: ""
                                        passengerList[searched].neuStatus =
                                            selectedSearchedPassengerAdult[index].neuStatus ?: ""
                                        // With no salutation, an untitled slot gets "Mr" for a
                                        // "Male" guest and "Ms" for any other gender. A slot that
                                        // already has a title keeps it.
                                        if (selectedSearchedPassengerAdult[index].salutation == null || selectedSearchedPassengerAdult[index].salutation == "") {
                                            if (passengerList[searched].title == null) {
                                                passengerList[searched].title =
                                                    if (selectedSearchedPassengerAdult[index].gender == "Male") "Mr" else "Ms"
                                            } else {
                                                passengerList[searched].title =
                                                    passengerList[searched].title
                                            }
                                        } else {
                                            // Looks up the saved member with the given and family
                                            // names just written to this slot. The first such
                                            // member in the unfiltered family list supplies the
                                            // gender used for the title.
                                            val list =
                                                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
                                            val selectedSalutation = list?.firstOrNull {
                                                it.givenName == passengerList[searched].firstName && it.familyName == passengerList[searched].lastName
                                            }

                                            // Gender maps to a code: "Male" gives "MR", "Female"
                                            // gives "MS", and anything else, including no matching
                                            // member, gives "MX".
                                            val genderSkin = when (selectedSalutation?.gender) {
                                                "Male" -> {
                                                    "MR"
                                                }

                                                "Female" -> {
                                                    "MS"
                                                }

                                                else -> {
                                                    "MX"
                                                }
                                            }

                                            // For "MR" or "MS", the title is the uppercased
                                            // salutation. For "MX", "Prof" becomes "PRF.MX", "Dr"
                                            // becomes "DR(MX)", and any other salutation is just
                                            // uppercased, so "Capt" becomes "CAPT".
                                            passengerList[searched].title =
                                                if (genderSkin == "MX") {
                                                    if (selectedSearchedPassengerAdult[index].salutation!!.uppercase() == "PROF") {
                                                        "PRF.$genderSkin"
                                                    } else if (selectedSearchedPassengerAdult[index].salutation!!.uppercase() == "DR") {
                                                        "${selectedSearchedPassengerAdult[index].salutation!!.uppercase()}($genderSkin)"
                                                    } else {
                                                        selectedSearchedPassengerAdult[index].salutation!!.uppercase()
                                                    }
                                                } else {
                                                    selectedSearchedPassengerAdult[index].salutation!!.uppercase()
                                                }
                                        }

                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                // Unlike the adult step, senior slots are filled by position rather than by
                // searching for an empty slot. The guest's index is offset past the adult group,
                // so the list must hold adults first, then seniors.
                if (searchPassengerSeniorCitizen.isNotEmpty() && selectSearchedPassengerSeniorCitizen.isNotEmpty()) {
                    for (index in selectSearchedPassengerSeniorCitizen.indices) {
                        // Same duplicate check as adults, except the phone is compared with the
                        // saved number alone and the gender with the saved value unchanged.
                        val isIdenticalPassengerPresent = passengerList.any {
                            it.firstName == selectSearchedPassengerSeniorCitizen[index].givenName && it.lastName == selectSearchedPassengerSeniorCitizen[index].familyName && it.dateOfBirth == Utils.formatToCalenderDate(
                                selectSearchedPassengerSeniorCitizen[index].dob
                            ) && it.passengerType == selectSearchedPassengerSeniorCitizen[index].passengerType && it.phone == selectSearchedPassengerSeniorCitizen[index].phoneNumber && it.gender == selectSearchedPassengerSeniorCitizen[index].gender
                        }
                        if (!isIdenticalPassengerPresent) {
                            // With 2 adult slots, the second selected senior (index 1) goes to
                            // slot 3. The index assumes at least that many senior slots follow the
                            // adults.
                            val searched = searchedPassengerAdult.size + index
                            val age = Utils.calculateAge(
                                Utils.formatToCalenderDate(
                                    selectSearchedPassengerSeniorCitizen[index].dob
                                ), selectedDate
                            )

                            passengerList[searched].dateOfBirth =
                                Utils.formatToCalenderDate(selectSearchedPassengerSeniorCitizen[index].dob)
                            passengerList[searched].firstName =
                                selectSearchedPassengerSeniorCitizen[index].givenName
                            passengerList[searched].lastName =
                                selectSearchedPassengerSeniorCitizen[index].familyName
                            passengerList[searched].phone =
                                selectSearchedPassengerSeniorCitizen[index].isdCode.replace(
                                    "+",
                                    ""
                                ) + "-" + selectSearchedPassengerSeniorCitizen[index].phoneNumber
                            passengerList[searched].gender =
                                selectSearchedPassengerSeniorCitizen[index].gender
                            passengerList[searched].email =
                                selectSearchedPassengerSeniorCitizen[index].emailId
                            passengerList[searched].age = age
                            passengerList[searched].loyaltySlabName =
                                selectSearchedPassengerSeniorCitizen[index].loyaltySlabName.toString()
                            // The tier number is copied without toString here, so a null stays
                            // null, while the slab name and pass fields become text through
                            // toString.
                            passengerList[searched].loyaltyTierSNo =
                                selectSearchedPassengerSeniorCitizen[index].loyaltyTierSNo
                            passengerList[searched].isValidatedPassenger =
                                selectSearchedPassengerSeniorCitizen[index].isValidatedPassenger
                            passengerList[searched].neuPlanName =
                                selectSearchedPassengerSeniorCitizen[index].neuPlanName.toString()
                            passengerList[searched].neuStartDate =
                                selectSearchedPassengerSeniorCitizen[index].neuStartDate.toString()
                            passengerList[searched].neuEndDate =
                                selectSearchedPassengerSeniorCitizen[index].neuEndDate.toString()
                            passengerList[searched].neuStatus =
                                selectSearchedPassengerSeniorCitizen[index].neuStatus.toString()
                            // Title rules match the adult step, except that under "MX" every
                            // salutation other than "PROF" is written with the code in brackets,
                            // so "Mrs" becomes "MRS(MX)".
                            if (selectSearchedPassengerSeniorCitizen[index].salutation == null || selectSearchedPassengerSeniorCitizen[index].salutation == "") {
                                if (passengerList[searched].title == null) {
                                    passengerList[searched].title =
                                        if (selectSearchedPassengerSeniorCitizen[index].gender == "Male") "Mr" else "Ms"
                                } else {
                                    passengerList[searched].title = passengerList[searched].title
                                }
                            } else {
                                val list =
                                    loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
                                val selectedSalutation = list?.firstOrNull {
                                    it.givenName == passengerList[searched].firstName && it.familyName == passengerList[searched].lastName
                                }
                                val genderSkin = when (selectedSalutation?.gender) {
                                    "Male" -> {
                                        "MR"
                                    }

                                    "Female" -> {
                                        "MS"
                                    }

                                    else -> {
                                        "MX"
                                    }
                                }

                                passengerList[searched].title =
                                    if (genderSkin == "MX") {
                                        if (selectSearchedPassengerSeniorCitizen[index].salutation!!.uppercase() == "PROF") {
                                            "PRF.$genderSkin"
                                        } else {
                                            "${selectSearchedPassengerSeniorCitizen[index].salutation!!.uppercase()}($genderSkin)"
                                        }
                                    } else {
                                        selectSearchedPassengerSeniorCitizen[index].salutation!!.uppercase()
                                    }
                            }
                        }
                    }
                }

                // Child slots come after the adult and senior groups and are filled by position in
                // the order of the selected children.
                if (searchedPassengerChild.isNotEmpty() && selectedSearchedPassengerChild.isNotEmpty()) {
                    for (index in selectedSearchedPassengerChild.indices) {
                        val isIdenticalPassengerPresent = passengerList.any {
                            it.firstName == selectedSearchedPassengerChild[index].givenName && it.lastName == selectedSearchedPassengerChild[index].familyName && it.dateOfBirth == Utils.formatToCalenderDate(
                                selectedSearchedPassengerChild[index].dob
                            ) && it.passengerType == selectedSearchedPassengerChild[index].passengerType && it.phone == selectedSearchedPassengerChild[index].phoneNumber && it.gender == selectedSearchedPassengerChild[index].gender
                        }
                        if (!isIdenticalPassengerPresent) {
                            // With 2 adults and 1 senior, the second selected child (index 1) goes
                            // to slot 2 + 1 + 1 = 4.
                            val searched = searchedPassengerAdult.size + index + searchPassengerSeniorCitizen.size
                            val age = Utils.calculateAge(
                                Utils.formatToCalenderDate(
                                    selectedSearchedPassengerChild[index].dob
                                ), selectedDate
                            )

                            passengerList[searched].dateOfBirth =
                                Utils.formatToCalenderDate(selectedSearchedPassengerChild[index].dob)
                            passengerList[searched].firstName =
                                selectedSearchedPassengerChild[index].givenName
                            passengerList[searched].lastName =
                                selectedSearchedPassengerChild[index].familyName
                            passengerList[searched].phone =
                                selectedSearchedPassengerChild[index].isdCode.replace(
                                    "+",
                                    ""
                                ) + "-" + selectedSearchedPassengerChild[index].phoneNumber
                            passengerList[searched].gender =
                                selectedSearchedPassengerChild[index].gender
                            passengerList[searched].email =
                                selectedSearchedPassengerChild[index].emailId
                            passengerList[searched].age = age
                            passengerList[searched].loyaltySlabName =
                                selectedSearchedPassengerChild[index].loyaltySlabName.toString()
                            passengerList[searched].loyaltyTierSNo =
                                selectedSearchedPassengerChild[index].loyaltyTierSNo
                            passengerList[searched].isValidatedPassenger =
                                selectedSearchedPassengerChild[index].isValidatedPassenger
                            passengerList[searched].neuPlanName =
                                selectedSearchedPassengerChild[index].neuPlanName.toString()
                            passengerList[searched].neuStartDate =
                                selectedSearchedPassengerChild[index].neuStartDate.toString()
                            passengerList[searched].neuEndDate =
                                selectedSearchedPassengerChild[index].neuEndDate.toString()
                            passengerList[searched].neuStatus =
                                selectedSearchedPassengerChild[index].neuStatus.toString()
                            // Titles follow the senior rules. A child without a salutation gets
                            // "Mr" only when their gender is "Male"; otherwise "Ms".
                            if (selectedSearchedPassengerChild[index].salutation == null || selectedSearchedPassengerChild[index].salutation == "") {
                                if (passengerList[searched].title == null) {
                                    passengerList[searched].title =
                                        if (selectedSearchedPassengerChild[index].gender == "Male") "Mr" else "Ms"
                                } else {
                                    passengerList[searched].title = passengerList[searched].title
                                }
                            } else {
                                val list =
                                    loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
                                val selectedSalutation = list?.firstOrNull {
                                    it.givenName == passengerList[searched].firstName && it.familyName == passengerList[searched].lastName
                                }
                                val genderSkin = when (selectedSalutation?.gender) {
                                    "Male" -> {
                                        "MR"
                                    }

                                    "Female" -> {
                                        "MS"
                                    }

                                    else -> {
                                        "MX"
                                    }
                                }

                                passengerList[searched].title =
                                    if (genderSkin == "MX") {
                                        if (selectedSearchedPassengerChild[index].salutation!!.uppercase() == "PROF") {
                                            "PRF.$genderSkin"
                                        } else {
                                            "${selectedSearchedPassengerChild[index].salutation!!.uppercase()}($genderSkin)"
                                        }
                                    } else {
                                        selectedSearchedPassengerChild[index].salutation!!.uppercase()
                                    }
                            }
                        }
                    }
                }

                // Infant slots come last, after adults, seniors and children, and are filled by
                // position.
                if (searchedPassengerInfant.isNotEmpty() && selectedSearchedPassengerInfant.isNotEmpty()) {
                    for (index in selectedSearchedPassengerInfant.indices) {
                        val isIdenticalPassengerPresent = passengerList.any {
                            it.firstName == selectedSearchedPassengerInfant[index].givenName && it.lastName == selectedSearchedPassengerInfant[index].familyName && it.dateOfBirth == Utils.formatToCalenderDate(
                                selectedSearchedPassengerInfant[index].dob
                            ) && it.passengerType == selectedSearchedPassengerInfant[index].passengerType && it.phone == selectedSearchedPassengerInfant[index].phoneNumber && it.gender == selectedSearchedPassengerInfant[index].gender
                        }
                        if (!isIdenticalPassengerPresent) {
                            // With 2 adults, 1 senior and 2 children, the first selected infant
                            // (index 0) goes to slot 2 + 0 + 1 + 2 = 5.
                            val searched =
                                searchedPassengerAdult.size + index + searchPassengerSeniorCitizen.size + searchedPassengerChild.size
                            val age = Utils.calculateAge(
                                Utils.formatToCalenderDate(
                                    selectedSearchedPassengerInfant[index].dob
                                ), selectedDate
                            )
                            passengerList[searched].dateOfBirth =
                                Utils.formatToCalenderDate(selectedSearchedPassengerInfant[index].dob)
                            passengerList[searched].firstName =
                                selectedSearchedPassengerInfant[index].givenName
                            passengerList[searched].lastName =
                                selectedSearchedPassengerInfant[index].familyName
                            passengerList[searched].phone =
                                selectedSearchedPassengerInfant[index].isdCode.replace(
                                    "+",
                                    ""
                                ) + "-" + selectedSearchedPassengerInfant[index].phoneNumber
                            passengerList[searched].gender =
                                if (selectedSearchedPassengerInfant[index].gender != "I'd rather not say" && selectedSearchedPassengerInfant[index].gender != "Transgender") selectedSearchedPassengerInfant[index].gender else "Female"
                            passengerList[searched].age = age
                            passengerList[searched].email =
                                selectedSearchedPassengerInfant[index].emailId
                            passengerList[searched].loyaltySlabName =
                                selectedSearchedPassengerInfant[index].loyaltySlabName.toString()
                            passengerList[searched].loyaltyTierSNo =
                                selectedSearchedPassengerInfant[index].loyaltyTierSNo
                            passengerList[searched].isValidatedPassenger =
                                selectedSearchedPassengerInfant[index].isValidatedPassenger
                            passengerList[searched].neuPlanName =
                                selectedSearchedPassengerInfant[index].neuPlanName.toString()
                            passengerList[searched].neuStartDate =
                                selectedSearchedPassengerInfant[index].neuStartDate.toString()
                            passengerList[searched].neuEndDate =
                                selectedSearchedPassengerInfant[index].neuEndDate.toString()
                            passengerList[searched].neuStatus =
                                selectedSearchedPassengerInfant[index].neuStatus.toString()
                            // Title rules are the same as for seniors and children. The gender
                            // check for "Mr" reads the saved gender, not the mapped one.
                            if (selectedSearchedPassengerInfant[index].salutation == null || selectedSearchedPassengerInfant[index].salutation == "") {
                                if (passengerList[searched].title == null) {
                                    passengerList[searched].title =
                                        if (selectedSearchedPassengerInfant[index].gender == "Male") "Mr" else "Ms"
                                } else {
                                    passengerList[searched].title = passengerList[searched].title
                                }
                            } else {
                                val list =
                                    loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
                                val selectedSalutation = list?.firstOrNull {
                                    it.givenName == passengerList[searched].firstName && it.familyName == passengerList[searched].lastName
                                }
                                val genderSkin = when (selectedSalutation?.gender) {
                                    "Male" -> {
                                        "MR"
                                    }

                                    "Female" -> {
                                        "MS"
                                    }

                                    else -> {
                                        "MX"
                                    }
                                }

                                passengerList[searched].title =
                                    if (genderSkin == "MX") {
                                        if (selectedSearchedPassengerInfant[index].salutation!!.uppercase() == "PROF") {
                                            "PRF.$genderSkin"
                                        } else {
                                            "${selectedSearchedPassengerInfant[index].salutation!!.uppercase()}($genderSkin)"
                                        }
                                    } else {
                                        selectedSearchedPassengerInfant[index].salutation!!.uppercase()
                                    }
                            }
                        }
                    }
                }

                // The updated list is published only after all four groups are written, so
                // observers see one complete update. The screen is then popped.
                bookingViewModel.setDetailedPassengers(passengerList)
                findNavController().popBackStack()
            } else {
                // Without selected guests, the passenger list is left unchanged and the screen
                // simply closes.
                findNavController().popBackStack()
            }

        }
    }


    /**
     * Factory for creating the fragment with its two string arguments in place. The keys written
     * here are the ones onCreate reads back.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddFavGuestsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddFavGuestsFragment().apply {
                // The keys must match the ones read in onCreate, or both params stay null.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
