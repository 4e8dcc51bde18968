/*
 * Shows the fare summary for a flight booking: a breakdown card for the onward leg, a second card
 * for the return leg when the quote has more than one breakup, and a bottom bar with total, wallet
 * and balance amounts. onCreateView inflates the binding, reads the loyalty values, wires the
 * buttons and then registers LiveData observers on the shared view models. On each quote emission
 * the observer first writes the bar from the quote's overall total. On SUCCESS, fillOnwardDetails
 * and then fillReturnDetails rebuild the card rows and overwrite the bar, so the return-leg
 * figures are the ones left on screen when both run. Loyalty discounts come from
 * getDiscountFareLoyalty and depend on fare types captured by the selected-flight observers.
 * makeConvenienceFee stores its fee in priceValue, and the later totals add it in.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentFaresSummaryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Breakup
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.fragment.FareBreakUpFragmentDirections
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.text.SimpleDateFormat

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [FaresSummaryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FaresSummaryFragment : Fragment() {

    /**
     * Values stored under the "param1" and "param2" argument keys by newInstance; onCreate copies
     * them here, and both stay null when the fragment has no arguments.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Convenience fee last computed by makeConvenienceFee; it is 0.0 until that runs, and both
     * fill methods add it to their totals, so each must build the convenience row before summing.
     */
    private var priceValue: Double = 0.0

    /**
     * Formats the onward and return dates in the card headers as short weekday, month and day text
     * in the device's default locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    /**
     * Used as a pair by formatDate: the input pattern matches the view model's timestamp strings,
     * and the output keeps only 24-hour hours and minutes.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat ("HH:mm")
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    /**
     * Backing field for binding, assigned in onCreateView; reading binding while this is null
     * throws NullPointerException, so every view access in this class assumes the view exists.
     */
    private var _binding: FragmentFaresSummaryBinding? = null
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    /**
     * Supplies the CMS home model whose currency details feed the convenience-fee calculation.
     */
    private val cmsRepository: CmsRepository by inject()
    private val binding get() = _binding!!
    /**
     * Loyalty values read in onCreateView. loyalCustomer must equal "Y" for any loyalty discount
     * or wallet row, and slabNumber selects the discount amount in getDiscountFareLoyalty.
     */
    var loyalCustomer: String? = ""
    var slabNumber: String? = ""
    var slabName: String? = ""
    /**
     * Fare type names of the chosen onward and return flights, written by the selected-flight
     * observers; null, or the name SME, means that leg gets no loyalty discount.
     */
    var onwardFareType : String? = ""
    var returnFareType : String? = ""

    /**
     * Copies the factory arguments into param1 and param2; a fragment created without arguments
     * leaves both null.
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
        // The binding must exist before setupView, setupViewModel and the wallet checks below,
        // since all of them reach views through it.
        _binding = FragmentFaresSummaryBinding.inflate(inflater, container, false)

        (activity as FlightSearchActivty?)?.getToolBar(getString(R.string.fare_summary))

        // Logs a screen view for this fragment's class through the analytics helper.
        AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(
                        requireActivity(),
                        javaClass,
                        0
                )
        )
        // These must be read before setupViewModel, because the quote observer and loyaltyBenefit
        // compare loyalCustomer and slabNumber on every emission.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)
        setupView()
        setupViewModel()

        // The wallet row is shown only when the flow is HOME or BOOKING, login is enabled, the
        // customer is loyal, the stored currency code equals the Indian currency code and the
        // journey type is Domestic. Every other combination inside these two flows hides it, and
        // other flows leave the layout's own visibility.
        if (AppState.navFlow == NavigationFlow.HOME || AppState.navFlow == NavigationFlow.BOOKING) {
            if(AAIAppHelper.isLoggedInEnabled){
                if (loyalCustomer == "Y") {
                    if (Utils.getString(requireContext(), "CurrencyCode") ==
                        AAIAppHelper.indianCurrencyCode
                    ) {
                        if (Utils.getString(requireContext(), "JourneyType") == "Domestic") {
                            binding.clWalletBalance.visibility = View.VISIBLE
                        } else {
                            binding.clWalletBalance.visibility = View.GONE
                        }
                    } else {
                        binding.clWalletBalance.visibility = View.GONE
                    }
                } else {
                    binding.clWalletBalance.visibility = View.GONE
                }
            }else{
                binding.clWalletBalance.visibility = View.GONE
            }

        }

        return binding.root
    }

    /**
     * Shows loyalty discount lines in the cards named by journeyFareType, which the quote observer
     * passes as "Both", "Onward" or "Return". Each shown card gets an inflated row titled with the
     * slab name plus " Discount" and priced by Utils.getDiscountPrice on that slab name. When
     * login is disabled, the customer isn't loyal, the currency isn't Indian or the journey isn't
     * Domestic, the loyalty layouts and dividers in both cards are hidden instead. Any other
     * journeyFareType value changes nothing.
     */
    private fun loyaltyBenefit(journeyFareType:String?){
        if(AAIAppHelper.isLoggedInEnabled){
            if (loyalCustomer == "Y") {
                if (Utils.getString(requireContext(), "CurrencyCode") == AAIAppHelper.indianCurrencyCode) {
                    if (Utils.getString(requireContext(), "JourneyType") == "Domestic") {
                        if (journeyFareType == "Both") {
                            // Both case: each card shows its loyalty layout and gets its own
                            // discount row, inflated against that card's container so the row
                            // receives matching layout params before addView attaches it.
                            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                            binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                            binding.includeOnwardBreakup.view21neWay.visibility = View.VISIBLE

                            val inflaterDiscount = layoutInflater
                            val bindingItem = BenefitDiscountItemBinding.inflate(
                                inflaterDiscount,
                                binding.includeOnwardBreakup.benefitView,
                                false
                            )
                            val bindingItemReturn = BenefitDiscountItemBinding.inflate(
                                inflaterDiscount,
                                binding.includeReturnBreakup.benefitView,
                                false
                            )
                            bindingItem.textBreakupTitle.text = Utils.getString(requireContext(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB)+ " Discount"
                            // The slab name is read with !!, so an absent slab name throws here,
                            // and the observer's catch block then stops the rest of that update.
                            bindingItem.textBreakupFare.text = Utils.fareStringCreation(requireContext(),Utils.getDiscountPrice(Utils.getString(requireContext(),AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble(), false, false,true)
                            binding.includeOnwardBreakup.benefitView.addView(bindingItem.root)

                            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                            binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                            bindingItemReturn.textBreakupTitle.text = Utils.getString(requireContext(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB)+ " Discount"
                            bindingItemReturn.textBreakupFare.text = Utils.fareStringCreation(requireContext(),Utils.getDiscountPrice(Utils.getString(requireContext(),AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble(), false, false,true)
                            binding.includeReturnBreakup.benefitView.addView(bindingItemReturn.root)
                        }else if (journeyFareType == "Onward") {
                            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                            binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                            binding.includeOnwardBreakup.view21neWay.visibility = View.VISIBLE
                            val inflaterDiscount = layoutInflater
                            val bindingItem = BenefitDiscountItemBinding.inflate(
                                inflaterDiscount,
                                binding.includeOnwardBreakup.benefitView,
                                false)

                            bindingItem.textBreakupTitle.text = Utils.getString(requireContext(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB)+ " Discount"
                            bindingItem.textBreakupFare.text = Utils.fareStringCreation(requireContext(),Utils.getDiscountPrice(Utils.getString(requireContext(),AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble(), false, false,true)

                            binding.includeOnwardBreakup.benefitView.addView(bindingItem.root)
                        }else if (journeyFareType == "Return"){
                            val inflaterDiscount = layoutInflater
                            val bindingItem = BenefitDiscountItemBinding.inflate(
                                inflaterDiscount,
                                binding.includeReturnBreakup.benefitView,
                                false
                            )
                            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                            binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                            bindingItem.textBreakupTitle.text = Utils.getString(requireContext(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB)+ " Discount"
                            bindingItem.textBreakupFare.text = Utils.fareStringCreation(requireContext(),Utils.getDiscountPrice(Utils.getString(requireContext(),AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble(), false, false,true)
                            binding.includeReturnBreakup.benefitView.addView(bindingItem.root)

                        }
                    }else{
                        // Non-domestic journeys hide the loyalty layout and both dividers in both
                        // cards.
                        binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                        binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
                        binding.includeOnwardBreakup.view21neWay.visibility = View.GONE
                        binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                        binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
                        binding.includeReturnBreakup.view21neWay.visibility = View.GONE
                    }
                }else{
                    binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                    binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
                    binding.includeOnwardBreakup.view21neWay.visibility = View.GONE
                    binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                    binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
                    binding.includeReturnBreakup.view21neWay.visibility = View.GONE
                }
            }else{
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
                binding.includeOnwardBreakup.view21neWay.visibility = View.GONE
                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
                binding.includeReturnBreakup.view21neWay.visibility = View.GONE
            }
        }else{
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
            binding.includeOnwardBreakup.view21neWay.visibility = View.GONE
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
            binding.includeReturnBreakup.view21neWay.visibility = View.GONE
        }
    }

    /**
     * Makes the bottom bar visible and wires its two buttons; all navigation goes through this
     * fragment's NavController.
     */
    private fun setupView() {
        binding.bottomFixedBar.visibility = View.VISIBLE

        binding.imgFareDropDown.setOnClickListener {

            // Tapping the drop-down arrow only pops this screen off the back stack.
            findNavController().popBackStack()
        }

        binding.btnContinue.setOnClickListener {

            val action = FareBreakUpFragmentDirections.actionFareBreakUpFragmentToBookingActivity();

            // In the BOOKING flow Continue pops this fragment; in any other flow it navigates to
            // the bookingActivity destination.
            if (AppState.navFlow == NavigationFlow.BOOKING) {

                findNavController().popBackStack()

            } else {
                findNavController().navigate(R.id.bookingActivity)

            }

        }
    }


    /**
     * Called from onCreateView after inflation, because every observer registered here writes into
     * the binding.
     */
    private fun setupViewModel() {

        // These date and selected-flight observers use the view lifecycle owner, so they stay
        // bound only for this view's lifetime.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner) { startDate ->
            binding.includeOnwardBreakup.txtFlightDate.text = dateFormatter.format(startDate.time)
        }

        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) { returnDate ->
            binding.includeReturnBreakup.txtFlightDate.text = dateFormatter.format(returnDate.time)
        }

        // Only the fare type name is kept; a null flight or fare type sets the field to null,
        // which the discount checks treat as no discount.
        searchFlightViewModel.onwardSelectedFlight.observe(viewLifecycleOwner) {flight->
            onwardFareType = flight?.fareType?.name
        }

        searchFlightViewModel.returnSelectedFlight.observe(viewLifecycleOwner) {flight->
            returnFareType = flight?.fareType?.name
        }

        // Each emission writes txtWalletPrice, txtBalancePrice and textTotalFare here first. On
        // SUCCESS, fillOnwardDetails and fillReturnDetails overwrite them, so the figures left on
        // screen come from the last fill method that ran.
        bookingViewModel.quoteData.observe(viewLifecycleOwner) {
           // Any exception in this block is caught and printed. The text fields then keep
           // whatever they were last set to.
           try {
                if(it != null){
                    // The whole bar calculation is skipped when the quote has no total, but the
                    // status handling below still runs.
                    if (it.data?.breakdown?.totalAmount != null) {
                    // Both labels start at the full quote total; the logged-in branch below may
                    // replace them.
                    binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),it.data?.breakdown?.totalAmount!!)
                    binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(),it.data?.breakdown?.totalAmount!!)

                    val activity = requireActivity()
                    // A guest sees only the full total; wallet figures are computed only for a
                    // logged-in user.
                    if (Utils.isUserLoggedIn(activity)) {
                        val totalCalculatedPrice: Double = it.data?.breakdown?.totalAmount!!
                        // Stored loyalty points as a string: an absent value gives 0.0, and text
                        // that isn't a number throws NumberFormatException, which the catch below
                        // absorbs.
                        val aciraPointsAmount: Double = Utils.getString(
                            activity,
                            AAIAppHelper.LOYALTY_POINTS
                        )?.toDouble() ?: 0.0

                        var discountPrice = 0.0


                        // Chooses which cards get the loyalty row: both when neither leg is null
                        // or SME, otherwise the first qualifying leg. In every case discountPrice
                        // is a single slab amount.
                        if (onwardFareType != null && onwardFareType != "SME" && returnFareType != null && returnFareType != "SME") {
                            discountPrice = getDiscountFareLoyalty()
                            loyaltyBenefit("Both")
                        }
                        else if (onwardFareType != null && onwardFareType != "SME") {
                            discountPrice = getDiscountFareLoyalty()
                            loyaltyBenefit("Onward")
                        }
                        else if (returnFareType != null && returnFareType != "SME") {
                            discountPrice = getDiscountFareLoyalty()
                            loyaltyBenefit("Return")

                        }

                        // When the total covers the points, the points are shown in the wallet and
                        // taken off the balance. Example: a total of 6000.0 and points of 2500.7
                        // give toInt 2500, so the balance is 3500.0.
                        if (totalCalculatedPrice >= aciraPointsAmount) {


                            val balance = totalCalculatedPrice - aciraPointsAmount.toInt()

                            binding.txtWalletPrice.text = Utils.formatPrice(aciraPointsAmount.toInt()).toString()
                            binding.txtBalancePrice.text =
                                if (Utils.getString(
                                        requireContext(), "CurrencyCode"
                                    ) == AAIAppHelper.indianCurrencyCode
                                ) {
                                    Utils.fareStringCreation(requireContext(),balance)
                                } else {
                                    Utils.fareStringCreation(requireContext(),balance)
                                }

                            binding.textTotalFare.text =
                                if (Utils.getString(
                                        requireContext(), "CurrencyCode"
                                    ) == AAIAppHelper.indianCurrencyCode
                                ) {
                                    Utils.fareStringCreation(requireContext(),totalCalculatedPrice)

                                } else {

                                    Utils.fareStringCreation(requireContext(),totalCalculatedPrice)

                                }


                        } else {
                            // Points exceed the total. The wallet then shows the total less
                            // discountPrice for a loyal customer whose slab number isn't empty; a
                            // null slab number also passes that check but gets 0 from
                            // getDiscountFareLoyalty. Balance and total show the currency code
                            // followed by 0.
                            var discountedPrice = 0.0

                                if (AAIAppHelper.isLoggedInEnabled) {
                                    if (loyalCustomer == "Y") {
                                        if (slabNumber != "") {
                                            discountedPrice = it.data!!.breakdown!!.totalAmount!! - discountPrice
                                        }else{
                                            discountedPrice = totalCalculatedPrice
                                        }
                                    } else {
                                        discountedPrice = totalCalculatedPrice
                                    }
                                } else {
                                    discountedPrice = totalCalculatedPrice
                                }

                            // toInt drops the fraction before formatting, so 5850.75 is shown from
                            // 5850.
                            binding.txtWalletPrice.text =
                                Utils.formatPrice(discountedPrice.toInt()).toString()
                            binding.txtBalancePrice.text = Utils.getString(
                                requireContext(),
                                "CurrencyCode"
                            ) + " 0"
                            binding.textTotalFare.text = Utils.getString(
                                requireContext(),
                                "CurrencyCode"
                            ) + " 0"
                        }


                    }
                    }

                    // LOADING shows the overlay loader and SUCCESS hides it; a 401 under CODE or
                    // ERROR opens the session time-out dialog, and other codes or statuses do
                    // nothing here.
                    when (it.status) {
                        Status.LOADING  -> {
                            binding.loaderBreakup.root.visibility = View.VISIBLE

                        }
                        Status.SUCCESS -> {
                            binding.loaderBreakup.root.visibility = View.GONE

                            // it.data must be non-null on SUCCESS; a null throws, and the catch
                            // leaves the previous screen state.
                            fillOnwardDetails(it.data!!)

                            /** checking whether quote response has return details **/
                            if (it.data!!.breakups.size > 1) {
                                // A second breakup is the return leg; with only one breakup, the
                                // return card keeps the layout's own visibility.
                                fillReturnDetails(it.data!!)
                                binding.includeReturnBreakup.root.visibility = View.VISIBLE
                            }
                        }
                        Status.CODE -> {
                            when (it.code) {
                                401 -> Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                        Status.ERROR -> {
                            when (it.code) {
                                401 -> Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                        else -> {}
                    }
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Fills the onward card from breakups[0] and the flight details computed by the view model,
     * then recomputes the bar for a single leg. makeConvenienceFee runs before the totals so that
     * priceValue holds this quote's fee. Example with the Indian currency code and slab "2":
     * add-ons 500, fees and taxes 1200, passenger fare 4000 and fee 300 sum to 6000, and the card
     * shows 6000 - 150 = 5850.
     */
    private fun fillOnwardDetails(quoteResponse: QuoteResponse) {

        /** set the flight name and time**/
        binding.includeOnwardBreakup.txtDepTime.text = formatDate(searchFlightViewModel.computeFlightDepartureTime(CalendarSelectionState.ONWARD))
        // formatDate parses with a fixed pattern, so a departure or arrival string of another
        // shape throws ParseException and leaves the remaining rows unfilled.
        binding.includeOnwardBreakup.txtArrvTime.text = formatDate(searchFlightViewModel.computeFlightArrivalTime(CalendarSelectionState.ONWARD))
        binding.includeOnwardBreakup.txtBrkupFlightNo.text = searchFlightViewModel.computeFlightNumber(CalendarSelectionState.ONWARD)
        // Index 0 is the onward leg; an empty breakups list throws IndexOutOfBoundsException here.
        binding.includeOnwardBreakup.txtSource.text = quoteResponse.breakups[0].origin
        binding.includeOnwardBreakup.txtDest.text = quoteResponse.breakups[0].destination

        //source and destination
        binding.includeOnwardBreakup.txtSource.text = quoteResponse.breakups[0].origin
        binding.includeOnwardBreakup.txtDest.text = quoteResponse.breakups[0].destination

        //convenience fee
        makeConvenienceFee(quoteResponse.breakups,binding.includeOnwardBreakup.breakupItemConvenienceFee,0)

        //total fare
        var fareDiscount = 0.0

        // The card's discount is one slab amount when the onward fare type is set and is not SME.
        if (onwardFareType != null && onwardFareType != "SME") {
            fareDiscount = getDiscountFareLoyalty()
        }


        // The card total subtracts the discount whether or not the user is logged in.
        binding.includeOnwardBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(),quoteResponse.breakups[0].totalAddOns + quoteResponse.breakups[0].totalFeeAndTaxes + quoteResponse.breakups[0].totalPasengerFare + priceValue - fareDiscount)
        val activity = requireActivity()
        if (Utils.isUserLoggedIn(activity)) {
            val totalCalculatedPrice: Double = quoteResponse.breakups[0].totalAddOns + quoteResponse.breakups[0].totalFeeAndTaxes + quoteResponse.breakups[0].totalPasengerFare + priceValue
            val aciraPointsAmount: Double = Utils.getString(
                activity,
                AAIAppHelper.LOYALTY_POINTS
            )?.toDouble() ?: 0.0

            // The discounted total is compared with the points, while the balance below starts
            // from the undiscounted total. fareDiscount comes off only under the Indian currency
            // code, and other currencies show the undiscounted total in both fields. Example:
            // total 6000, discount 150 and points 2000 give a balance of 4000, shown as 3850.
            if (totalCalculatedPrice - fareDiscount >= aciraPointsAmount) {

                    val balance = totalCalculatedPrice - aciraPointsAmount.toInt()

                    binding.txtWalletPrice.text = Utils.formatPrice(aciraPointsAmount.toInt()).toString()
                    binding.txtBalancePrice.text =
                        if (Utils.getString(
                                requireContext(), "CurrencyCode"
                            ) == AAIAppHelper.indianCurrencyCode
                        ) {
                            Utils.fareStringCreation(requireContext(),balance - fareDiscount)

                        } else {
                            Utils.fareStringCreation(requireContext(),totalCalculatedPrice)
                        }

                    binding.textTotalFare.text =
                        if (Utils.getString(
                                requireContext(), "CurrencyCode"
                            ) == AAIAppHelper.indianCurrencyCode
                        ) {

                            Utils.fareStringCreation(requireContext(),balance - fareDiscount)

                        } else {

                            Utils.fareStringCreation(requireContext(),totalCalculatedPrice)

                        }

            } else {
                // Points cover the total: the wallet shows, to two decimals, the total less the
                // discount for a loyal customer with a non-empty slab number, and balance and
                // total show zero.
                var discountedPrice = 0.0

                    if (AAIAppHelper.isLoggedInEnabled) {
                        if (loyalCustomer == "Y") {
                            if (slabNumber != "") {
                                discountedPrice = totalCalculatedPrice - fareDiscount
                            }else{
                                discountedPrice = totalCalculatedPrice
                            }
                        } else {
                            discountedPrice = totalCalculatedPrice
                        }
                    } else {
                        discountedPrice = totalCalculatedPrice
                    }




                binding.txtWalletPrice.text = Utils.formatPriceTwoDigitPostDecimal(discountedPrice).toString()
                binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(),0.0)
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),0.0)
            }

        }

        // add ons
        binding.includeOnwardBreakup.breakupItemAddons.visibility = View.GONE
        // The add-ons container is hidden just above before its row is built, so the Add Ons row
        // stays out of sight unless something else shows the container.
        makeAircraftFeeHeader(quoteResponse.breakups,binding.includeOnwardBreakup.breakupItemAirfare,0)

        // add ons
        makeAddOnsHeader(quoteResponse.breakups,binding.includeOnwardBreakup.breakupItemAddons,0)

        // fee and Tax
        makeFeeAndTax(quoteResponse.breakups,binding.includeOnwardBreakup.breakupItemFeeTax,0)

    }


    /**
     * Fills the return card from breakups[1] and then overwrites the bar with figures for both
     * legs, so it must run after fillOnwardDetails. The card total subtracts one slab amount if
     * the return fare type qualifies. The combined total adds each leg's add-ons, fees and
     * passenger fare plus priceValue once per leg, then subtracts twice the slab amount when both
     * legs qualify. Example with slab "3" under the Indian currency code: legs of 6000 and 5000
     * give 11000 - 400 = 10600.
     */
    private fun fillReturnDetails(quoteResponse: QuoteResponse) {

        /** set the flight name and time**/
        binding.includeReturnBreakup.txtDepTime.text = formatDate(searchFlightViewModel.computeFlightDepartureTime(CalendarSelectionState.RETURN))
        binding.includeReturnBreakup.txtArrvTime.text = formatDate(searchFlightViewModel.computeFlightArrivalTime(CalendarSelectionState.RETURN))
        binding.includeReturnBreakup.txtBrkupFlightNo.text = searchFlightViewModel.computeFlightNumber(CalendarSelectionState.RETURN)

        //source and destination
        binding.includeReturnBreakup.txtSource.text = quoteResponse.breakups[1].origin
        // Index 1 is the return leg; the quote observer calls this method only when breakups has
        // at least two entries.
        binding.includeReturnBreakup.txtDest.text = quoteResponse.breakups[1].destination

        //convenience fee
        makeConvenienceFee(quoteResponse.breakups,binding.includeReturnBreakup.breakupItemConvenienceFee,1)

        var fareDiscount = 0.0

        if (returnFareType != null && returnFareType != "SME") {
            fareDiscount = getDiscountFareLoyalty()
        }

        // Return card total, with one slab amount off when the return leg qualifies.
        binding.includeReturnBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(),quoteResponse.breakups[1].totalAddOns + quoteResponse.breakups[1].totalFeeAndTaxes + quoteResponse.breakups[1].totalPasengerFare + priceValue - fareDiscount)

        //Total
        val totalCalculatedPricebothRoute: Double = quoteResponse.breakups[0].totalAddOns + quoteResponse.breakups[0].totalFeeAndTaxes + quoteResponse.breakups[0].totalPasengerFare + priceValue +
                quoteResponse.breakups[1].totalAddOns + quoteResponse.breakups[1].totalFeeAndTaxes + quoteResponse.breakups[1].totalPasengerFare + priceValue

        // fareDiscount is reassigned here for the combined bar; the card total above has already
        // used the single-leg value.
        if (onwardFareType != null && onwardFareType != "SME" && returnFareType != null && returnFareType != "SME") {
            fareDiscount = 2*getDiscountFareLoyalty()
        }
        else if (returnFareType != null && returnFareType != "SME") {
            fareDiscount = getDiscountFareLoyalty()
        }
        else if (onwardFareType != null && onwardFareType != "SME") {
            fareDiscount = getDiscountFareLoyalty()
        }




        val activity = requireActivity()
        if (Utils.isUserLoggedIn(activity)) {
            val aciraPointsAmount: Double = Utils.getString(
                activity,
                AAIAppHelper.LOYALTY_POINTS
            )?.toDouble() ?: 0.0
            // Same split as the onward method with the combined figures, except that balance and
            // total subtract the discount for every currency. Example: total 11000, discount 400
            // and points 3000 give 8000, shown as 7600.
            if (totalCalculatedPricebothRoute - fareDiscount >= aciraPointsAmount) {
                    val balance = totalCalculatedPricebothRoute - aciraPointsAmount.toInt()

                    binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(),balance - fareDiscount)
                    binding.txtWalletPrice.text = Utils.formatPrice(aciraPointsAmount.toInt()).toString()
                    binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),balance - fareDiscount)

            } else {
                // When the points cover the combined total, the wallet shows it less the discount
                // for a loyal customer with a non-empty slab number, truncated to a whole number,
                // and balance and total show zero.
                var discountedPrice = 0.0
                    if (AAIAppHelper.isLoggedInEnabled) {
                        if (loyalCustomer == "Y") {
                            if (slabNumber != "") {
                                discountedPrice = totalCalculatedPricebothRoute - fareDiscount
                            }else{
                                discountedPrice = totalCalculatedPricebothRoute
                            }
                        } else {
                            discountedPrice = totalCalculatedPricebothRoute
                        }
                    } else {
                        discountedPrice = totalCalculatedPricebothRoute
                    }

                binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(),0.0)
                binding.txtWalletPrice.text = Utils.formatPrice(discountedPrice.toInt()).toString()
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),0.0)
            }


        }

        // add ons
        binding.includeReturnBreakup.breakupItemAddons.visibility = View.GONE
        makeAircraftFeeHeader(quoteResponse.breakups,binding.includeReturnBreakup.breakupItemAirfare,1)

        // add ons
        makeAddOnsHeader(quoteResponse.breakups,binding.includeReturnBreakup.breakupItemAddons,1)

        // fee and Tax
        makeFeeAndTax(quoteResponse.breakups,binding.includeReturnBreakup.breakupItemFeeTax,1)

        //convenience fee
        makeConvenienceFee(quoteResponse.breakups,binding.includeReturnBreakup.breakupItemConvenienceFee,1)

    }

    /**
     * Turns a timestamp string into HH:mm; a value whose time part is 14:05:30 yields 14:05. A
     * string not matching the input pattern throws ParseException.
     */
    private fun formatDate(dateString: String): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }

    /**
     * Returns the per-leg loyalty discount. Under the Indian currency code, slab numbers "1" to
     * "4" map to 100, 150, 200 and 250, and any other slab number, including null or empty, gives
     * 0. Other currencies always give 0. The Int chosen by the when expressions is converted to
     * Double at the end.
     */
    private fun getDiscountFareLoyalty():Double{
        return if (Utils.getString(
                requireContext(), "CurrencyCode"
            ) == AAIAppHelper.indianCurrencyCode
        ) {

            when (slabNumber) {
                "1" -> {
                    100
                }
                "2" -> {
                    150
                }
                "3" -> {
                    200
                }
                "4" -> {
                    250
                }
                else -> {
                    0
                }
            }

        } else {
            0
        }.toDouble()
    }

    /**
     * Rebuilds the passenger fare rows for one leg: one horizontal row per passengerFares entry,
     * with the name on the left and the formatted fare aligned right. removeAllViews runs first so
     * repeated quote updates replace the rows instead of stacking them. A count of 1 shows the
     * name alone; a count of 3 shows the name followed by " X 3".
     */
    private fun makeAircraftFeeHeader( fareBreakupResponse : List<Breakup>,boundView : LinearLayout,flightIndex:Int) {
        boundView.removeAllViews()

        val airCraftFareBreakup = fareBreakupResponse[flightIndex].passengerFares
        airCraftFareBreakup.forEach {
            val view = LinearLayout(requireContext())
            view.orientation = LinearLayout.HORIZONTAL
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val textView = TextView(requireContext())

            if (it.count == 1) {
                textView.text = it.serviceTypeName

            } else {
                textView.text = "${it.serviceTypeName} X ${it.count}"
            }

            textView.setTextAppearance(R.style.montserrat_medium_color_black_size14)
            // Weights 1.5 and 1 share the row's leftover width between label and amount in that
            // ratio. The margins set on these params are raw pixel values, not dp.
            val txtLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            )

            textView.layoutParams = txtLayoutParam
            (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10

            val textView2 = TextView(requireContext())
            textView2.text = Utils.fareStringCreation(requireContext(),it.fare)

            textView2.gravity = Gravity.END

            textView2.setTextAppearance(R.style.montserrat_medium_color_black_size14)
            val textViewLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            textView2.layoutParams = textViewLayoutParam
            (textView2.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (textView2.layoutParams as LinearLayout.LayoutParams).marginEnd = 60


            view.addView(textView)
            view.addView(textView2)
            boundView.addView(view)
        }
    }

    /**
     * Clears the container and builds a single row labelled Add Ons with the leg's totalAddOns,
     * using the same layout as the fare rows.
     */
    private fun makeAddOnsHeader( fareBreakupResponse : List<Breakup>,boundView : LinearLayout,flightIndex:Int) {
        boundView.removeAllViews()

        val view = LinearLayout(requireContext())
        view.orientation = LinearLayout.HORIZONTAL
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val textView = TextView(requireContext())
        textView.text = "Add Ons"
        textView.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        val txtLayoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        textView.layoutParams = txtLayoutParam
        (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        val textView2 = TextView(requireContext())
        textView2.text =Utils.fareStringCreation(requireContext(),fareBreakupResponse[flightIndex].totalAddOns)
        textView2.gravity = Gravity.END
        textView2.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        val textViewLayoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        textView2.layoutParams = textViewLayoutParam
        (textView2.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (textView2.layoutParams as LinearLayout.LayoutParams).marginEnd = 60

        view.addView(textView)
        view.addView(textView2)
        boundView.addView(view)

    }

    /**
     * Adds one row per feeAndTaxes entry of the leg after clearing the container. Labels use the
     * grey text style and amounts use black, and each row also gets its own top margin, so these
     * rows sit further apart than the fare rows.
     */
    private fun makeFeeAndTax(fareBreakupResponse : List<Breakup>,boundView : LinearLayout,flightIndex:Int) {
        boundView.removeAllViews()
        val feeAndTaxFareBreakup = fareBreakupResponse[flightIndex].feeAndTaxes
        feeAndTaxFareBreakup.forEach {
            val view = LinearLayout(requireContext())
            view.orientation = LinearLayout.HORIZONTAL
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            (view.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            val textView = TextView(requireContext())
            textView.text = it.serviceTypeName
            textView.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size14)
            val txtLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            )
            textView.layoutParams = txtLayoutParam
            (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            val textView2 = TextView(requireContext())
            textView2.text =Utils.fareStringCreation(requireContext(),it.fare)
            textView2.gravity = Gravity.END
            textView2.setTextAppearance(R.style.montserrat_medium_color_black_size14)
            val textViewLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            textView2.layoutParams = textViewLayoutParam
            (textView2.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (textView2.layoutParams as LinearLayout.LayoutParams).marginEnd = 60

            view.addView(textView)
            view.addView(textView2)
            boundView.addView(view)
        }
    }


    /**
     * Clears the container and adds one Convenience Fee row. The fee comes from
     * Utils.getCurrencyConvFee with the selected passenger count and the CMS currency details, and
     * a null for either throws NullPointerException. The fee is also stored in priceValue, which
     * the fill methods add to their totals afterwards.
     */
    private fun makeConvenienceFee( fareBreakupResponse : List<Breakup>,boundView : LinearLayout,flightIndex:Int) {
        boundView.removeAllViews()
        val view = LinearLayout(requireContext())
        view.orientation = LinearLayout.HORIZONTAL
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val textView = TextView(requireContext())
        textView.text = "Convenience Fee"
        textView.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        val txtLayoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        textView.layoutParams = txtLayoutParam
        (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10

        val textView2 = TextView(requireContext())
        val currencyConvFee = Utils.getCurrencyConvFee(requireContext(),bookingViewModel.selectedPassengers.value?.totalCount!!,cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails)
        textView2.text =Utils.fareStringCreation(requireContext(),currencyConvFee)
        priceValue = currencyConvFee
        textView2.gravity = Gravity.END
        textView2.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        val textViewLayoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        textView2.layoutParams = textViewLayoutParam
        (textView2.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (textView2.layoutParams as LinearLayout.LayoutParams).marginEnd = 60

        view.addView(textView)
        view.addView(textView2)
        boundView.addView(view)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FaresSummaryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                FaresSummaryFragment().apply {
                    // These keys must match the ones onCreate reads back.
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
