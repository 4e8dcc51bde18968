/*
 * Runs the booking add-ons screen. It shows super saver bundles, meals, baggage, pre-booked extra
 * pieces, porter services and wheelchairs for the selected journey, leg and passenger, and keeps
 * an add-on total in the bottom bar. Selections go through an AddOnSelectionService built in
 * onCreateView on the activity-scoped AddOnsViewModel. The LiveData observers registered in
 * onStart rebuild adapters, counters and totals whenever the passengers, the selected passenger,
 * the leg or the meal-copy map change. The suspend methods turn the current selections into AddOn
 * requests sent through BookingViewModel.addOn, and they also write rows to the abandoned-cart
 * store.
 */
package com.drararex.AIX.view.fragment.addons

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BundleOverviewAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Utils
import java.util.Locale
import android.animation.AnimatorInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import com.drararex.AIX.model.utility.Status
import java.lang.reflect.InvocationTargetException
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import android.annotation.SuppressLint
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.utility.PassengerType
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import com.drararex.AIX.model.entity.addons.AvailBundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable
import android.graphics.PorterDuff
import coil.load
import coil.size.Scale
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.addons.Bundles
import com.drararex.AIX.model.entity.addons.SsrKeyX
import com.drararex.AIX.model.entity.addons.UpgradeRequests
import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable
import androidx.fragment.app.viewModels
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

/**
 * Fragment that shows the ancillary add-ons offered during booking.
 */
class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener, BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {
    /**
     * Set in onCreateView; the binding getter below unwraps it with !!, so reading binding before
     * the view is inflated throws a NullPointerException.
     */
    private var _binding: FragmentAddOnsAncillaryBinding? = null
    internal val binding: FragmentAddOnsAncillaryBinding get() = _binding!!
    /**
     * Filled in onCreate from the "param1" and "param2" argument keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Written by setMealsAdapter from the shopping-cart state or the searched flight of the
     * current direction. It is handed to each new meal adapter and compared with "HF" in
     * removeSelectedMeals; getFareType and setFareType expose it to other code.
     */
    private var fareType: String? = null
    /**
     * Index of the passenger whose bundles are shown. setBundleAdapter stores it, and
     * selectedLegKey and bundleMainNavigator reuse it, so changing leg keeps the same passenger.
     */
    private var selectedPassengerPosition = 0
    /**
     * Both animators are loaded by setupAnimationView at the very end of onStart. The porter card
     * click listeners that start them are attached earlier, but taps can only arrive after onStart
     * has returned.
     */
    private lateinit var front_anim: AnimatorSet
    private lateinit var back_anim: AnimatorSet
    private lateinit var baggageAdapter: BaggageAdapter
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    private lateinit var addonsMealAdapter: AddOnsTemptingMealsImprovedAdapter
    private lateinit var bundleOverviewAdapter: BundleOverviewAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    /**
     * Reassigned at the start of every onStart from the CMS model; setAddOnsAdapter and the tab
     * texts read it, so any call before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var aemAddOnsDetails: AddOns
    private lateinit var checkInService: CheckInService
    /**
     * Total before the loyalty deduction, stored by setUpTotalAndWallet and passed as the "amount"
     * argument when the wallet drop-down opens the guest wallet screen.
     */
    private var totalFlightPrice:Double = 0.0
    /**
     * Built in onCreateView on top of addOnsViewModel. The selected journey, leg, passenger,
     * chosen add-ons and the fresh add-on key lists are all read through it, so it must exist
     * before onStart.
     */
    internal lateinit var addonService: AddOnSelectionService

    /**
     * Koin's sharedViewModel scopes these view models to the host activity, so the state they hold
     * is shared with the other fragments of the booking flow.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * Navigation arguments; loyaltyPoints is the amount subtracted from the add-on total in
     * setUpTotalAndWallet.
     */
    private val args: AddOnsAncillaryFragmentArgs by navArgs()
    private val cmsRepository: CmsRepository by inject()
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel by sharedViewModel()

    fun getFareType():String?{

        return fareType
    }

    fun setFareType(value:String?){

        fareType = value
    }


    /**
     * Only copies the two optional string arguments; a fragment created without arguments leaves
     * both null.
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
    ): View? {
        // Inflated without attaching to the container because the fragment manager adds the
        // returned root view itself.
        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        // Both services are created here rather than in onStart because onStart, the observers and
        // every adapter read addonService right away.
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as BookingActivity?)?.getToolBar(getString(R.string.add_ons))
        return binding.root

    }

    /**
     * Runs each time the screen becomes visible again, for example on returning from a dialog or
     * web page. Texts, adapters, listeners and observers are therefore all set up again from the
     * shared view model state on every visit.
     */
    override fun onStart() {
        super.onStart()
        // The CMS add-on texts, meal cards and free meal code are read from this node, and the
        // rest of onStart relies on it.
        aemAddOnsDetails = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        // Seeds the stored SSR data from the CMS free meal code only while that store is empty, so
        // later visits keep what is already stored; setAddOnsAdapter looks entries up there by leg
        // key.
        if(addOnsViewModel.getStoreSSrData().isEmpty()){
            addOnsViewModel.storeSSrData(aemAddOnsDetails.freeMealCode)
        }
        // Starts the fare breakup fetch with the navigation token, or an empty one when none is
        // set; the observer in setupViewModel watches the result only for a 401 status.
        bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken ?: "")
        // Observers are registered before setupAdapters creates the adapters they touch. This
        // order works because LiveData observers tied to viewLifecycleOwner only deliver once the
        // view lifecycle reaches STARTED, which happens after this onStart returns.
        setUpViews()
        setupListeners()
        setupViewModel()
        setupAdapters()
        setupDynamicBaggage()
        handleWheelchairSelection()

