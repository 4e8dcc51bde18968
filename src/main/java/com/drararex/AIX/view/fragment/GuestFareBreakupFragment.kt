/*
 * Renders a one- or two-leg fare breakup from the fare response that the activity-scoped
 * BookingViewModel already holds. onCreateView reads the loyalty prefs, then runs setupContent,
 * setupListener, setupViewModel and loyaltyBenefit in that order. While filling each leg,
 * makeConvenienceFee stores the fee in priceValue before any total reads it. Each leg total is
 * add-ons plus fees and taxes plus passenger fare plus priceValue, minus the loyalty discount; for
 * logged-in users, setUpTotalAndWaller subtracts a stored wallet balance. onStart requests the
 * breakup again, but setupContent renders only the response present when the view was created.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.ParseException
import java.text.SimpleDateFormat

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/** Set by newInstance when the caller is the seat-selection activity. */
private const val ARG_FROM_SEAT_SELECTION = "fromSeatSelection"


class GuestFareBreakupFragment : Fragment() {

    /**
     * Holds a value only after onCreateView inflates it; reading binding before then throws
     * NullPointerException.
     */
    private var _binding: FragmentPaymentBinding? = null
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Koin's sharedViewModel resolves these from the host activity, so they are the same instances
     * that other fragments of that activity fill with search, passenger, fare and navigation-token
     * data.
     */
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val manageViewModel by sharedViewModel<ManageViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    /**
     * Holds the convenience fee from the latest makeConvenienceFee call and is 0.0 until then.
     * Every leg total adds it, so a two-leg total includes it twice.
     */
    private var priceValue: Double = 0.0
    /**
     * Filled by the origin and destination observers in setupViewModel.
     */
    private var originStation: String? = null
    private var destStation: String? = null
    private var journeyType: JourneyType? = null
    /**
     * Neither pattern has a time zone, so parse and format both use the default zone and the hours
     * and minutes normally come out as written, e.g. a T09:30:00 suffix gives "09:30".
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Produces the weekday, month abbreviation and day of month in the default locale for the
     * flight-date labels.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Read from prefs in onCreateView; loyaltyBenefit shows discount rows only when loyalCustomer
     * equals "Y".
     */
    var loyalCustomer: String? = ""
    var slabNumber: String? = ""
    var slabName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated first because every setup step below writes into this binding.
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        // Logs a screen-view analytics event each time the view is created, which includes coming
        // back to this destination from the back stack.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 1)
        )
        // The loyalty prefs are read before loyaltyBenefit runs, because that method tests
        // loyalCustomer.
        loyalCustomer = Utils.getString(
            requireContext(),
            AAIAppHelper.LOYAL_CUSTOMER
        )
        slabNumber = Utils.getString(
            requireContext(),
            AAIAppHelper.LOYAL_SLAB_NUMBER
        )
        slabName = Utils.getString(
            requireContext(),
            AAIAppHelper.LOYAL_CUSTOMER_SLAB
        )
        // Content rows and totals come first, then the listeners, then the LiveData observers, and
        // last the loyalty rows appended to the benefit views.
        setupContent()
        setupListener()
        // Observers registered here fire once the view lifecycle reaches started, so the date and
        // station labels are filled after this method returns.
        setupViewModel()
        loyaltyBenefit()
        // The wallet row is made visible only in the booking and shopping-cart flows; in other
        // flows it keeps its inflated visibility.
        if (AppState.navFlow == NavigationFlow.BOOKING || AppState.navFlow == NavigationFlow.SHOPPING_CART) {
            binding.clWalletBalance.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // In the manage-booking flow the token comes from CheckInViewModel, otherwise from
        // BookingViewModel. This runs on every start, so each return to the foreground requests
        // the breakup again.
        if (manageViewModel.navIndicator.value == "FromManageBooking") {
            bookingViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
        } else {
            bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken.toString())
        }
        // Set on every start, replacing whatever label the layout gives the button.
        binding.btnPay.text = "Continue"
    }

    private fun setupContent() {
        binding.btnPay.setBackgroundResource(R.drawable.rectangle_orange_border)
        binding.btnPay.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.light_orange_FF6423)

        // Reads the response once; when it has no value, nothing is rendered and the totals keep
        // their layout text.
        bookingViewModel.fareBreakupAndStateResponse.value?.let { response ->
            fillOnwardDetails(response?.data)

            // A single breakup renders the onward leg only. Two or more also render breakups[1]
            // and show the return include, e.g. size 2 shows both legs.
            if ((response?.data?.breakups?.size ?: 0) > 1) {
                fillReturnDetails(response?.data)
                binding.includeReturnBreakup.root.visibility = View.VISIBLE
            }

            // Runs after the fill methods because they call makeConvenienceFee, which sets the
            // priceValue that every total adds. It also overwrites the wallet texts that
            // fillReturnDetails wrote from the return leg alone.
            getTotalFare(response?.data)
        }
    }

    private fun setupListener() {
        binding.btnPay.isEnabled = true
        // The button only pops this destination off the navigation stack.
        binding.btnPay.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.imgFareDropDown.setOnClickListener {
            findNavController().popBackStack()
            // The flag is set only through newInstance. Inside seat selection, the drop-down also
            // runs the activity back action after popping the navigation stack.
            if (arguments?.getBoolean(ARG_FROM_SEAT_SELECTION) == true) {
                activity?.onBackPressed()

            }
        }
    }

    /**
     * For Loyalty Benefits
     */
    private fun loyaltyBenefit() {
        // Keeps passengers that are not EXTRASEAT and have a non-empty slab name; the result is
        // null when detailedPassengers holds no value.
        val passengerList =
            bookingViewModel.detailedPassengers.value?.filter {
                it.passengerType != PassengerType.EXTRASEAT
                        && it.loyaltySlabName?.isNotEmpty() == true
            }
        // All four must hold: login enabled, loyal customer "Y", a stored currency code equal to
        // the Indian code, and a stored journey type of "Domestic". Otherwise both legs' loyalty
        // layouts are hidden.
        if (AAIAppHelper.isLoggedInEnabled && loyalCustomer == "Y" && Utils.getString(
                requireContext(),
                "CurrencyCode"
            ) == AAIAppHelper.indianCurrencyCode &&
            Utils.getString(
                requireContext(),
                "JourneyType"
            ) == "Domestic"
        ) {
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
            // Requires detailedPassengers to hold a value once the conditions above pass; the !!
            // throws NullPointerException otherwise.
            if (passengerList!!.size > 0) {
                // Adds one discount row per qualifying passenger, e.g. three passengers with slab
                // names give three rows under this leg.
                for (i in passengerList.indices) {
                    val rowBinding =
                        BenefitDiscountItemBinding.inflate(
                            layoutInflater,
                            binding.includeOnwardBreakup.benefitView,
                            false
                        )
                    rowBinding.textBreakupTitle.text =
                        passengerList[i].loyaltySlabName + " Discount"
                    // The discount amount comes from the slab name alone,
                    // the same way on both legs.
                    rowBinding.textBreakupFare.text = Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(passengerList[i].loyaltySlabName!!).toDouble()
                    )
                    binding.includeOnwardBreakup.benefitView.addView(rowBinding.root)
                }
            }
            // Return rows are added even on one-way trips; whether they show depends on the return
            // include's visibility, which setupContent sets.
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
            binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
            if (passengerList.size > 0) {
                for (i in passengerList.indices) {
                    val rowBinding =
                        BenefitDiscountItemBinding.inflate(
                            layoutInflater,
                            binding.includeReturnBreakup.benefitView,
                            false
                        )
                    rowBinding.textBreakupTitle.text = passengerList[i].loyaltySlabName + " Discount"
                    rowBinding.textBreakupFare.text = Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(passengerList[i].loyaltySlabName!!).toDouble()
                    )
                    binding.includeReturnBreakup.benefitView.addView(rowBinding.root)
                }
            }

        } else {
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
        }

    }

    /**
     * Input must match yyyy-MM-dd'T'HH:mm:ss, and only the time comes back, such as "14:05". An
     * empty or differently shaped string gives "", and the manage-booking paths pass ""
     * when data is absent.
     */
    private fun formatDate(dateString: String?): String {
        val date = try {
            inputDateFormatter.parse(dateString)
        } catch (e: ParseException) {
            return ""
        }
        return outputDateFormatter.format(date)
    }

    private fun setupViewModel() {
        // The observers use the view lifecycle owner, so they stay bound only for this view's
        // lifetime.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner) {
            // The onward label comes from startDate and the return label from returnDate, each
            // reformatted with dateFormatter on every change.
            binding.includeOnwardBreakup.txtFlightDate.text = dateFormatter.format(it.time)
        }
        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) {
            binding.includeReturnBreakup.txtFlightDate.text = dateFormatter.format(it.time)
        }
        searchFlightViewModel.origin.observe(viewLifecycleOwner) {
            binding.includeOnwardBreakup.txtSource.text = it.stationCode
            // The origin code also labels the return-trip destination, just as the destination
            // code below labels the return-trip source.
            binding.txtReturnTripDestination.text = it.stationCode
            originStation = it.stationCode
        }
        searchFlightViewModel.destination.observe(viewLifecycleOwner) {
            binding.includeOnwardBreakup.txtDest.text = it.travelLocationCode
            binding.txtReturnTripSource.text = it.travelLocationCode
            destStation = it.travelLocationCode
        }
    }

    /**
     * Computes the onward total and, with two legs, the combined total, then hands the amount due
     * to setUpTotalAndWaller.
     */
    private fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse?) {
        // Leg total = add-ons + fees and taxes + passenger fare + priceValue − loyalty discount,
        // e.g. 500 + 1200 + 4000 + 300 − 200 = 5800. The total is null when breakups or its first
        // entry is null.
        var totalFare: Double? =
            fareBreakupResponse?.breakups?.get(0)?.let {
                it.totalAddOns +
                        it.totalFeeAndTaxes +
                        it.totalPasengerFare +
                        priceValue -
                        it.totalLoyaltyDiscount
            }
        // A null total prints as 0.0; setUpTotalAndWaller below may replace these texts for
        // logged-in users.
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalFare ?: 0.0)
        binding.txtBalancePrice.text =
            Utils.fareStringCreation(requireContext(), totalFare ?: 0.0)

        binding.includeOnwardBreakup.textTotalFare.text =
            Utils.fareStringCreation(requireContext(), totalFare ?: 0.0)
        //getting wallet balance from prefs
        setUpTotalAndWaller(totalFare ?: 0.0)
        Utils.write("totalp==" + Utils.formatPriceTwoDigitPostDecimal(totalFare ?: 0.0))

        // With two legs, the combined total replaces the onward-only texts, e.g. 5800 + 4700 =
        // 10500, and the wallet step runs again on that sum.
        if ((fareBreakupResponse?.breakups?.size ?: 0) > 1) {
            val totalReturnFare: Double? =
                fareBreakupResponse?.breakups?.get(1)?.let {
                    it.totalAddOns +
                            it.totalFeeAndTaxes +
                            it.totalPasengerFare +
                            priceValue -
                            it.totalLoyaltyDiscount
                }
            binding.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), totalFare!! + totalReturnFare!!)
            binding.txtBalancePrice.text = Utils.fareStringCreation(
                requireContext(),
                totalFare + totalReturnFare
            )
            // The return include shows only its own leg total, while the screen-wide total and
            // balance use the sum.
            binding.includeReturnBreakup.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), totalReturnFare)
            setUpTotalAndWaller(totalFare + (totalReturnFare))
        }
    }

    /**
     * Called from fillReturnDetails and getTotalFare; the last call, which comes from
     * getTotalFare, decides the wallet, balance and total texts shown. Nothing changes for users
     * who are not logged in.
     */
    private fun setUpTotalAndWaller(totalFare: Double) {
        if (Utils.isUserLoggedIn(requireActivity())) {
            val walletAmount = Utils.getString(
                requireActivity(), AAIAppHelper.LOYALTY_POINTS
            )?.toDouble() ?: 0.0

            // When the wallet covers part of the fare, the wallet is truncated to an Int before
            // subtracting: e.g. a total of 5800.0 and a wallet of 1250.75 show wallet "1250", with
            // balance and total 4550.0.
            if (totalFare >= walletAmount) {
                binding.txtWalletPrice.text = walletAmount.toInt().toString()
                binding.txtBalancePrice.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        totalFare - walletAmount.toInt()
                    )
                binding.textTotalFare.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        totalFare - walletAmount.toInt()
                    )
            } else {
                // When the wallet covers the whole fare, e.g. a wallet of 7000 against a total of
                // 5800.0, the wallet shows "5800.0" from Double.toString and the balance and total
                // become zero.
                binding.txtWalletPrice.text = totalFare.toString()
                binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(), 0.0)
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)
            }
        }
    }

    private fun fillOnwardDetails(fareBreakupResponse: FareBreakupAndStateResponse?) {
        // Times and flight number come from one of three sources: the PNR journeys in manage
        // booking, the searched flight when one is selected, or else the add-ons journey.
        if (manageViewModel.navIndicator.value == "FromManageBooking") {
            binding.includeOnwardBreakup.txtDepTime.text = formatDate(
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure ?: ""
            )
            binding.includeOnwardBreakup.txtArrvTime.text = formatDate(
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.arrival ?: ""
            )
            // Joins the first segment's carrier code and number with a space; a missing part
            // appears as the text "null" through nullable string concatenation.
            binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.identifier?.carrierCode + " " + checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                    0
                )?.segments?.get(0)?.identifier?.identifier
        } else {
            // A selected search flight takes precedence over the add-ons journey. The add-ons
            // branch formats times with Utils.formatViewableTimeFromString instead of formatDate.
            if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                binding.includeOnwardBreakup.txtDepTime.text = formatDate(
                    searchFlightViewModel.computeFlightDepartureTime(
                        CalendarSelectionState.ONWARD
                    )
                )
                binding.includeOnwardBreakup.txtArrvTime.text = formatDate(
                    searchFlightViewModel.computeFlightArrivalTime(
                        CalendarSelectionState.ONWARD
                    )
                )
                binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                    searchFlightViewModel.computeFlightNumber(CalendarSelectionState.ONWARD)
            } else {
                binding.includeOnwardBreakup.txtDepTime.text = Utils.formatViewableTimeFromString(
                    addOnsViewModel.selectedOnwardJourney?.designator?.departure ?: ""
                )
                binding.includeOnwardBreakup.txtArrvTime.text = Utils.formatViewableTimeFromString(
                    addOnsViewModel.selectedOnwardJourney?.designator?.arrival ?: ""
                )
                binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                    computeFlightNumber(CalendarSelectionState.ONWARD)
            }
        }
        // Must run before the total below, because it stores the convenience fee in the priceValue
        // that the total adds.
        makeConvenienceFee(
            fareBreakupResponse,
            binding.includeOnwardBreakup.breakupItemConvenienceFee,
            0
        )
        // Uses the same leg formula as getTotalFare; a null breakup leaves the label empty.
        binding.includeOnwardBreakup.textTotalFare.text =
            fareBreakupResponse?.breakups?.get(0)?.let { totalFare ->
                Utils.fareStringCreation(
                    requireContext(),
                    totalFare.totalAddOns +
                            totalFare.totalFeeAndTaxes +
                            totalFare.totalPasengerFare +
                            priceValue -
                            totalFare.totalLoyaltyDiscount
                )
            }
        // Rows are appended after the layouts' existing children: the passenger fares, then one
        // add-ons row, then one row per fee or tax.
        makeAircraftFeeHeader(
            fareBreakupResponse,
            binding.includeOnwardBreakup.breakupItemAirfare,
            0
        )
        makeAddOnsHeader(fareBreakupResponse, binding.includeOnwardBreakup.breakupItemAddons, 0)
        makeFeeAndTax(fareBreakupResponse, binding.includeOnwardBreakup.breakupItemFeeTax, 0)

    }

    private fun fillReturnDetails(fareBreakupResponse: FareBreakupAndStateResponse?) {
        // Mirrors fillOnwardDetails, using journey and breakup index 1.
        if (manageViewModel.navIndicator.value == "FromManageBooking") {
            binding.includeReturnBreakup.txtDepTime.text = formatDate(
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure ?: ""
            )
            binding.includeReturnBreakup.txtArrvTime.text = formatDate(
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.arrival ?: ""
            )
            binding.includeReturnBreakup.txtBrkupFlightNo.text =
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.identifier?.carrierCode + " " + checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                    1
                )?.segments?.get(0)?.identifier?.identifier
        } else {
            if (searchFlightViewModel.returnSelectedFlight.value != null) {
                binding.includeReturnBreakup.txtDepTime.text = formatDate(
                    searchFlightViewModel.computeFlightDepartureTime(
                        CalendarSelectionState.RETURN
                    )
                )
                binding.includeReturnBreakup.txtArrvTime.text = formatDate(
                    searchFlightViewModel.computeFlightArrivalTime(
                        CalendarSelectionState.RETURN
                    )
                )
                binding.includeReturnBreakup.txtBrkupFlightNo.text =
                    searchFlightViewModel.computeFlightNumber(CalendarSelectionState.RETURN)
            } else {
                binding.includeReturnBreakup.txtDepTime.text = Utils.formatViewableTimeFromString(
                    addOnsViewModel.selectedReturnJourney?.designator?.departure ?: ""
                )
                binding.includeReturnBreakup.txtArrvTime.text = Utils.formatViewableTimeFromString(
                    addOnsViewModel.selectedReturnJourney?.designator?.arrival ?: ""
                )
                binding.includeReturnBreakup.txtBrkupFlightNo.text =
                    computeFlightNumber(CalendarSelectionState.RETURN)
            }
        }
        // Unlike the onward leg, the return source and destination come from breakups[1] rather
        // than from the search observers.
        binding.includeReturnBreakup.txtSource.text =
            fareBreakupResponse?.breakups?.get(1)?.origin

        binding.includeReturnBreakup.txtDest.text =
            fareBreakupResponse?.breakups?.get(1)?.destination
        makeConvenienceFee(
            fareBreakupResponse,
            binding.includeReturnBreakup.breakupItemConvenienceFee,
            1
        )
        val fareInfo = fareBreakupResponse?.breakups?.get(1)
        // Writes the wallet and total texts from the return leg alone; getTotalFare, which
        // setupContent calls afterwards, overwrites them with the combined figures.
        fareInfo?.let { fareDetails ->
            if (activity is SeatSelectionActivity) {
                setUpTotalAndWaller(
                    fareDetails.totalAddOns +
                            fareDetails.totalFeeAndTaxes +
                            fareDetails.totalPasengerFare +
                            priceValue -
                            (fareDetails.totalLoyaltyDiscount)
                )
            } else {
                setUpTotalAndWaller(
                    fareDetails.totalAddOns +
                            fareDetails.totalFeeAndTaxes +
                            fareDetails.totalPasengerFare +
                            priceValue -
                            (fareDetails.totalLoyaltyDiscount)
                )
            }

        }
        makeAircraftFeeHeader(fareBreakupResponse, binding.includeReturnBreakup.breakupItemAirfare, 1)
        makeAddOnsHeader(fareBreakupResponse, binding.includeReturnBreakup.breakupItemAddons, 1)
        makeFeeAndTax(fareBreakupResponse, binding.includeReturnBreakup.breakupItemFeeTax, 1)
    }

    private fun makeAircraftFeeHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex: Int
    ) {
        // Adds one row per passenger-fare entry, labelled "count X serviceTypeName", e.g. a count
        // of 2 gives "2 X " followed by the type name. Nothing is added when the breakup or its
        // list is null.
        fareBreakupResponse?.breakups?.get(flightIndex)?.passengerFares?.map {
            val aircraftFeeRowLayout = LinearLayout(requireContext())
            aircraftFeeRowLayout.orientation = LinearLayout.HORIZONTAL
            aircraftFeeRowLayout.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            val txtAircraftType = TextView(requireContext())
            txtAircraftType.text = "${it.count} X ${it.serviceTypeName}"

            txtAircraftType.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            // The weights 1.5 and 0.5 split leftover width 3:1 between label and price; the
            // margins set here are raw pixels, not dp.
            txtAircraftType.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.5f
                )
            (txtAircraftType.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (txtAircraftType.layoutParams as LinearLayout.LayoutParams).setMarginStart(20)

            val txtAircraftPrice = TextView(requireContext())
            txtAircraftPrice.text = Utils.fareStringCreation(requireContext(), it.fare)
            txtAircraftPrice.gravity = Gravity.END
            txtAircraftPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            txtAircraftPrice.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0.5f
                )
            (txtAircraftPrice.layoutParams as LinearLayout.LayoutParams).topMargin =
                10
            (txtAircraftPrice.layoutParams as LinearLayout.LayoutParams).setMarginEnd(
                20
            )
            aircraftFeeRowLayout.addView(txtAircraftType)
            aircraftFeeRowLayout.addView(txtAircraftPrice)
            boundView.addView(aircraftFeeRowLayout)

        }

    }

    /**
     * Adds exactly one "Add Ons" row per call, however many add-ons the leg has.
     */
    private fun makeAddOnsHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex: Int
    ) {
        val addOnFeeRowLayout = LinearLayout(requireContext())
        addOnFeeRowLayout.orientation = LinearLayout.HORIZONTAL
        addOnFeeRowLayout.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val txtAddOnsType = TextView(requireContext())
        txtAddOnsType.text = "Add Ons"

        txtAddOnsType.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        txtAddOnsType.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.5f
            )
        (txtAddOnsType.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (txtAddOnsType.layoutParams as LinearLayout.LayoutParams).setMarginStart(20)

        val txtAddOnsPrice = TextView(requireContext())
        // Leg 0 always shows totalAddOns. Leg 1 shows it only inside SeatSelectionActivity;
        // otherwise the price text stays empty while the label still shows.
        if (flightIndex == 0) {
            if (activity is SeatSelectionActivity) {
                txtAddOnsPrice.text = Utils.fareStringCreation(
                    requireContext(),
                    fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0
                )
            } else {
                txtAddOnsPrice.text = Utils.fareStringCreation(
                    requireContext(),
                    fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0
                )
            }
        }else if(flightIndex==1){
            if (activity is SeatSelectionActivity) {
                txtAddOnsPrice.text = Utils.fareStringCreation(
                    requireContext(),
                    fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0
                )
            }

        }

        txtAddOnsPrice.gravity = Gravity.END
        txtAddOnsPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        txtAddOnsPrice.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.5f
            )
        (txtAddOnsPrice.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (txtAddOnsPrice.layoutParams as LinearLayout.LayoutParams).setMarginEnd(20)
        addOnFeeRowLayout.addView(txtAddOnsType)
        addOnFeeRowLayout.addView(txtAddOnsPrice)
        boundView.addView(addOnFeeRowLayout)

    }

    private fun makeFeeAndTax(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex: Int
    ) {
        // Adds one row per fee or tax entry. Each row has its own 10 px top margin on top of the
        // label's, so these rows sit further apart than the passenger-fare rows.
        fareBreakupResponse?.breakups?.get(flightIndex)?.feeAndTaxes?.map {
            val feeRowLayout = LinearLayout(requireContext())
            feeRowLayout.orientation = LinearLayout.HORIZONTAL
            feeRowLayout.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            (feeRowLayout.layoutParams as LinearLayout.LayoutParams).topMargin =
                10
            val txtFeeType = TextView(requireContext())
            txtFeeType.text = it.serviceTypeName
            txtFeeType.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            txtFeeType.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.5f
                )
            (txtFeeType.layoutParams as LinearLayout.LayoutParams).topMargin =
                10
            (txtFeeType.layoutParams as LinearLayout.LayoutParams).setMarginStart(20)

            val txtFeePrice = TextView(requireContext())
            txtFeePrice.text = Utils.fareStringCreation(requireContext(), it.fare)
            txtFeePrice.gravity = Gravity.END
            txtFeePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            txtFeePrice.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0.5f
                )
            (txtFeePrice.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (txtFeePrice.layoutParams as LinearLayout.LayoutParams).setMarginEnd(
                20
            )
            feeRowLayout.addView(txtFeeType)
            feeRowLayout.addView(txtFeePrice)
            boundView.addView(feeRowLayout)
        }
    }

    /**
     * Adds one "Convenience Fee" row per leg and also sets priceValue.
     */
    private fun makeConvenienceFee(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex: Int
    ) {
        val addOnFeeRowLayout = LinearLayout(requireContext())
        addOnFeeRowLayout.orientation = LinearLayout.HORIZONTAL
        addOnFeeRowLayout.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val txtAddOnsType = TextView(requireContext())
        txtAddOnsType.text = "Convenience Fee"

        txtAddOnsType.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        txtAddOnsType.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.5f
            )
        (txtAddOnsType.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (txtAddOnsType.layoutParams as LinearLayout.LayoutParams).setMarginStart(20)

        val txtAddOnsPrice = TextView(requireContext())
        // The fee derives from the selected passengers' total count and the CMS currency details.
        // Both selectedPassengers and aemHomeModel must hold values, or the !! throws
        // NullPointerException.
        var gst = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        txtAddOnsPrice.text = Utils.fareStringCreation(requireContext(), gst)
        // Each call overwrites priceValue, so with two legs the return leg's call supplies the
        // value that getTotalFare later uses for both legs.
        priceValue = gst
        txtAddOnsPrice.gravity = Gravity.END
        txtAddOnsPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        txtAddOnsPrice.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.5f
            )
        (txtAddOnsPrice.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (txtAddOnsPrice.layoutParams as LinearLayout.LayoutParams).setMarginEnd(20)
        addOnFeeRowLayout.addView(txtAddOnsType)
        addOnFeeRowLayout.addView(txtAddOnsPrice)
        boundView.addView(addOnFeeRowLayout)

    }

    private fun getOnwardAddFlightNo(): String {
        // Builds a string only when the onward journey flag is set, otherwise returns empty;
        // segments must then be non-null, or the !! throws.
        return if (addOnsViewModel.onwardSelectedJourney) {
            // Under two segments the result is "carrier number". Exactly three gives the carrier,
            // then all three numbers, e.g. "<carrier> 101, 202, 303". Two, or four and more, list
            // only the first two numbers.
            if (addOnsViewModel.selectedOnwardJourney?.segments?.size!! < 2) {
                "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} " +
                        "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier}"
            } else
                if (addOnsViewModel.selectedOnwardJourney?.segments?.size == 3) {
                    "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} " +
                            "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier}, ${
                                addOnsViewModel.selectedOnwardJourney?.segments?.get(1)?.identifier?.identifier
                            }, ${addOnsViewModel.selectedOnwardJourney?.segments?.get(2)?.identifier?.identifier}"
                } else {
                    "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} " +
                            "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier}, ${
                                addOnsViewModel.selectedOnwardJourney?.segments?.get(1)?.identifier?.identifier
                            }"
                }
        } else {
            ""
        }
    }

    private fun getReturnAddFlightNo(): String {
        // Keyed on the return journey being non-null rather than on a flag; null segments count as
        // size 0 and print "null null".
        return if (addOnsViewModel.selectedReturnJourney != null) {
            if ((addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0) < 2) {
                "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} " +
                        "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.identifier}"
            } else
                if (addOnsViewModel.selectedReturnJourney?.segments?.size == 3) {
                    "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} " +
                            "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.identifier}, ${
                                addOnsViewModel.selectedReturnJourney?.segments?.get(1)?.identifier?.identifier
                            }, ${addOnsViewModel.selectedReturnJourney?.segments?.get(2)?.identifier?.identifier}"
                } else {
                    "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} " +
                            "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.identifier}, ${
                                addOnsViewModel.selectedReturnJourney?.segments?.get(1)?.identifier?.identifier
                            }"
                }
        } else {
            ""
        }

    }

    fun computeFlightNumber(journeyState: CalendarSelectionState): String {
        // The when has no else, so ONWARD and RETURN cover every CalendarSelectionState value;
        // both branches read the add-ons journeys, not the search view model.
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                getOnwardAddFlightNo()
            }
            CalendarSelectionState.RETURN -> {
                getReturnAddFlightNo()
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment GuestFareBreakupFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, curActivity: Activity) =
            GuestFareBreakupFragment().apply {
                // These keys match the literal ones that onCreate reads.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    // Only whether the caller is the seat-selection activity is kept, which the
                    // drop-down listener checks; the activity itself is not held.
                    putBoolean(ARG_FROM_SEAT_SELECTION, curActivity is SeatSelectionActivity)
                }
            }


    }
}
