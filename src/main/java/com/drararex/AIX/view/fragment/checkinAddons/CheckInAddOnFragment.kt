/*
 * Runs the check-in add-ons screen. onCreateView copies the checked journeys into the companion
 * flags and switches to the return journey when only return is checked. It then builds the
 * selection service over the shared AddOnsViewModel, the per-guest adapter with extra seats left
 * out, and the journey headers. Header taps change the selected journey and redraw the list, and
 * the adapter's callbacks navigate to the catalogue or to a guest's add-ons. Continue, in a
 * view-scoped coroutine, invokes a FreeSsrForLoyalAction for each guest with a loyalty slab and
 * then opens the seat viewer.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsPriceOverviewAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Check-in add-ons (destination checkInAddOnFragment): per guest of the chosen journey the add-ons
 * price; a guest without add-ons opens the add-on catalogue, one with add-ons what they hold;
 * continue adds the loyalty tier's free SSR for each loyal guest and opens the seat viewer. isOnward / isReturn record which journeys are being checked in, for
 * the confirmation screen and the boarding-pass list.
 */
class CheckInAddOnFragment : Fragment() {
    private var _binding: FragmentAddOnBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!
    /**
     * The view models are shared with the activity, so selections made on the add-on screens are
     * visible here.
     */
    internal val checkInViewModel by sharedViewModel<CheckInViewModel>()
    internal val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    internal val homeViewModel by sharedViewModel<HomeViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var passDetailsAdapter: AddOnsPriceOverviewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddOnBinding.inflate(inflater, container, false)
        isOnward = checkInViewModel.onwardFlightIsChecked
        isReturn = checkInViewModel.returnFlightIsChecked
        // The flags are nullable, so only an explicit false and true switch to RETURN. In every
        // other case, including both checked, the state already held by the view model stays.
        if (isOnward == false && isReturn == true) addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
        // Created before the adapter, which takes the service.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        // A null passenger list gives an empty list, so the adapter shows no rows.
        passDetailsAdapter = AddOnsPriceOverviewAdapter(addOnsService,
            (addOnsViewModel.getPassengerDetails().value ?: emptyList()).filter { it.passengerType != PassengerType.EXTRASEAT },
            addOnsViewModel, ::itemSelectionListener, ::selectedAddOnsNavigator, checkInViewModel)
        binding.recyclerAddonsDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerAddonsDetails.adapter = passDetailsAdapter
        binding.includeOnwardHeader.textOrigin.text = checkInViewModel.onwardJourney?.designator?.origin
        binding.includeOnwardHeader.textDest.text = checkInViewModel.onwardJourney?.designator?.destination
        // The return header appears only on a round trip that has a return journey; the null check
        // here is what the !! reads below rely on.
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP && checkInViewModel.returnJourney != null) {
            binding.includeReturnHeader.textOrigin.text = checkInViewModel.returnJourney!!.designator.origin
            binding.includeReturnHeader.textDest.text = checkInViewModel.returnJourney!!.designator.destination
        } else {
            binding.includeReturnHeader.root.visibility = View.GONE
        }
        binding.includeOnwardHeader.root.setOnClickListener { showJourney(CalendarSelectionState.ONWARD) }
        binding.includeReturnHeader.root.setOnClickListener { showJourney(CalendarSelectionState.RETURN) }
        binding.npsFeedbackButton.setOnClickListener(SetupListenersClickListener(this))
        binding.btnContinue.setOnClickListener { continueToSeats() }
        return binding.root
    }

    /**
     * The state is set before the redraw so the rebound rows reflect the new journey; the whole
     * list is redrawn.
     */
    private fun showJourney(state: CalendarSelectionState) {
        addOnsViewModel.setSelectedJourneyState(state)
        passDetailsAdapter.notifyDataSetChanged()
    }

    /** A guest's add button (the adapter has made them the selected guest): open the add-on catalogue. */
    private fun itemSelectionListener(segIndex: Int, screenType: String) {
        findNavController().navigate(CheckInAddOnFragmentDirections.actionCheckInAddOnFragmentToCheckInAddOnsAncillaryFragment())
    }

    /** A guest with add-ons: what they hold, to change or remove. */
    private fun selectedAddOnsNavigator(passKey: String) {
        // The guest key travels as the navigation argument of the selected add-ons screen.
        findNavController().navigate(CheckInAddOnFragmentDirections.actionCheckInAddOnFragmentToCheckInSelectedAddOnsFragment(passKey))
    }

    private fun continueToSeats() {
        // Disabled so a second tap cannot start another run while requests are going; nothing in
        // this method enables it again.
        binding.btnContinue.isEnabled = false
        // The view lifecycle scope cancels the coroutine when the view is destroyed, so navigation
        // is not attempted afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // Guests with a null or empty slab name are skipped; a null passenger list sends no
            // request and goes straight to seats.
            checkInViewModel.getDetailedPassengers().value?.filter { !it.loyaltySlabName.isNullOrEmpty() }?.forEach {
                FreeSsrForLoyalAction(it, this@CheckInAddOnFragment).invoke()
            }
            // Reached after the loop over loyal guests, by destination id.
            findNavController().navigate(R.id.checkInSeatViewerFragment)
        }
    }

    /**
     * Adds one unit of the SSR named after the guest's loyalty slab on the journey; without such an
     * SSR the request goes out with an empty key.
     */
    internal suspend fun addFreeSSRForLoyal(pasList: PassengerDetails, journeyKey: String): Resource<AddOnResponse> {
        // A journey matching journeyKey, then an SSR named as the guest's slab, then that guest's
        // availability entry; a miss at any step yields null.
        val ssrKey = addOnsViewModel.getAllSsrs()?.data?.journeySsrs?.firstOrNull { it.journeyKey == journeyKey }
            ?.ssrs?.firstOrNull { it.name == pasList.loyaltySlabName }
            ?.passengersAvailability?.get(pasList.passengerKey)?.ssrKey
        val ssrs = Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, arrayListOf(KeyX(1, "", "ADD", ssrKey ?: "")))
        // Awaits the add-on request built with the check-in navigation token and returns its
        // Resource to the caller.
        return bookingViewModel.addOn(AddOnRequestWrapper(AddOn(ArrayList(), ssrs), checkInViewModel.navToken)).await()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Companion fields are shared by every instance and outlive the view; they are null until the
     * first onCreateView and overwritten by each one.
     */
    companion object {
        var isOnward: Boolean? = null
        var isReturn: Boolean? = null
    }
}