        // Reports a screen view with an analytics bundle built for this fragment class.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
            requireActivity(), this@AddOnsAncillaryFragment::class.java, 1))
        // Tells the passenger adapter that it is shown within the booking flow.
        passengerDetailsAdapter.updateNavIndicator("FromBooking")

        //  "Super Saver" tab
        if(Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER)== "Y"){
            // Customers flagged "Y" as loyal in stored preferences get the loyalty variant of the
            // first tab title.
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        }
        else {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title
        }
        // Meals and excess baggage tabs
        binding.txtTemptingMeals.text = aemAddOnsDetails.tab2Title
        binding.txtExcessBaggage.text = aemAddOnsDetails.tab3Title
        // Pre-book info and banner section
        binding.prebookTitle.text = aemAddOnsDetails.infoTitle
        binding.textView12.text = aemAddOnsDetails.infoDescription
        binding.textView19.text = aemAddOnsDetails.bannerSectionTitle

        //Wheelchair text
        binding.textView20.text =  cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text =  cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc

        // First fill of the bottom bar total; setUpTotalAndWallet further down replaces it with
        // the amount after the loyalty deduction.
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getTotalAddonsPrice())
        binding.bottomFixedBar.imgFareDropDown.visibility = View.GONE
        binding.bottomFixedBar.labelFare.text = "Total Add-ons"

        val passengerList =bookingViewModel.detailedPassengers.value
        // The "apply to all guests" checkboxes for bundles and meals are only made visible when
        // more than one detailed passenger exists; with one passenger they keep their layout
        // default.
        if ((passengerList?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE
        }
        // Same total as above, now with the loyalty points from the arguments subtracted and the
        // wallet balance shown.
        setUpTotalAndWallet(getTotalAddonsPrice())
        // Loaded last; the porter buttons that use these animators were wired up earlier by
        // setupAdapters.
        setupAnimationView()
    }

    /**
     * Shows or hides the add-on sections depending on the available data.
     */

    private fun setUpViews() {
        // Check if there are any super saver packs
        val hasSuperSaverPacks = (addOnsViewModel.allBundles?.data?.size ?: 0) > 0
        // A flight that is not set yields the string "null" from toString, which counts as an
        // allowed fare type below.
        val journeyState =  addOnsViewModel.selectedJourneyState.value
        val onwardFareType = searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString()
        val returnFareType = searchFlightViewModel.returnSelectedFlight.value?.fareType.toString()

        // Super saver packs show only when bundles exist and the fare type of the direction in
        // view is neither "PREMIUM" nor FareType.VISTA_VIP. For example, a return journey with two
        // bundles and a "PREMIUM" return fare hides the section, and with no bundles it is hidden
        // in every state.
        if(hasSuperSaverPacks && journeyState == CalendarSelectionState.ONWARD &&
            (onwardFareType != "PREMIUM" && onwardFareType != FareType.VISTA_VIP.toString()))
        {
            binding.superSaverPacksLayout.visibility = View.VISIBLE
        }
        else if(hasSuperSaverPacks && journeyState == CalendarSelectionState.RETURN)
        {
            if(returnFareType != "PREMIUM" && returnFareType != FareType.VISTA_VIP.toString()) {
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }
            else{
                binding.superSaverPacksLayout.visibility = View.GONE
            }
        }
        else
        {
            binding.superSaverPacksLayout.visibility = View.GONE
        }
        // Compared with ignoreCase set to false, so the stored journey type must match the carrier
        // code exactly to hide the pre-book text.
        val journeyType = Utils.getString(requireContext(), "JourneyType")
        if (journeyType.equals(AAIAppHelper.KI5CarrierCode, false)) {
            binding.ixPreBookTextLayout.visibility = View.GONE
        }
        else {
            binding.ixPreBookTextLayout.visibility = View.VISIBLE
        }


        // Tempting Meal
        val temptingMealSepartorVisibility = addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0 > 0
        if(temptingMealSepartorVisibility){
            binding.temptingMealsLayout.visibility = View.VISIBLE
        }
        else{
            binding.temptingMealsLayout.visibility = View.GONE
        }
    }

    /**
     * Builds the allowance sentence for the selected passenger and journey: the included allowance
     * plus any baggage already picked for that journey. For example, a CBAG allowance of 7.0, an
     * STND allowance of 15.0 and saved picks of "+3kg" cabin and "+5 KG" check-in give 10kg cabin
     * and 20kg check-in.
     */
    private fun setupDynamicBaggage() {
        val baggageData = addOnsViewModel.allSsrs
        val currentJourney = addOnsViewModel.selectedJourney.value
        val baggageAllowances = baggageData?.baggageAllowance?.get(
            addOnsViewModel.selectedPassenger.passengerKey)?.filter { it.journeyKey == currentJourney?.journeyKey
        }
        // toInt truncates the allowance weight, so 7.5 becomes 7; a missing allowance or a missing
        // journey counts as 0.
        var cabinWeight = baggageAllowances?.firstOrNull { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt() ?: 0
        var checkInWeight = baggageAllowances?.firstOrNull { it.typeCodes.contains("STND") }?.totalWeight?.toInt() ?: 0
        val localSavedSSRAncillary = addOnsViewModel.selectedPassenger.selectedAddons.journeySsrsMap
        if(!localSavedSSRAncillary.isNullOrEmpty()) {
            // Saved weights are lower-cased and then "+" and "kg" are removed before parsing, so
            // "+5 KG" becomes 5. Only the first saved pick whose baggageType contains "Cabin" or
            // "Check" is counted for each kind.
            val cabin = localSavedSSRAncillary[currentJourney?.journeyKey]?.firstOrNull { it.baggageType.contains("Cabin") }?.weight?.lowercase(Locale.getDefault())?.replace("+", "")?.replace("kg", "")?.trim()?.toInt() ?: 0
            val check = localSavedSSRAncillary[currentJourney?.journeyKey]?.firstOrNull { it.baggageType.contains("Check") }?.weight?.lowercase(Locale.getDefault())?.replace("+", "")?.replace("kg", "")?.trim()?.toInt() ?: 0
            cabinWeight += cabin
            checkInWeight += check
        }
        binding.txtExcessBaggageDesc.text = "Your flight includes $cabinWeight" + "kg of cabin baggage & $checkInWeight" + "kg of check-in baggage allowance"
    }

    // The loyalty points passed in the arguments are deducted from the total; the wallet shows the stored balance.
    private fun setUpTotalAndWallet(totalPrice: Double) {
        try {
            totalFlightPrice = totalPrice
            val loyaltyPoints =
                Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0
            val maxPoints = args.loyaltyPoints.toDouble()

            // Worked example: a total of 1500.0 and 200 loyalty points show 1300.0, while a total
            // of 150.0 shows 0.0, so the displayed amount never goes negative.
            if (totalPrice >= maxPoints) {
                binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPrice - maxPoints.toInt())
            } else {
                binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)
            }

            // The wallet shows the stored loyalty balance, or 0.0 when the preference is missing
            // or not numeric.
            binding.bottomFixedBar.textTotalFareWallet.text =
                Utils.formatPriceTwoDigitPostDecimal(loyaltyPoints).toString()
        } catch (invocationTargetException: InvocationTargetException) {
            val targetException = invocationTargetException.cause
            targetException?.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupAnimationView() {
        // Both animators are inflated with the application context and cast to AnimatorSet, so the
        // resources must define animator sets.
        front_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.front_animator
        ) as AnimatorSet
        back_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.back_animator
        ) as AnimatorSet
    }

    private fun setupViewModel() {
        try {
            if (addonService != null) {
                addonService.prebookBaggagePrice
                // Shows the price of one extra pre-booked baggage piece taken from the selection
                // service; any exception while formatting leaves the text unchanged.
                binding.textPrebook.text = "Additional Piece @ ${Utils.fareStringCreation(requireContext(), addonService.prebookBaggagePrice)}/baggage"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This observer only renames the direction label and can hide the super saver section for
        // the listed fare types; it never makes the section visible, which is left to setUpViews
        // and setBundleAdapter.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner, Observer { it: CalendarSelectionState? ->
            when (it) {
                CalendarSelectionState.ONWARD -> {
                    binding.txtOnward.text = "Onward"
                    if (searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM" || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "HF" || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == AAIAppHelper.VISTAVIP) {
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }
                }

                CalendarSelectionState.RETURN -> {
                    binding.txtOnward.text = "Return"
                    if (searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "PREMIUM" || searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "HF" || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == AAIAppHelper.VISTAVIP) {
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }
                }
                else -> { }
            }
        })

        // Fires whenever the passenger selections change. It rebuilds the meal adapter, refreshes
        // the other lists, recomputes the total and the baggage text, and updates the pre-book
        // counter, porter card and wheelchair buttons so that all sections agree with the new
        // selections.
        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner, Observer {
            setAddOnsAdapter()
            addonsMealAdapter.updateSelections()
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            // RecyclerView throws IllegalStateException when notified during a layout pass, so the
            // banner refresh is skipped if one is in progress.
            if (!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            setUpTotalAndWallet(getTotalAddonsPrice())
            setupDynamicBaggage()
            binding.recyclerTemptingMeals.scrollToPosition(0)
            updatePrebookingUI()
            setupFlyPorter()
            handleWheelchairSelection()
        })

        // Switching passenger rebuilds the meal list for that passenger's availability and redraws
        // the per-passenger sections; the total is not recomputed here because it sums over all
        // passengers.
        addOnsViewModel.getSelectedPassengerKey().observe(viewLifecycleOwner, Observer {
            passengerDetailsAdapter.notifyDataSetChanged()
            setAddOnsAdapter()
            addonsMealAdapter.updateSelections()
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            if (!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            updatePrebookingUI()
            setupDynamicBaggage()
            handleWheelchairSelection()
        })

        // Changing leg rebuilds the meal list for the new leg and sets the meals checkbox from the
        // copy map for that leg, with a missing entry counting as unchecked.
        addOnsViewModel.selectedLegKey.observe(viewLifecycleOwner, Observer {
            setAddOnsAdapter()
            addonsMealAdapter.updateSelections()
            journeyLegAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            setupDynamicBaggage()
            // Setting isChecked from the copy map fires the checkbox listener when the state
            // changes, but since the state then matches the map, neither the override dialog nor
            // unCopyLegMeals runs; with no meals on the leg the listener's snackbar branch still
            // runs.
            binding.checkBoxMeals.isChecked = addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) ?: false
            handleWheelchairSelection()
        })

        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner, { result ->
            when (result.status) {
                Status.CODE -> {
                    // Only a 401 code reacts here, with the session-timeout dialog; all other
                    // results of the fare breakup fetch are ignored on this screen.
                    if (result.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                }
                else -> {
                }
            }
        })

        // When meals are copied to or uncopied from all guests, the checkbox, meal list and total
        // are refreshed together.
        addOnsViewModel.isMealCoppiedMap.observe(viewLifecycleOwner) {
            binding.checkBoxMeals.isChecked = it[addonService.selectedLegKey] ?: false
            setAddOnsAdapter()
            addonsMealAdapter.notifyDataSetChanged()
            setUpTotalAndWallet(getTotalAddonsPrice())
        }
    }

    private fun updatePrebookingUI() {
        // Shows how many extra pieces are pre-booked for the selected journey, with no entry shown
        // as 0.
        binding.textPrebookCount.text = (addonService.selectedAddOns
            .extraBaggageCount[addonService.selectedJourneyKey] ?: 0).toString()

        // Tints follow the count: at 0 only add is active, at 1 both are active, and at 2 only
        // remove is active. Any other count leaves the tints unchanged.
        when (addonService.selectedAddOns
            .extraBaggageCount[addonService.selectedJourneyKey] ?: 0) {
            0 -> {
                DrawableCompat.setTint(binding.btnPrebookRemove.drawable, ContextCompat.getColor(requireContext(), R.color.gray))
                DrawableCompat.setTint(binding.btnPrebookAdd.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
            1 -> {
                DrawableCompat.setTint(binding.btnPrebookRemove.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                DrawableCompat.setTint(binding.btnPrebookAdd.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
            2 -> {
                DrawableCompat.setTint(binding.btnPrebookRemove.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                DrawableCompat.setTint(binding.btnPrebookAdd.drawable, ContextCompat.getColor(requireContext(), R.color.gray))
            }
        }
    }

    /**
     * Sums the add-ons of every passenger for the selected journey. Leg SSRs count only on the
     * journey's legs and banner SSRs only on its segments. Journey SSRs, wheelchairs, extra
     * baggage and porter origin and destination are read by journey key, and seats are matched on
     * journeyKey. Every bundle pack is priced with the selected journey's prices.
     */
    private fun getTotalAddonsPrice(): Double {
        var price = 0.0

        addOnsViewModel.getPassengerDetails().value?.forEach { passenger ->
            for ((key, value) in passenger.selectedAddons.legSsrsMap) {
                try {
                    // If reading the selected journey throws, the exception is printed and the
                    // entry is counted anyway, because the continue is skipped.
                    if (!addonService.selectedJourney.legKeys.contains(key)) continue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value.forEach {
                    price = price.plus(it.price)
                }
            }

            for ((key, value) in passenger.selectedAddons.journeyBannerSsrsMap) {
                try {
                    if (!addonService.selectedJourney.segmentKeys.contains(key)) continue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value.forEach {
                    price = price.plus(it.price)
                }
            }

            passenger.selectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.forEach {
                price = price.plus(it.price)
            }

            passenger.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.forEach {
                price = price.plus(it.price ?: 0.0)
            }
            // Iterates every entry of the bundle map regardless of its key; each bundle is priced
            // from its pricesByJourney for the selected journey, and a missing entry adds 0.
            passenger.selectedAddons.bundlePackMap.values.forEach {

                val isNotLY = passenger.loyaltySlabName.isNullOrEmpty()
                // The second fare applies when more than one is offered and the passenger has no loyalty slab
                val pos = try {
                    if (it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.isNullOrEmpty() == false) {
                        if ((it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.size
                                ?: 0) > 1
                        ) {
                            if (isNotLY) 1 else 0
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (isNotLY) 1 else 0
                }

                // Worked example: with prices [500 + 50 tax, 400 + 40 tax], a passenger without a
                // loyalty slab adds 440 and one with a slab adds 550. When only one price exists,
                // 550 is added either way.
                val totalPrice = it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(
                    pos
                )?.totalPrice ?: 0.0

                val taxTotal = it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(
                    pos
                )?.taxTotal ?: 0.0

                price += totalPrice + taxTotal

            }
            passenger.selectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let {
                price += it.price
            }
            // Only seats with a price set on the selected journey are added; free seats with a
            // null price are skipped.
            passenger.selectedSeats.forEach { sss ->
                if (sss.seatPrice != null && sss.journeyKey == addonService.selectedJourneyKey) {
                    price += sss.seatPrice ?: 0.0
                }
            }
            // At most one porter SSR at the origin and one at the destination per journey is held,
            // and each adds its price once.
            passenger.selectedAddons.multiSsrOriginMap[addonService.selectedJourneyKey]?.let {
                price += it.price
            }
            passenger.selectedAddons.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let {
                price += it.price
            }
        }

        return price
    }

    private fun setupAdapters() {
        // Called with leg position 0, so the fare type is first taken from the first segment.
        // Setting the meal, passenger and leg adapters first leaves the selections in place before
        // the bundle and banner lists are built.
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter(selectedPassengerPosition)
        setPopularAddOnsAdapter()
        setupFlyPorter()
    }

    private fun setPopularAddOnsAdapter() {
        // Counts the passengers who already hold a "PVIP" banner SSR under the selected journey
        // key; the banner adapter receives this count.
        var isPriorityBoarding = 0
        addOnsViewModel.getPassengerDetails().value?.forEach {
            if (it.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.firstOrNull { it.ssrCode == "PVIP" }?.ssrCode.isNullOrEmpty().not()) {
                isPriorityBoarding++
            }
        }
        // Requires passenger details to be loaded, because of the !!. A journey without banner
        // SSRs gets an empty list, and a missing journey SSR entry an empty SSR list.
        addOnsBannerItemAdapter = AddOnsBannerItemAdapter(addOnsViewModel.getPassengerDetails().value!!, addonService, addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey) ?: arrayListOf(), this@AddOnsAncillaryFragment, manageViewModel, addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull{ it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }?.ssrs ?: listOf(), isPriorityBoarding)
        binding.recyclerPopularAddons.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerPopularAddons.adapter = addOnsBannerItemAdapter
    }

    // Works out which fare type applies to the selected journey and shows or hides the
    // tempting meals layout according to the meal SSRs on offer.
    private fun setMealsAdapter(position: Int) {
        // The position is the leg position from the leg adapter, used here as a segment index. For
        // example, in the shopping-cart flow on a return journey, position 1 reads
        // journeys[1].segments[1].fares[0].productClass. Outside that flow the searched flight's
        // fare type for the direction is used, giving "null" when none is set.
        if (CalendarSelectionState.ONWARD == addOnsViewModel.selectedJourneyState.value) {
            if (AppState.navFlow == NavigationFlow.SHOPPING_CART && bookingViewModel.initiateCart.value != null) {
                fareType =
                    bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.segments?.get(
                        position
                    )?.fares?.get(0)?.productClass
            } else {
                fareType = searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString()
            }
        } else if (CalendarSelectionState.RETURN == addOnsViewModel.selectedJourneyState.value) {
            if (AppState.navFlow == NavigationFlow.SHOPPING_CART && bookingViewModel.initiateCart.value != null) {

                fareType =
                    bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(1)?.segments?.get(
                        position
                    )?.fares?.get(0)?.productClass
            } else {
                fareType = searchFlightViewModel.returnSelectedFlight.value?.fareType.toString()
            }
        }
        // Skips the visibility rules if the service is not yet built, but still rebuilds the meal
        // adapter below.
        if (this::addonService.isInitialized) {
            // if there is no Meals SSRs present simply don't show the UI for Tempting Meals
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] != null) {
                if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 0) binding.temptingMealsLayout.isVisible =
                    false else binding.temptingMealsLayout.isVisible = true
            } else {
                binding.temptingMealsLayout.isVisible = false
            }
            // if any meal has the LTML fee code, hide the UI for tempting meals

            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.find { it.mealSsr.feeCode == "LTML" } != null) {
                binding.temptingMealsLayout.isVisible = false
            } else if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 1 &&
                addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.get(0)?.mealSsr?.ssrCode == "CPML"
            ) { // a single CPML meal also hides the UI
                binding.temptingMealsLayout.isVisible = false
            } else {
                binding.temptingMealsLayout.isVisible =
                    !addonService.availAddOns.mealSsrList[addonService.selectedLegKey].isNullOrEmpty()
            }
        }
        setAddOnsAdapter()
    }

    @Suppress("DEPRECATION")
    private fun setPassengerDetailsAdapter() {
        // Passengers of type EXTRASEAT are left out, so adapter positions refer to this filtered
        // list; passengerDialogNavigator filters in the same way before indexing.
        val passengerDetails =
            addOnsViewModel.getPassengerDetails().value!!.filter { it.passengerType != PassengerType.EXTRASEAT }

        passengerDetailsAdapter = PassengerDetailsAdapter(
            passengerDetails,
            addonService,
            checkInViewModel,
            "",
            ::passengerDialogNavigator
        )
        val ssrs = addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
            it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
        }?.ssrs.orEmpty()

        // Stores how many of each wheelchair SSR code the selected journey still has available,
        // with 0 when the code is absent; passengerDialogNavigator can overwrite these values
        // later.
        addOnsViewModel.ssrCodeQuad = ssrs.firstOrNull { it.ssrCode == "WCHQ" }?.available ?: 0
        addOnsViewModel.ssrCodePar = ssrs.firstOrNull { it.ssrCode == "WCHC" }?.available ?: 0
        addOnsViewModel.ssrCodeWalk = ssrs.firstOrNull { it.ssrCode == "WCHR" }?.available ?: 0
        addOnsViewModel.ssrCodeAcsend = ssrs.firstOrNull { it.ssrCode == "WCHS" }?.available ?: 0

        val horizontalLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerPassengerName.apply {
            layoutManager = horizontalLayoutManager
            adapter = passengerDetailsAdapter
        }

        binding.imgLeftArrow.setOnClickListener {
            // Scrolls one passenger back from the first fully visible one. If that is position 0,
            // or no item is fully visible (-1), it scrolls to 0.
            var currentAdapterPosition = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition()
            if (currentAdapterPosition > 0) {
                currentAdapterPosition -= 1
                binding.recyclerPassengerName.smoothScrollToPosition(currentAdapterPosition)
            } else {
                binding.recyclerPassengerName.smoothScrollToPosition(0)
            }
        }

        binding.imgRightArrow.setOnClickListener {
            // Scrolls to one past the last fully visible passenger; for example, with positions 2
            // and 3 visible it goes to 4.
            val currentAdapterPosition = horizontalLayoutManager.findLastCompletelyVisibleItemPosition()
            binding.recyclerPassengerName.smoothScrollToPosition(currentAdapterPosition + 1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setAddOnsAdapter() {
        // Builds the meal list for the selected leg and passenger, optionally putting the free
        // meal first, and then replaces the meal adapter.
        var ssrListAll: List<Ssr>? = emptyList()
        val paidSsr = arrayListOf<AvailMealSsrs>()
        val finalSsr = arrayListOf<AvailMealSsrs>()
        // Starts from the leg's meals that have an availability entry for the selected passenger;
        // a leg with no meal list leaves this empty.
        addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.filter { it ->
            it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null
        }?.let { paidSsr.addAll(it) }

        // Looks for non-empty meal selections on the first leg of the first segment of the
        // selected journey.
        val filterParxSsrs = addonService.selectedAddOns.legSsrsMap.filter {
            it.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey
        }.values.filter { it.size > 0 }
        var legSsrsMapLeg1: Map<String, List<SelectedSsr>> = emptyMap()
        // Fall back to the second segment's leg when the first leg has no selections
        if (filterParxSsrs.isEmpty()) {
            // The second segment's first leg is checked only when the journey has exactly two
            // segments.
            if ((addOnsViewModel.selectedJourney.value?.segments?.size ?: 0) == 2 && 1 < (addOnsViewModel.selectedJourney.value?.segments?.size ?: 0)) {
                legSsrsMapLeg1 = addonService.selectedAddOns.legSsrsMap.filter {
                    it.key == addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey
                }
            }
        }
        val filterMmlSsrs = legSsrsMapLeg1.values.filter { it.size > 0 }
        if (filterParxSsrs.isNotEmpty() || filterMmlSsrs.isNotEmpty()) {
            // Each pass overwrites ssrListAll, so after the loop it holds the stored SSR list of
            // the last leg key in the selections map, or null when nothing is stored for that key.
            for (legSsr in addonService.selectedAddOns.legSsrsMap.entries) {
                ssrListAll = addOnsViewModel.getStoreSSrData()[legSsr.key]
                ssrListAll?.size
            }
            val freeMealCode = aemAddOnsDetails.freeMealCode
            // When selections exist and stored SSR data is present, the first stored SSR, paired
            // with the CMS meal card for the free meal code, is inserted at the front unless the
            // free meal is already in the list. The !! calls require both to exist.
            if ((ssrListAll?.size ?: 0) > 0) {
                val meals =
                    aemAddOnsDetails.mealsCards.firstOrNull { it.mssrCode == freeMealCode }
                val list1 =
                    paidSsr.filter { it.mealSsr.ssrCode == freeMealCode }
                // Put the free meal first when it is not already offered
                if (list1.isEmpty()) {
                    val freeSsr = ssrListAll?.get(0)
                    paidSsr.add(0, AvailMealSsrs(freeSsr!!, meals!!))
                }
            }
        }
        // Filters again by the selected passenger's availability, so an inserted free meal stays
        // only if the passenger may take it.
        paidSsr.forEach {
            if (it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]!= null) {
                finalSsr.add(it)
            }
        }
        // A new adapter is built on every call, so callers that need the selection marks call
        // updateSelections or notify afterwards.
        addonsMealAdapter = AddOnsTemptingMealsImprovedAdapter(
            addonService,
            ::mealDescDialogNavigator,
            fareType,
            ::checkInLoadAddOns,
            aemAddOnsDetails.mealsCards,
            addOnsViewModel.getPassengerDetails().value!!,
            addOnsViewModel,
            cmsRepository, finalSsr
        )
        binding.recyclerTemptingMeals.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = addonsMealAdapter
        }
    }

    private fun passengerDialogNavigator(position: Int) {

        // For each wheelchair type with its flag set, the count stored by
        // setPassengerDetailsAdapter is replaced by the position value kept in the view model.
        if (addOnsViewModel.qudraFlag) {
            addOnsViewModel.ssrCodeQuad = addOnsViewModel.qudraPosition
        }
        if (addOnsViewModel.paraFlag) {
            addOnsViewModel.ssrCodePar = addOnsViewModel.paraPosition
        }
        if (addOnsViewModel.unableWalkFlag) {
            addOnsViewModel.ssrCodeWalk = addOnsViewModel.unableWalkPosition
        }
        if (addOnsViewModel.unableAcsendFlag) {
            addOnsViewModel.ssrCodeAcsend = addOnsViewModel.unableAcsendPosition
        }

        // Uses the same EXTRASEAT filter as the passenger adapter, so the position picks the
        // passenger who was tapped; the !! requires passenger details to be set.
        val updatedPassengerList =
            addOnsViewModel.passengerDetails.value!!.toMutableList().filter { it.passengerType != PassengerType.EXTRASEAT }

        if (!updatedPassengerList[position].loyaltySlabName.isNullOrEmpty()){
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        }
        else{
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title

        }
        // The flag is set on the companion object, so every instance sees it; nothing in this
        // class resets it to false.
        redcarpetFlag = true
        setBundleAdapter(position)


    }

    private fun setLegsAdapter() {
        val journey = addOnsViewModel.selectedJourney.value
        // The leg adapter reports the tapped leg position through selectedLegKey, which rebuilds
        // meals and bundles for that leg.
        journeyLegAdapter = JourneyLegAdapter(
            journey, addonService, checkInService, CalendarSelectionState.ONWARD, ::selectedLegKey)
        binding.listLegs.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = journeyLegAdapter
        }
    }

    private fun selectedLegKey(legKeyPosition: Int) {
        // The meal list is built first because it also sets fareType; then the bundles are rebuilt
        // for the passenger who was already shown.
        setMealsAdapter(legKeyPosition)
        setBundleAdapter(selectedPassengerPosition)
    }

    public fun setBaggageAdapter() {
        /*Render the baggage section data*/
        /*For baggage items(Baggage Adapter)*/
        addOnsViewModel.clearBaggagePassengerList()
        // Resets the baggage passenger list with one entry per passenger for the selected journey,
        // both flags false, before a new adapter reads it.
        addOnsViewModel.passengerDetails.value?.forEach {
            val item = AddBaggagePassengerList(addonService.selectedJourneyKey, it.passengerKey, false, false)
            addOnsViewModel.setBaggagePassengerList(item)
        }

        // The journey's baggage SSR map goes to the adapter, or an empty map when the journey has
        // none; the fragment itself serves as both click listener interfaces.
        val baggages =
            addOnsViewModel.availMergedAddOns?.baggageSsrList?.get(addonService.selectedJourneyKey)

        baggageAdapter = BaggageAdapter(
            requireContext(),
            this,
            baggages ?: hashMapOf(),
            addOnsViewModel.baggageCardList,
            addonService,
            addOnsViewModel,
            this,
            ::checkBoxClicked,
            null,
            ::infoImageClicked,
            ::infoCheckImag)

        binding.recyclerBaggageItems.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = baggageAdapter
        }


        // Nested scrolling is turned off when the journey has a single baggage entry
        if (addOnsViewModel.availMergedAddOns?.baggageSsrList?.get(addonService.selectedJourneyKey)?.size == 1) {
            binding.recyclerBaggageItems.isNestedScrollingEnabled = false
        }

    }

    private fun infoCheckImag() {

        // Marks the next web page as a fly-porter page, then opens the CMS baggage info link in
        // the shared web view with the title "ICB".
        AAIAppHelper.setIsFlyPorter(true)
        homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + aemAddOnsDetails.baggageInfoLinkICB
        homeViewModel.webViewTitle = "ICB"
        findNavController().navigate(
            R.id.multiCardUrlFragment
        )

    }

    private fun infoImageClicked(url: String, title: String) {

        // The same web view path as infoCheckImag, but with the link and title that the baggage
        // adapter passes in.
        AAIAppHelper.setIsFlyPorter(true)
        homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + url
        homeViewModel.webViewTitle = title
        findNavController().navigate(
            R.id.multiCardUrlFragment
        )

    }

    private fun checkBoxClicked() {

        // Opens the international baggage dialog by destination id.
        findNavController().navigate(
            R.id.internationalBaggageDialog
        )

    }

    private fun setBundleAdapter(position: Int) {
        // A bundle is offered only when the upgradable SSR map for its bundle code has an entry
        // keyed by the selected leg. For example, with the selected leg L1, a bundle whose
        // upgrades cover only L2 is left out.
        selectedPassengerPosition = position
        var meals = ArrayList<AvailBundle>()
        if (addonService.availAddOns.bundleSsrList.isNotEmpty()) {
            for (bundle in addonService.availAddOns.bundleSsrList) {
                val upGCodeLi = addonService.availAddOns.upgradableSsrList[bundle.bundleDdata.bundleCode]

                val filterMap = upGCodeLi?.filterKeys { it == addonService.selectedLegKey }

                if ((filterMap != null) && filterMap.size > 0)
                    meals.add(bundle)
            }
        }

        // With matching bundles, the journey state and the fare type decide visibility; with none,
        // the super saver section is hidden.
        if (meals.size > 0) {
            run {
                if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
                    if (!(searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM" && searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString())) {
                        binding.superSaverPacksLayout.visibility = View.VISIBLE
                        return@run
                    }
                }

                if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
                    if (searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM") {
                        if (searchFlightViewModel.onwardSelectedFlight.value?.fareType
                                .toString() == FareType.VISTA_VIP.toString()
                        ) {
                            binding.superSaverPacksLayout.visibility = View.GONE
                            return@run
                        }

                    }
                    binding.superSaverPacksLayout.visibility = View.VISIBLE
                } else {
                    binding.superSaverPacksLayout.visibility = View.GONE
                }
            }
        } else {
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        // The bundle adapter receives the detailed passengers from the booking view model, or an
        // empty list, together with the stored position and the offered bundles.
        val passengerList: ArrayList<PassengerDetails> =
            bookingViewModel.detailedPassengers.value ?: ArrayList()


        bundleOverviewAdapter = BundleOverviewAdapter(
            passengerList,
            selectedPassengerPosition,
            addonService,
            meals,
            ::bundleMainNavigator
        )


        binding.recyclerSuperPacks.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSuperPacks.adapter = bundleOverviewAdapter
        // Nested scrolling is turned off when only one bundle is offered.
        if (meals.size == 1) {
            binding.recyclerSuperPacks.isNestedScrollingEnabled = false
        }
    }

    private fun showAlertDialog(availBundle: AvailBundle, selectedMealList: List<SelectedSsr>) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        // The dialog cannot be dismissed by tapping outside; "No" just closes it, and "Yes" is
        // handled by AlertDialogOkListener with the meal list and the bundle.
        builder.setMessage("You have exceeded the maximum number of meals per guest.\nUndo previous selection?")
            .setCancelable(false)
            .setPositiveButton("Yes", AlertDialogOkListener(this, selectedMealList, availBundle))
            .setNegativeButton("No", null)
        val alert: AlertDialog = builder.create()
        alert.show()
        // AlertDialog buttons only exist after show, so they are recoloured after that call.
        alert.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(Color.BLACK)
        alert.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(Color.BLACK)
    }

    suspend fun removeSelectedMeals(selectedMealList: List<SelectedSsr>) {
        // Runs in the caller's coroutine and returns once the removal and UI updates are done.
        run {
            // The deletion request must succeed before any local state changes; otherwise only the
            // session dialog or an error snackbar is shown.
            val response = removeSelectedMeal(selectedMealList)
            if (response.status == Status.SUCCESS) {
                // The fresh add-on key list is emptied before the per-meal removals below run on
                // it.
                addonService.freshAddonsList.clear()
                try {
                    for (addon in selectedMealList) {
                        // This is for temptingMeals Layout
                        if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] == null) {
                            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size != 0) binding.temptingMealsLayout.visibility =
                                View.VISIBLE
                            else binding.temptingMealsLayout.visibility = View.GONE
                        } else
                            binding.temptingMealsLayout.visibility = View.GONE


                        // After removal, the meals section is hidden when the leg still offers a
                        // meal that is free for the selected passenger (price 0.0) and the fare
                        // type is not "HF"; otherwise it is shown.
                        val mealItem =
                            addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.firstOrNull { mealItem: AvailMealSsrs ->
                                val passengerAvailability =
                                    mealItem.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]
                                if (passengerAvailability != null)
                                    passengerAvailability.price == 0.0 && fareType != "HF"
                                else false
                            }

                        if (mealItem != null) {
                            binding.temptingMealsLayout.visibility = View.GONE
                        } else
                            binding.temptingMealsLayout.visibility = View.VISIBLE

                        // Finds the passenger whose key matches the selected passenger key and
                        // clears all of that passenger's meal selections on the selected leg.
                        val index =
                            addOnsViewModel.passengerDetails.value?.firstOrNull { passengerDetails: PassengerDetails ->
                                passengerDetails.passengerKey == addOnsViewModel.getSelectedPassengerKey().value
                            }
                        index?.selectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)?.clear()
                        addonService.freshAddonsList.remove(addon.ssrKey)
                        addonService.freshSelectionList.remove(addon.ssrKey)
                        // A meal with a complimentary drink also removes the drink's SSR key,
                        // looked up by its code, from both fresh lists.
                        addon.compDrinkSsr?.ssrCode?.let { drinkCode ->
                            val key = addonService.findCompDrinkSsrKey(drinkCode)
                            addonService.freshAddonsList.remove(key)
                            addonService.freshSelectionList.remove(key)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The meal list is rebuilt and its selections refreshed so that the removed meals
                // no longer appear as chosen.
                setAddOnsAdapter()
                addonsMealAdapter.updateSelections()
            } else if (response.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (response.status == Status.ERROR) {
                if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                Utils.showSnackbar(requireActivity(), response.message.toString())
            }
        }
    }

    private fun bundleMainNavigator(
        availBundle: AvailBundle,
        isNavigable: Boolean,
    ) {
        val mealsList =
            addonService.selectedAddOns.legSsrsMap.get(
                addonService.selectedLegKey,
            )
        // When the selected leg already holds two meals, opening a bundle is blocked and the undo
        // dialog is offered instead.
        if (mealsList != null && mealsList.size == 2) {
            showAlertDialog(availBundle, mealsList)
        } else {
            // Opens the pack card screen with the bundle's pssrCode and the shown passenger
            // position; the three arrays hold only an empty string and the count argument is 0.
            val action: NavDirections =
                AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToPackCardDataFragment(
                    arrayOf(""), arrayOf(""), arrayOf(""),
                    0, availBundle.packCard.pssrCode, selectedPassengerPosition
                )
            findNavController().navigate(action)
        }
    }

    private fun mealDescDialogNavigator() {
        AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()
        // Navigates by destination id to the meals dialog.
        findNavController().navigate(R.id.mealsDialogFragment)
    }

    private fun setupListeners() {
        binding.npsFeedbackButton.setOnClickListener(
            FeedbackClickListener(this@AddOnsAncillaryFragment)
        )

        // Opens the guest wallet with the pre-deduction total as text and the title from the
        // other_contact_fragment string.
        binding.bottomFixedBar.imgFareDropDownWallet.setOnClickListener {
            val amount = totalFlightPrice
            val bundle = bundleOf(
                "amount" to amount.toString(),
                "title" to getString(com.drararex.AIX.R.string.other_contact_fragment)
            )
            findNavController().navigate(R.id.guestWalletFragment, bundle)
        }
        // The first segment of the selected journey becomes the selected segment, or an empty key
        // when the journey has no segments.
        val selectedSegment = addOnsViewModel.selectedJourney.value?.segments?.get(0)?.segmentKey ?: ""
        addOnsViewModel.setSelectedSegmentKey(selectedSegment)
        binding.bottomFixedBar.btnContinue.setOnClickListener(SubmitClickListener(this@AddOnsAncillaryFragment))

        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.mealsExploreFragment)
        }

        // The add and edit buttons open the same wheelchair dialog with the selected journey's
        // SSRs, or an empty list when that journey has none.
        binding.buttonAdd.setOnClickListener {
            val ssrList = addOnsViewModel.allSsrs?.data?.journeySsrs?.find {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: emptyList()
            WheelchairDialogFragment(ssrList).show(
                childFragmentManager,
                "wheelchairDialogFragment"
            )
        }

        binding.buttonEdit.setOnClickListener {
            val ssrList = addOnsViewModel.allSsrs?.data?.journeySsrs?.find {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: emptyList()
            WheelchairDialogFragment(ssrList).show(
                childFragmentManager,
                "wheelchairDialogFragment"
            )
        }

        binding.buttonRemove.setOnClickListener {
            // Finds the offered wheelchair whose code matches the first wheelchair chosen for the
            // journey and asks the service to remove it; if none matches, nothing happens.
            val chair = addOnsViewModel.availMergedAddOns?.wheelChairSsrList
                ?.get(addonService.selectedJourneyKey)
                ?.find { availWheelChairSsr ->
                    availWheelChairSsr.wheelChairSsr.ssrCode == addonService.selectedAddOns.wheelchairMap
                        .get(addonService.selectedJourneyKey)?.get(0)?.ssrCode
                }
            chair?.let { addonService.removeJourneyWheelchair(it) }
        }

        binding.checkBoxMeals.setOnCheckedChangeListener { view, isChecked ->
            val mealList =
                addonService.selectedAddOns.legSsrsMap
                    .get(addonService.selectedLegKey)?.size ?: 0
            // Copying meals needs at least one meal on the selected leg. Otherwise a snackbar asks
            // for a selection and the box is unchecked again.
            if (mealList > 0) {
                // Checking opens the override dialog only when the copy map says false for this
                // leg; a missing entry matches neither branch, so nothing happens.
                if (isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(
                        addonService.selectedLegKey
                    ) == false
                ) {
                    bookingViewModel.setCheckedMeals(true)
                    bookingViewModel.setNavIndicator("Meals")
                    findNavController().navigate(com.drararex.AIX.R.id.selectAllGuestMealOveriddenDialog)
                } else {
                    if (!isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(
                            addonService.selectedLegKey
                        ) == true
                    ) {
                        addonService.unCopyLegMeals()
                    }
                }
            } else {
                Utils.showSnackbar(
                    requireActivity(), getString(
                        com.drararex.AIX.R.string.select_meals
                    )
                )
                view.isChecked = false
            }
        }
        // Bundle copying is handled by a separate listener that holds this fragment.
        binding.checkBoxBundle.setOnCheckedChangeListener(BundleCheckedListener(this))

        binding.btnPrebookAdd.setOnClickListener {
            // Both buttons only change the service's extra baggage count for the journey; the
            // count and tints are redrawn by updatePrebookingUI when the passenger observer fires.
            addonService.addExtraBaggage()
        }

        binding.btnPrebookRemove.setOnClickListener {
            addonService.removeExtraBaggage()
        }
    }

    suspend fun removeSelectedMeal(selectedMealList: List<SelectedSsr>): Resource<AddOnResponse> {
        val updatedJourneySsrList = ArrayList<KeyX>()
        // Each selected meal becomes a DELETE key with the count 1, built from its SSR key.
        selectedMealList.forEach { selectedMeal ->
            updatedJourneySsrList.add(
                KeyX(
                    1, "", "DELETE", selectedMeal.ssrKey
                )
            )
        }
        // The request carries the currency code from stored preferences, no bundles, and
        // forceWaveOnSell false.
        val ssrReqList: Ssrs = Ssrs(
            Utils.getString(requireContext(), "CurrencyCode").toString(), false, updatedJourneySsrList
        )

        val addOnList = ArrayList<Bundles>()
        val addOnReq = AddOn(addOnList, ssrReqList)
        // Suspends until the add-on call returns; the navigation token falls back to an empty
        // string.
        val addOnRes = bookingViewModel.addOn(
            addOnRequestWrapper = AddOnRequestWrapper(
                addOnReq, searchFlightViewModel.navToken.value ?: ""
            )
        ).await()
        return addOnRes
    }

    // Builds the add-on selection, registers the SSR bundles with the server and returns the response.
    suspend fun registerSSrsBundlesToServer(): Resource<AddOnResponse> {
        fun getSSrs(key: MutableList<KeyX>): Ssrs {
            // filter out the addons that are already in existing carts
            // check if the flow is from shopping cart and have existing bundles

            if (AppState.navFlow == NavigationFlow.SHOPPING_CART && bookingViewModel.initiateCart.value != null) {
                val addonsExistingCartAddOnIds = addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(
                    addonService.selectedJourneyKey
                )

                // In the shopping-cart flow, fresh keys equal to the selected passenger's banner
                // SSR keys for the journey are removed, so add-ons already in the cart are not
                // added again.
                addonsExistingCartAddOnIds?.forEach { obj ->
                    addonService.freshAddonsList.find { d ->
                        obj.bannerSsr.passengersAvailability?.get(
                            addonService.selectedPassenger.passengerKey
                        )?.ssrKey == d
                    }?.also { ssr ->
                        addonService.freshAddonsList.removeAll { ad -> ad == ssr }
                    }
                }

            }
            // Each remaining fresh key becomes an ADD key with the count 1 in the request and is
            // also recorded as an ADD row in the abandoned-cart SSR table.
            addonService.freshAddonsList.forEach {
                key.add(KeyX(1, "", "ADD", it))

                var addonService = AbandonedSSrsTable("1","", "ADD", it)
                abandonedCartViewModel.insertSSrsDetails(addonService)
            }
            val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
            return Ssrs(currencyCode,false, key)
        }


        // getSSrs fills this list in place and returns it wrapped in Ssrs; the request carries no
        // bundles.
        val key: MutableList<KeyX> = ArrayList()
        val ssrs = getSSrs(key)
        val ref_ssrList = ArrayList<Bundles>()
        val request = AddOn( ref_ssrList, ssrs)
        val nToken = searchFlightViewModel.navToken.value?:""
        val addonRequest = AddOnRequestWrapper(request, nToken)
        val response = bookingViewModel.addOn(addonRequest)

        return response.await()
 
    }

    private fun setupFlyPorter() {
        // Porter SSRs come from the merged add-ons for the selected journey. An empty or missing
        // list hides both card faces and returns before any listener is attached.
        val availMultiSSRSsrs = addOnsViewModel.availMergedAddOns
            ?.multiSSRSsrList?.get(addonService.selectedJourneyKey)

            if (availMultiSSRSsrs.isNullOrEmpty()) {
                binding.porterFrontLayout.visibility = View.GONE
                binding.porterBackLayout.visibility = View.GONE
                return
            }

            // Codes starting with "FPD" go to the origin list and codes starting with "FPA" to the
            // destination list; the cards of the first porter entry are used for both sides.
            val multiSsrDepartureList = availMultiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPD") }
            val multiSsrArrivalList = availMultiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPA") }

            val availMultiSSRSsr = availMultiSSRSsrs.first()
            val arrivalCards = availMultiSSRSsr.multiSsrCard.arrivalCards
            val departureCards = availMultiSSRSsr.multiSsrCard.departureCards

            var hasData = false
            when {
                multiSsrDepartureList.isEmpty() -> {
                    binding.porterBackCard.containerOrigin.visibility = View.GONE
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.VISIBLE
                }

                else -> {
                    hasData = true
                    binding.porterBackCard.containerOrigin.visibility = View.VISIBLE
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.GONE
                    val selectedOrigin = addonService.selectedAddOns
                        .multiSsrOriginMap[addonService.selectedJourneyKey]

                    // The count shown is the numberOfBookings of the card that matches the
                    // selected SSR code, or 0 when nothing is selected or no card matches.
                    val originCount = if (selectedOrigin != null) {
                        // numberOfBookings of the first card whose bssrCode matches selectedOrigin.ssrCode
                        departureCards
                            .find { it.bssrCode == selectedOrigin.ssrCode }
                            ?.numberOfBookings ?: 0
                    } else {
                        0
                    }
                    binding.porterBackCard.textPorterCountOrigin.text = "$originCount"
                    // The remove button turns orange once at least one booking is selected, and
                    // the add icon turns grey at a count of 2.
                    binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (originCount > 0) R.color.light_orange_FF6423 else R.color.gray
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding.porterBackCard.btnPorterAddOrigin.setImageResource(if (originCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
                    binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
                    binding.porterBackCard.btnPorterAddOrigin.invalidate()
                }

            }
            when {
                multiSsrArrivalList.isEmpty() -> {
                    binding.porterBackCard.containerDest.visibility = View.GONE
                    binding.porterBackCard.layoverInfoDest.visibility = View.VISIBLE
                }

                else -> {
                    hasData = true
                    binding.porterBackCard.containerDest.visibility = View.VISIBLE
                    binding.porterBackCard.layoverInfoDest.visibility = View.GONE

                    val selectedDestination = addonService.selectedAddOns
                        .multiSsrDestinationMap[addonService.selectedJourneyKey]

                    val destCount = if (selectedDestination != null) {
                        // numberOfBookings of the first card whose bssrCode matches selectedDestination.ssrCode
                        arrivalCards
                            .find { it.bssrCode == selectedDestination.ssrCode }
                            ?.numberOfBookings ?: 0
                    } else {
                        0
                    }
                    binding.porterBackCard.textPorterCountDest.text = "$destCount"
                    binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (destCount > 0) R.color.light_orange_FF6423 else R.color.gray
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding.porterBackCard.btnPorterAddDest.setImageResource(if (destCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
                    binding.porterBackCard.btnPorterRemoveDest.invalidate()
                    binding.porterBackCard.btnPorterAddDest.invalidate()
                }
            }

            // The cards show when either side has porter SSRs; a side without any shows its
            // layover info instead of the counter.
            if (hasData) {
                binding.porterFrontLayout.visibility = View.VISIBLE
                binding.porterBackLayout.visibility = View.VISIBLE
                val journey = addOnsViewModel.getSelectedJourney().value
                binding.porterBackCard.textOriginStationCode.text = journey?.designator?.origin ?: ""
                binding.porterBackCard.textDestStationCode.text = journey?.designator?.destination ?: ""
                binding.porterFrontCard.txtBannerTitle.text = availMultiSSRSsr.multiSsrCard.bannerTitle
                binding.porterFrontCard.txtBannerDesc.text = availMultiSSRSsr.multiSsrCard.bannerDesc
                binding.porterFrontCard.imgInfo.visibility = View.VISIBLE
                binding.porterFrontCard.txtBannerOffer.text = ""
                // Use Coil
                availMultiSSRSsr.multiSsrCard.bannerImage.also { imageUrl ->
                    binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(imageUrl)) {
                        scale(Scale.FIT)
                        error(R.drawable.img_error)
                    }
                }

                //first time setup
                val selectedOriginSlot = addonService.selectedAddOns
                    .multiSsrOriginMap[addonService.selectedJourneyKey]
                val selectedDestinationSlot = addonService.selectedAddOns
                    .multiSsrDestinationMap[addonService.selectedJourneyKey]
                // The front card shows remove once an origin or destination slot is chosen for the
                // journey, and add otherwise.
                if (selectedOriginSlot!=null || selectedDestinationSlot != null) {
                    binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
                } else {
                    binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
                }
                // Add and remove both flip the front face out and the back face in; confirm on the
                // back card plays the same animators with the targets swapped to flip back.
                binding.porterFrontCard.btnAddPkg.setOnClickListener {
                    front_anim.setTarget(binding.porterFrontLayout)
                    back_anim.setTarget(binding.porterBackLayout)
                    front_anim.start()
                    back_anim.start()
                }
                binding.porterFrontCard.imgInfo.setOnClickListener {
                    AAIAppHelper.setIsFlyPorter(true)
                    val url = AAIAppHelper.cmsBaseUrl + AAIAppHelper.FLYPORT_WEB_URL
                    homeViewModel.webUrl = url
                    homeViewModel.webViewTitle = getString(R.string.fly_port)
                    findNavController().navigate(R.id.multiCardUrlFragment)
                }

                binding.porterFrontCard.btnRemovePkg.setOnClickListener {
                    front_anim.setTarget(binding.porterFrontLayout)
                    back_anim.setTarget(binding.porterBackLayout)
                    front_anim.start()
                    back_anim.start()
                }
                binding.porterBackCard.btnConfirm.setOnClickListener {
                    front_anim.setTarget(binding.porterBackLayout)
                    back_anim.setTarget(binding.porterFrontLayout)
                    front_anim.start()
                    back_anim.start()
                }
                // Initial fare
                val targetPassengerList = addOnsViewModel.getPassengerDetails().value
                // textPrice shows the sum of origin and destination prices over all passengers.
                var totalSeatFare = 0.0
                // Sums every passenger's porter prices, counting only the map keys that are
                // segment keys of the selected journey. If the segment check throws, the price is
                // counted anyway.
                targetPassengerList?.forEach { passengerDetail ->
                    passengerDetail.selectedAddons.multiSsrOriginMap.forEach { (s, ssr) ->
                        try {
                            // return@forEach leaves only this entry's lambda, so it skips one
                            // entry and the loop goes on.
                            if (!addonService.selectedJourney.segmentKeys.contains(s)) {
                                return@forEach
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        totalSeatFare += ssr.price
                    }
                    passengerDetail.selectedAddons.multiSsrDestinationMap.forEach { (s, ssr) ->
                        try {
                            if (!addonService.selectedJourney.segmentKeys.contains(s)) {
                                return@forEach
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        totalSeatFare += ssr.price
                    }
                }
                binding.porterBackCard.textPrice.text = Utils.fareStringCreation(
                    requireContext(), totalSeatFare
                )
            } else {
                binding.porterFrontLayout.visibility = View.GONE
                binding.porterBackLayout.visibility = View.GONE
            }
            // These counter listeners are attached even when neither side has data, so they rely
            // on the card lists captured above.
            binding.porterBackCard.btnPorterAddOrigin.setOnClickListener {
                val selectedOrigin = addonService.selectedAddOns
                    .multiSsrOriginMap[addonService.selectedJourneyKey]
                if (selectedOrigin != null) {
                    // Has a slot, replace current with next; if no card has the next
                    // numberOfBookings, the current selection is kept.
                    // Find the next ssrCode by increasing numberOfBookings
                    // Current numberOfBookings for this SSR
                    val currentBooked = departureCards
                        .find { it.bssrCode == selectedOrigin.ssrCode }
                        ?.numberOfBookings ?: 0
                    // Worked example: with cards X1 at 1 booking and X2 at 2 bookings, adding
                    // while X1 is selected swaps X1 for X2. Adding at X2 finds no card with 3, so
                    // the selection stays.
                    val nextBooking = currentBooked + 1
                    // Find the bssrCode for the next numberOfBookings
                    val nextSsrCode = departureCards.find { it.numberOfBookings == nextBooking }?.bssrCode
                    val nextSsr = multiSsrDepartureList.find { it.multiSsr.ssrCode == nextSsrCode }
                    nextSsr?.let {
                        selectedOrigin.ssr?.let { ssr -> addonService.removeSegmentOriginMultiSSRAddOn(ssr) }
                        addonService.addSegmentOriginMultiSSRAddOn(it)
                    }
                } else {
                    // With nothing selected, the first add picks the SSR of the card with exactly
                    // one booking, if there is one.
                    val firstSsr = multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == 1 }?.bssrCode }
                    firstSsr?.let {
                        addonService.addSegmentOriginMultiSSRAddOn(it)
                    }
                }
            }
            binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener {
                val selectedOrigin = addonService.selectedAddOns
                    .multiSsrOriginMap[addonService.selectedJourneyKey]
                if (selectedOrigin != null) {
                    selectedOrigin.ssr?.let {
                        addonService.removeSegmentOriginMultiSSRAddOn(it)
                    }
                    // Current numberOfBookings for this SSR
                    val currentBooked = departureCards
                        .find { it.bssrCode == selectedOrigin.ssrCode }
                        ?.numberOfBookings ?: 0
                    // Removing at X2 drops it and re-adds X1, the card with one booking fewer.
                    // Removing at X1 finds no card with 0, so the origin selection is cleared.
                    val prevBooking = currentBooked - 1
                    val prevSsrCode = departureCards.find { it.numberOfBookings == prevBooking }?.bssrCode
                    val prevSsr = multiSsrDepartureList.find { it.multiSsr.ssrCode == prevSsrCode }
                    prevSsr?.let {
                        addonService.addSegmentOriginMultiSSRAddOn(it)
                    }
                }

            }
            // The destination counter follows the same add and remove steps as the origin, using
            // the arrival cards and the destination list.
            binding.porterBackCard.btnPorterAddDest.setOnClickListener {
                val selectedDestination = addonService.selectedAddOns
                    .multiSsrDestinationMap[addonService.selectedJourneyKey]
                if (selectedDestination != null) {
                    // Current numberOfBookings for this SSR
                    val currentBooked = arrivalCards
                        .find { it.bssrCode == selectedDestination.ssrCode }
                        ?.numberOfBookings ?: 0
                    val nextBooking = currentBooked + 1
                    val nextSsrCode = arrivalCards.find { it.numberOfBookings == nextBooking }?.bssrCode
                    val nextSsr = multiSsrArrivalList.find { it.multiSsr.ssrCode == nextSsrCode }
                    nextSsr?.let {
                        selectedDestination.ssr?.let { ssr -> addonService.removeSegmentDestinationMultiSSRAddOn(ssr) }
                        addonService.addSegmentDestinationMultiSSRAddOn(it)
                    }
                } else {
                    val firstSsr = multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == 1 }?.bssrCode }
                    firstSsr?.let {
                        addonService.addSegmentDestinationMultiSSRAddOn(it)
                    }
                }
            }
            binding.porterBackCard.btnPorterRemoveDest.setOnClickListener {
                val selectedDestination = addonService.selectedAddOns
                    .multiSsrDestinationMap[addonService.selectedJourneyKey]
                if (selectedDestination != null) {
                    selectedDestination.ssr?.let {
                        addonService.removeSegmentDestinationMultiSSRAddOn(it)
                    }
                    // Current numberOfBookings for this SSR
                    val currentBooked = arrivalCards
                        .find { it.bssrCode == selectedDestination.ssrCode }
                        ?.numberOfBookings ?: 0
                    // From one booking this finds no card with 0, so only the removal above takes
                    // effect.
                    val prevBooking = currentBooked - 1
                    val prevSsrCode = arrivalCards.find { it.numberOfBookings == prevBooking }?.bssrCode
                    val prevSsr = multiSsrArrivalList.find { it.multiSsr.ssrCode == prevSsrCode }
                    prevSsr?.let {
                        addonService.addSegmentDestinationMultiSSRAddOn(it)
                    }
                }
            }


    }

    // Shows edit/remove when a wheelchair is already selected for the current journey,
    // otherwise shows an enabled add button.
    private fun handleWheelchairSelection(){
        val wheelChairSsrMap = addonService.selectedAddOns.wheelchairMap

        val selectedWheelChairSsr = wheelChairSsrMap[addonService.selectedJourneyKey]

        // Any non-empty wheelchair list for the journey switches the add button to edit and
        // remove; an empty list counts the same as none.
        if (selectedWheelChairSsr != null && selectedWheelChairSsr.size > 0) {
            binding.buttonAdd.visibility = View.GONE
            binding.textView21.text = getString(R.string.wheelchairMessage)
            binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonRemove.visibility = View.VISIBLE



        } else {
            binding.buttonAdd.visibility = View.VISIBLE
            binding.buttonEdit.visibility = View.GONE
            binding.buttonRemove.visibility = View.GONE

            val availMergedAddOns = addOnsViewModel.availMergedAddOns

            val wheelchairAvailable =
                availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)
                    ?.find {
                        it.wheelChairSsr.name.contains(
                            getString(R.string.paraplegic),
                            true
                        )
                    }?.wheelChairSsr?.available

            val passengers = bookingViewModel.detailedPassengers.value
            val selectedPassengerList = passengers?.filter { it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey] != null }
                ?: emptyList()

            val alreadySelectedPassenger = selectedPassengerList?.filter { it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.isNotEmpty() == true } ?: emptyList()
            val totalAlreadySelected = alreadySelectedPassenger.size

            if (addOnsViewModel.ssrCodeQuad == 0 && addOnsViewModel.ssrCodePar == 0) {
                addOnsViewModel.ssrCodePar
            }

            binding.textView21.text = getString(R.string.wheelchairMessage)
            // With no wheelchair chosen, the add button is always re-enabled and shown with the
            // orange background.
            binding.buttonAdd.setBackgroundResource(R.drawable.rounded_with_orange_ff6423)
            binding.buttonAdd.isEnabled = true
            binding.buttonAdd.isClickable = true

        }

    }

    suspend fun registerSSrsBundleToServer(): Resource<AddOnResponse> {

        // Records the selected upgrade and its complimentary drink, if any, in the abandoned-cart
        // upgrade table, using the same leg lookup as upgradeKeys below.
        val addUpgradeDetails: (PassengerDetails) -> Unit = {
            var ssrKey = ""
            // the segment whose first leg matches the last upgradable leg key wins
            var segment: Segment? = null
            for (entry in it.selectedAddons.legUpgradableSsrsMap.entries) {
                segment = addonService.selectedJourney.segments.find { segV ->
                    segV.legs[0].legKey == entry.key
                }
            }
            val legKey = if (segment != null) segment?.legs?.get(0)?.legKey.toString() else ""

            if (it.selectedAddons.legUpgradableSsrsMap[legKey] != null) {

                ssrKey = it.selectedAddons.legUpgradableSsrsMap[legKey]?.ssrKey.toString()

                abandonedCartViewModel.insertUpgradeSSrsDetails(
                    AbandonedUpgradeTable(
                        "1",
                        "upgrdReq",
                        ssrKey
                    )
                )

                try {
                    if (it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr != null) {

                        ssrKey = addonService.findCompDrinkSsrKey(
                            ssrCode = it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr?.ssrCode
                                ?: ""
                        ) ?: ""

                        abandonedCartViewModel.insertUpgradeSSrsDetails(
                            AbandonedUpgradeTable(
                                "1",
                                "upgrdReq",
                                ssrKey
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

        // Builds the upgrade keys for one passenger: the upgrade SSR key, then the drink key found
        // by code when a complimentary drink exists; no match leaves the list empty.
        val upgradeKeys: (PassengerDetails) -> List<SsrKeyX> = {
            val list = ArrayList<SsrKeyX>()
            //upgrade
            var ssrKey = ""

            // the segment whose first leg matches the last upgradable leg key wins
            var segment: Segment? = null
            for (entry in it.selectedAddons.legUpgradableSsrsMap.entries) {
                segment = addonService.selectedJourney.segments.find { segV ->
                    segV.legs[0].legKey == entry.key
                }
            }
            val legKey = if (segment != null) segment?.legs?.get(0)?.legKey.toString() else ""

            if (it.selectedAddons.legUpgradableSsrsMap[legKey] != null) {

                ssrKey = it.selectedAddons.legUpgradableSsrsMap[legKey]?.ssrKey.toString()
                list.add(SsrKeyX(1, "upgrdReq", ssrKey))

                //comp drink
                try {
                    if (it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr != null) {
                        ssrKey = addonService.findCompDrinkSsrKey(
                            ssrCode = it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr?.ssrCode
                                ?: ""
                        ) ?: ""
                        list.add(SsrKeyX(1, "upgrdReq", ssrKey))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            list
        }

        // detachment  of previous bundles/SSRs from the DB
        val passengers = bookingViewModel.getDetailedPassengers().value
        val bundles = ArrayList<Bundles>()
        var passengerBundles: Bundles? = null
        var ssrs: Ssrs? = null


        var passengerJourneyKey: String? = ""

        // The journey key comes from the booking view model, falling back to the add-ons view
        // model when it is null or empty; any other journey state leaves it empty.
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            passengerJourneyKey = bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            if (passengerJourneyKey.isNullOrEmpty()) {
                passengerJourneyKey = addOnsViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            }

        } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            passengerJourneyKey = bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            if (passengerJourneyKey.isNullOrEmpty()) {
                passengerJourneyKey = addOnsViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            }
        }

        // Before new rows are written, the last stored abandoned bundle for each passenger on this
        // journey is deleted, so repeated submits do not pile up rows.
        passengers?.forEach { pp ->
            abandonedCartViewModel.getBundle()?.findLast { bun ->
                bun.passengerKeys == pp.passengerKey &&

                        bun.journeyKey == passengerJourneyKey
            }?.let { bundle ->
                abandonedCartViewModel.deleteBundle(bundle)
            }
        }

        // The bundle code is the one chosen by the selected passenger for this journey, or an
        // empty string; that one code is sent for all passengers.
        var bundleCodeOW = ""
        if (addonService.selectedPassenger.selectedAddons.bundlePackMap[passengerJourneyKey]?.bundleDdata?.bundleCode != null) {
            bundleCodeOW =
                addonService.selectedPassenger.selectedAddons.bundlePackMap[passengerJourneyKey]?.bundleDdata?.bundleCode.toString()
        }



        // Special SSR (block) for Upgrady


        val ssrKeyToUpgradeableMap = upgradeKeys(addonService.selectedPassenger)
        val passengersKeysPpCode = ArrayList<String>()

        passengers?.forEach {
            passengersKeysPpCode.add(it.passengerKey)
        }

        // Only the selected passenger's upgrade is sent, attached to a single ADD bundle that
        // lists every passenger's key; the upgrade is recorded in the abandoned table only in this
        // branch.
        if (ssrKeyToUpgradeableMap.isNotEmpty()) {

            passengerBundles = Bundles(
                bundleCode = bundleCodeOW,
                journeyKey = passengerJourneyKey.toString(),
                operation = "ADD",
                passengerKeys = passengersKeysPpCode,
                upgradeRequest =
                UpgradeRequests(
                    currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                    forceWaveOnSell = false,
                    keys = upgradeKeys(addonService.selectedPassenger)
                ))
            addUpgradeDetails(addonService.selectedPassenger)

        } else {
            passengerBundles = Bundles(
                bundleCode = bundleCodeOW,
                journeyKey = passengerJourneyKey.toString(),
                operation = "ADD",
                passengerKeys = passengersKeysPpCode
            )

        }

        // inserting the details in the DB
        passengers?.forEach { pp ->
            var bundlesDetails = AbandonedBundlesTable(
                bundleCode = bundleCodeOW,
                journeyKey = passengerJourneyKey,
                operation = "ADD",
                passengerKeys = pp.passengerKey
            )

            // One abandoned bundle row is written per passenger with the same code and journey key
            // as the request.
            abandonedCartViewModel.insertBundle(bundlesDetails)

        }

        bundles.add(passengerBundles)

        // ssrs is never reassigned, so the request always carries a default Ssrs with an empty
        // keys list; only the bundle entry holds selections.
        val addOnWrapper = AddOn(
            bundles = bundles,
            ssrs = ssrs ?: Ssrs(currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                forceWaveOnSell = false, keys = ArrayList<KeyX>()
            )
        )

        // Suspends until the add-on call finishes and returns its result; the navigation token
        // falls back to an empty string.
        return bookingViewModel.addOn(
            addOnRequestWrapper = AddOnRequestWrapper(addOnWrapper, searchFlightViewModel.navToken.value ?: "")
        ).await()
    }

    override fun onRedirection(position: Int, option: String, title: String, link: String) {

        // Banner callback: opens the CMS link in the shared web view with the given title as a
        // fly-porter page; position and option are not used.
        AAIAppHelper.setIsFlyPorter(true)
        val urlLink: String = AAIAppHelper.cmsBaseUrl.toString() + link
        homeViewModel.webUrl = urlLink
        homeViewModel.webViewTitle = title

        findNavController().navigate(R.id.multiCardUrlFragment)

    }

    /**
     * Passed to the meal adapter as its check-in load callback; calls from there have no effect.
     */
    private fun checkInLoadAddOns() {

    }

    /**
     * The baggage adapters' weight change callbacks are both empty, so baggage totals here are
     * refreshed only through the passenger observer.
     */
    override fun differentialBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {

    }

    override fun differentialInternationalBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {

    }

    class SelectedAddonsPassenger(var pasKey: String)

    companion object {
        /**
         * Lives in the companion, so it outlives this fragment and is shared by every instance;
         * passengerDialogNavigator sets it to true.
         */
        var redcarpetFlag= false

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddOnsAncillaryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsAncillaryFragment().apply {
                // The two strings end up in param1 and param2 when onCreate runs.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
