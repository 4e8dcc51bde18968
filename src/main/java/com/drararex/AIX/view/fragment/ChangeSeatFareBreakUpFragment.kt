/*
 * Shows the fare breakdown for a seat change reached from check-in or manage booking: an onward
 * card and, when a second breakup exists, a return card. Each card lists passenger fares, add-ons,
 * fees and taxes, a convenience fee, a loyalty discount and the totals, and a single button leads
 * to payment or back. onViewCreated sets up the service, button, observers and loyalty rows, then
 * asks checkInViewModel for the fare breakup. The fareBreakupAndState observer fills both cards
 * once SUCCESS arrives. priceValue is the one piece of shared state: makeConvenienceFee writes it
 * and each fill method reads it right away, so the convenience row must be built before that
 * card's total.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.databinding.ItemFareBreakupBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat

class ChangeSeatFareBreakUpFragment : Fragment() {

    /**
     * The view binding is non-null only between onCreateView and onDestroyView; reading binding
     * outside that window throws a NullPointerException.
     */
    private var _binding: FragmentPaymentBinding? = null
    private val binding get() = _binding!!
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Uses the default locale, so a Monday the sixth of January shows as "Mon, Jan 6" in an
     * English locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Only screenType is read, and it picks the pay button's label in setupListeners.
     */
    val args: ChangeSeatFareBreakUpFragmentArgs by navArgs()
    private lateinit var checkInService: CheckInService
    private val manageViewModel: ManageViewModel by sharedViewModel()
    /**
     * inputDateFormatter and outputDateFormatter are used together by formatDate; a timestamp
     * whose time part is T14:05:00 comes out as "14:05".
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")
    /**
     * Holds the convenience fee most recently computed by makeConvenienceFee, and is 0.0 until
     * that runs; each card adds it to its total.
     */
    private var priceValue : Double = 0.0

    /**
     * navIndicator picks the toolbar title and the analytics index: "FromManageBooking" gives the
     * manage title with index 0, and "FromCheckIn" gives the check-in title with index 2. Any
     * other value sets neither. The host must be a MainActivity or null for the cast to succeed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        if (manageViewModel.navIndicator.value == "FromManageBooking") {
            (activity as MainActivity?)?.getToolBar(getString(R.string.manage))
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(), AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0),
            )
        } else if (manageViewModel.navIndicator.value == "FromCheckIn") {
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(), AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 2),
            )
            (activity as MainActivity?)?.getToolBar(getString(R.string.check_in))
        }
        return binding.root
    }

    /**
     * Dropping the binding here means the fragment holds no reference to the destroyed view
     * hierarchy; any later binding access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters here. checkInService must exist before a fare result can arrive, because
     * fillOnwardDetails reads selectedJourney. The observers are registered before
     * fetchPaymentInfo, so the LOADING and SUCCESS states of this fetch reach the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The service wraps the shared checkInViewModel; this fragment uses it only for
        // selectedJourney in fillOnwardDetails.
        checkInService = CheckInServiceImpl(checkInViewModel)

        setupContent()
        setupViewModel()
        setupListeners()
        loyaltyBenefit()
        fetchPaymentInfo()
    }

    /**
     * Only a logged-in user whose LOYAL_CUSTOMER flag is exactly "Y" gets a discount row on both
     * cards. The row title is the slab name plus " Discount", and its amount comes from
     * getDiscountPrice for that slab, shown with a leading dash. Every other case hides the
     * loyalty total layout and the divider on both cards. The return row is added even when the
     * return card later stays hidden.
     */
    private fun loyaltyBenefit() {
        if (AAIAppHelper.isLoggedInEnabled) {
            if (Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                // Both rows are inflated without attaching, then added with addView below; with
                // the flag at "Y", the stored slab must be non-null or the !! throws.
                val includeOnwardBinding = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeOnwardBreakup.benefitView, false)
                val includeReturnBinding = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeReturnBreakup.benefitView, false)
                includeOnwardBinding.textBreakupTitle.text =
                    Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB) + " Discount"
                includeOnwardBinding.textBreakupFare.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble(),
                        startDashWithoutSpace = true
                    )
                binding.includeOnwardBreakup.benefitView.addView(includeOnwardBinding.root)

                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                includeReturnBinding.textBreakupTitle.text =
                    Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB) + " Discount"
                includeReturnBinding.textBreakupFare.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble(),
                        startDashWithoutSpace = true
                    )
                binding.includeReturnBreakup.benefitView.addView(includeReturnBinding.root)
            } else {
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
            }
        } else {
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
        }
    }

    /**
     * The pay button starts enabled and uses a rounded background tinted light orange, whatever
     * the fare result turns out to be.
     */
    private fun setupContent() {
        with(binding) {
            btnPay.isEnabled = true

            btnPay.setBackgroundResource(R.drawable.rounded_border)
            btnPay.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.light_orange)
        }
    }

    private fun fetchPaymentInfo() {
        // The result comes back through checkInViewModel.fareBreakupAndState, which setupViewModel
        // observes; navToken identifies the booking session for the request.
        checkInViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
    }

    private fun setupViewModel() {
        with(searchFlightViewModel) {
            // These observe with the view lifecycle as owner, so they are removed once this
            // fragment's view is gone.
            startDate.observe(viewLifecycleOwner) { date ->
                binding.includeOnwardBreakup.txtFlightDate.text = dateFormatter.format(date.time)
            }
            returnDate.observe(viewLifecycleOwner) { date ->
                binding.includeReturnBreakup.txtFlightDate.text = dateFormatter.format(date.time)
            }
        }

        // onwardJourney must be set before this screen opens or the !! throws. The onward route
        // comes from the journey, while the return route is taken from breakups[1] in
        // fillReturnDetails.
        binding.includeOnwardBreakup.txtSource.text = checkInViewModel.onwardJourney!!.designator.origin
        binding.includeOnwardBreakup.txtDest.text = checkInViewModel.onwardJourney!!.designator.destination

        // On LOADING the loader is shown. On SUCCESS the insurance amount and both cards are
        // filled, and ERROR and CODE only react to a 401.
        checkInViewModel.fareBreakupAndState.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderBreakup.root.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderBreakup.root.visibility = View.GONE
                    // Sums every "INSA" fee over all passengers; two passengers with an INSA fee
                    // of 150.0 each give 300.0. The sum is shown as the raw Double text "300.0"
                    // rather than through fareStringCreation, and the row is hidden when the sum
                    // is 0.0.
                    var aigPrice = 0.0

                    it.data?.passengers?.let { passengers ->
                        for (item in passengers) {
                            for (fee in item.value.fees) {
                                if (fee.code == "INSA") {
                                    aigPrice += fee.amount
                                }
                            }
                        }
                    }

                    if (aigPrice > 0.0) {
                        binding.aigLayout.visibility = View.VISIBLE
                        binding.textAIGPrice.text = aigPrice.toString()
                    } else {
                        binding.aigLayout.visibility = View.GONE
                    }

                    // A SUCCESS result must carry data, and breakups must hold at least one entry,
                    // because everything below indexes it with !!.
                    fillOnwardDetails(it.data!!)

                    // The return card is made visible only with two or more breakups; with one,
                    // its visibility is left as the layout sets it.
                    if (it.data!!.breakups.size > 1) {
                        fillReturnDetails(it.data!!)
                        binding.includeReturnBreakup.root.visibility = View.VISIBLE
                    }

                    getTotalFare(it.data!!)
                }
                Status.ERROR -> {
                    // The loader is hidden, and 401 also shows the session timeout dialog.
                    binding.loaderBreakup.root.visibility = View.GONE
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                // Unlike ERROR, CODE leaves the loader as it is and only handles the 401 session
                // timeout.
                Status.CODE -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
            }
        }

        // On SUCCESS, both the total fare text and the balance text show breakdown.balanceDue, so
        // the two always match. A SUCCESS without a breakdown or a balanceDue throws at the !!,
        // and LOADING changes nothing.
        checkInViewModel.bookingPaymentAmount.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.textTotalFare.text = Utils.fareStringCreation(
                        requireContext(),
                        it.data?.breakdown?.balanceDue!!
                    ).toString()
                    binding.txtBalancePrice.text = Utils.fareStringCreation(
                        requireContext(),
                        it.data?.breakdown?.balanceDue!!
                    ).toString()
                }
                Status.ERROR -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                Status.CODE -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                Status.LOADING -> {}
            }
        }
    }

    /**
     * The label set here is read back in the click listener to choose the destination, so both
     * places must use the same strings.
     */
    private fun setupListeners() {
        if (args.screenType == "CheckFlightSeatViewer") {
            binding.btnPay.text = "Pay"
        } else {
            binding.btnPay.text = "Continue"
        }



        binding.btnPay.setOnClickListener {
            // "Pay" opens the check-in payment options, and "Continue" returns to the previous
            // screen; the fare drop-down icon also just pops back.
            if (binding.btnPay.text == "Pay") {
                findNavController().navigate(R.id.checkInPaymentOptionFragment)
            } else {
                findNavController().popBackStack()
            }
        }
        binding.imgFareDropDown.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Works in locals only: the total is add-ons plus fees and taxes plus passenger fare for
     * breakups[0], and breakups[1]'s sum replaces it when two or more exist. breakups must be
     * non-empty or the first index throws.
     */
    private fun getTotalFare(fareBreakupAndStateResponse: FareBreakupAndStateResponse) {
        var onGrandTotal: Double
        var loyaltyDiscount: Double

        // onward total fare
        onGrandTotal =
            fareBreakupAndStateResponse.breakups[0].totalAddOns +
            fareBreakupAndStateResponse.breakups[0].totalFeeAndTaxes +
            fareBreakupAndStateResponse.breakups[0].totalPasengerFare

        loyaltyDiscount = fareBreakupAndStateResponse.breakups[0].totalLoyaltyDiscount

        // return total fare
        if (fareBreakupAndStateResponse.breakups.isNotEmpty() && fareBreakupAndStateResponse.breakups.size > 1) {
            val flightIndex = 1
            onGrandTotal =
                fareBreakupAndStateResponse.breakups[flightIndex].totalAddOns +
                fareBreakupAndStateResponse.breakups[flightIndex].totalFeeAndTaxes +
                fareBreakupAndStateResponse.breakups[flightIndex].totalPasengerFare

            loyaltyDiscount = fareBreakupAndStateResponse.breakups[flightIndex].totalLoyaltyDiscount
        }
    }

    /**
     * Departure and arrival times come from checkInService.selectedJourney, while the flight
     * number comes from checkInViewModel.onwardJourney when it is set.
     */
    private fun fillOnwardDetails(fareBreakupAndStateResponse: FareBreakupAndStateResponse) {
        binding.includeOnwardBreakup.txtDepTime.text = formatDate(
            checkInService.selectedJourney
                .designator.departure
        )
        binding.includeOnwardBreakup.txtArrvTime.text = formatDate(
            checkInService.selectedJourney
                .designator.arrival
        )
        if (checkInViewModel.onwardJourney != null) {
            binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                getReturnFlightNo(checkInViewModel.onwardJourney!!)
        }

        // This call must come before the total because it sets priceValue, which is added at the
        // next step.
        makeConvenienceFee(fareBreakupAndStateResponse, binding.includeOnwardBreakup.breakupItemConvenienceFee, 0)

        var onGrandTotal =
            fareBreakupAndStateResponse.breakups[0].totalAddOns +
                fareBreakupAndStateResponse.breakups[0].totalFeeAndTaxes +
                fareBreakupAndStateResponse.breakups[0].totalPasengerFare

        val loyaltyDiscount = fareBreakupAndStateResponse.breakups[0].totalLoyaltyDiscount

            // Worked total: add-ons 100 + fees 50 + passenger fare 1000 + convenience 20 − loyalty
            // 30 gives 1140 shown on the card.
            onGrandTotal += priceValue

        binding.includeOnwardBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(), onGrandTotal - loyaltyDiscount)
        binding.includeOnwardBreakup.breakupItemTotalfare.root.visibility = View.VISIBLE

        // The paid-amount row and the fare rows are appended after the total; each call adds new
        // rows, so filling a card twice would list them twice.
        makeTotalPaidAmount(binding.includeOnwardBreakup.breakupItemTotalfare.root)
        makeAircraftFeeHeader(fareBreakupAndStateResponse, binding.includeOnwardBreakup.breakupItemAirfare, 0)
        makeAddOnsHeader(fareBreakupAndStateResponse, binding.includeOnwardBreakup.breakupItemAddons, 0)
        makeFeeAndTax(fareBreakupAndStateResponse, binding.includeOnwardBreakup.breakupItemFeeTax, 0)
    }

    /**
     * The return times are read from the PNR data's second journey inside the try. A list with
     * fewer than two journeys makes get(1) throw, and a bad timestamp makes the parse throw;
     * either failure is printed, and the lines after the catch still run.
     */
    private fun fillReturnDetails(fareBreakupAndStateResponse: FareBreakupAndStateResponse) {
        try {



            val value = checkInViewModel.withPnrData.value

            // A missing PNR value or departure sets null, which leaves the time text empty.
            binding.includeReturnBreakup.txtDepTime.text = if (value != null) {
                if (value.data?.data?.journeys?.get(1)?.designator?.departure != null) {
                    formatDate(value.data?.data?.journeys?.get(1)?.designator?.departure!!)
                } else {
                    null
                }
            } else {
                null
            }
            binding.includeReturnBreakup.txtArrvTime.text = if (value != null) {
                if (value.data?.data?.journeys?.get(1)?.designator?.arrival != null) {
                    formatDate(value.data?.data?.journeys?.get(1)?.designator?.arrival!!)
                } else {
                    null
                }
            } else {
                null
            }

            if (checkInViewModel.returnJourney != null) {

                binding.includeReturnBreakup.txtBrkupFlightNo.text =
                    getReturnFlightNo(checkInViewModel.returnJourney!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The return route comes from the second breakup, so this method requires at least two
        // breakups, which the caller checks.
        binding.includeReturnBreakup.txtSource.text = fareBreakupAndStateResponse.breakups[1].origin
        binding.includeReturnBreakup.txtDest.text = fareBreakupAndStateResponse.breakups[1].destination

        makeConvenienceFee(fareBreakupAndStateResponse, binding.includeReturnBreakup.breakupItemConvenienceFee, 1)

        var onGrandTotal =
            fareBreakupAndStateResponse.breakups[1].totalAddOns +
                    fareBreakupAndStateResponse.breakups[1].totalFeeAndTaxes +
                    fareBreakupAndStateResponse.breakups[1].totalPasengerFare

        val loyaltyDiscount = fareBreakupAndStateResponse.breakups[1].totalLoyaltyDiscount

        // priceValue here is the fee just set by the makeConvenienceFee call above for index 1.
        onGrandTotal += priceValue

        binding.includeReturnBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(), onGrandTotal - loyaltyDiscount)
        binding.includeReturnBreakup.breakupItemTotalfare.root.visibility = View.VISIBLE

        makeTotalPaidAmount(binding.includeReturnBreakup.breakupItemTotalfare.root)
        makeAircraftFeeHeader(fareBreakupAndStateResponse, binding.includeReturnBreakup.breakupItemAirfare, 1)
        makeAddOnsHeader(fareBreakupAndStateResponse, binding.includeReturnBreakup.breakupItemAddons, 1)
        makeFeeAndTax(fareBreakupAndStateResponse, binding.includeReturnBreakup.breakupItemFeeTax, 1)
    }

    /**
     * Builds the label for either journey from the carrier code of the first segment followed by
     * segment identifiers. One segment gives "XX 123", two give "XX 123,  456", three give "XX
     * 123,  456,  789", and with a comma and two spaces between them. Beyond three segments only
     * the first two appear, and zero segments make segments[0] throw.
     */
    private fun getReturnFlightNo(returnSelectedFlight: Journey): String {
        var vueageFlightNo = if (returnSelectedFlight.segments.size < 2) {
            "${returnSelectedFlight.segments[0].identifier.carrierCode} ${returnSelectedFlight.segments[0].identifier.identifier}"
        } else {
            "${returnSelectedFlight.segments[0].identifier.carrierCode} ${returnSelectedFlight.segments[0].identifier.identifier},  ${returnSelectedFlight.segments[1].identifier.identifier}"
        }
        // The three-segment label replaces the two-segment label built above.
        if (returnSelectedFlight.segments.size == 3) {
            vueageFlightNo =
                "${returnSelectedFlight.segments[0].identifier.carrierCode} ${returnSelectedFlight.segments[0].identifier.identifier},  ${returnSelectedFlight.segments[1].identifier.identifier},  ${returnSelectedFlight.segments[2].identifier.identifier}"
        }
        return vueageFlightNo
    }

    /**
     * The local binding binds the given row and shadows the fragment's binding. The amount is the
     * first payment of the PNR data, and missing PNR data, payments or amount makes the !! throw.
     */
    private fun makeTotalPaidAmount(boundView: View) {
        val binding = ItemFareBreakupBinding.bind(boundView)
        binding.textItemTitle.text = "Total Paid Amount"

        val value = checkInViewModel.withPnrData.value

        val amount = if (value != null) {
            value.data?.data?.payments?.get(0)?.amounts?.amount
        } else {
            null
        }
        binding.textPrice.text = Utils.fareStringCreation(requireContext(), amount!!)
    }

    /**
     * Adds one horizontal row per passenger fare, labelled "count X serviceTypeName" (for example
     * "2 X Adult"), with the formatted fare right-aligned. The 1.5 and 0.5 weights split the spare
     * width 3:1, and margins are raw pixels. A null response, breakup or passengerFares list adds
     * nothing, and an index past the list throws.
     */
    private fun makeAircraftFeeHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {
        fareBreakupResponse?.breakups?.get(flightIndex)?.passengerFares?.forEach { passengerFare ->
            val linearLay1 = LinearLayout(requireContext())
            linearLay1.orientation = LinearLayout.HORIZONTAL
            linearLay1.layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            val textView1 = TextView(requireContext())
            textView1.text = passengerFare.count.toString() + " X " + passengerFare.serviceTypeName
            textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            textView1.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.5F
            )
            // The params are set again with margins added, which replaces the first assignment's
            // object with the same weighted instance plus margins.
            textView1.layoutParams = (textView1.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
                marginStart = 20
            }
            val textView2 = TextView(requireContext())
            textView2.text = Utils.fareStringCreation(
                requireContext(),
                passengerFare.fare)
            textView2.gravity = Gravity.END
            textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            textView2.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F
            )
            textView2.layoutParams = (textView2.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
                marginEnd = 20
            }
            linearLay1.addView(textView1)
            linearLay1.addView(textView2)
            boundView.addView(linearLay1)
        }
    }

    /**
     * Adds a single "Add Ons" row. The onward card always shows breakups[0].totalAddOns,
     * defaulting to 0.0 when missing, because both branches for index 0 do the same thing. The
     * return card shows its amount only inside SeatSelectionActivity, and otherwise the price text
     * stays empty.
     */
    private fun makeAddOnsHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {
        val linearLay1 = LinearLayout(requireContext())
        linearLay1.orientation = LinearLayout.HORIZONTAL
        linearLay1.layoutParams = LinearLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )

        val textView1 = TextView(requireContext())
        textView1.text = "Add Ons"
        textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        textView1.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1.5F
        )
        textView1.layoutParams = (textView1.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = 10
            marginStart = 20
        }
        val textView2 = TextView(requireContext())
        if (flightIndex == 0) {
            if (activity is SeatSelectionActivity) {
                textView2.text = Utils.fareStringCreation(
                    requireContext(),
                    fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
            } else {
                textView2.text = Utils.fareStringCreation(
                    requireContext(),
                    fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
            }
        }
        // the return add-ons amount is only shown during seat selection
        if (flightIndex == 1) {
            if (activity is SeatSelectionActivity) {
                textView2.text = Utils.fareStringCreation(
                    requireContext(), fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
            }
        }
        textView2.gravity = Gravity.END
        textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        textView2.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F
        )
        textView2.layoutParams = (textView2.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = 10
            marginEnd = 20
        }
        linearLay1.addView(textView1)
        linearLay1.addView(textView2)
        boundView.addView(linearLay1)
    }

    /**
     * Adds one row per fee or tax entry with its service type name and formatted fare. Each row
     * carries its own 10-pixel top margin on top of the label's, and a null list adds nothing.
     */
    private fun makeFeeAndTax(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex: Int
    ) {
        fareBreakupResponse?.breakups?.get(flightIndex)?.feeAndTaxes?.forEach { feeAndTax ->
            val linearLay1 = LinearLayout(requireContext())
            linearLay1.orientation = LinearLayout.HORIZONTAL
            linearLay1.layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply { topMargin = 10 }

            val textView1 = TextView(requireContext())
            textView1.text = feeAndTax.serviceTypeName
            textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            textView1.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.5F
            )
            textView1.layoutParams = (textView1.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
                marginStart = 20
            }
            val textView2 = TextView(requireContext())
            textView2.text = Utils.fareStringCreation(
                requireContext(),
                feeAndTax.fare)
            textView2.gravity = Gravity.END
            textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            textView2.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F
            )
            textView2.layoutParams = (textView2.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
                marginEnd = 20
            }
            linearLay1.addView(textView1)
            linearLay1.addView(textView2)
            boundView.addView(linearLay1)
        }
    }

    /**
     * Adds the "Convenience Fee" row for the given card. flightIndex and the response are not
     * used: the fee depends only on the selected passengers' total count and the CMS currency
     * details, so both cards show the same amount.
     */
    private fun makeConvenienceFee(fareBreakupResponse: FareBreakupAndStateResponse?, boundView: LinearLayout, flightIndex: Int) {
        val linearLay1 = LinearLayout(requireContext())
        linearLay1.orientation = LinearLayout.HORIZONTAL
        linearLay1.layoutParams = LinearLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        val textView1 = TextView(requireContext())
        textView1.text = "Convenience Fee"
        textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        textView1.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1.5F
        )
        textView1.layoutParams = (textView1.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = 10
            marginStart = 20
        }
        val textView2 = TextView(requireContext())
        textView2.gravity = Gravity.END
        textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        textView2.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F
        )

        // Both the selected passengers value and the CMS home model must be loaded, or the !!
        // throws before the row is added.
        val convInfo = Utils.getCurrencyConvFee(requireContext(), bookingViewModel.selectedPassengers.value?.totalCount!!, cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails)
        textView2.text = Utils.fareStringCreation(
            requireContext(), convInfo)
        // the convenience fee is added to each journey's total fare
        priceValue = convInfo.toDouble()

        textView2.layoutParams = (textView2.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = 10
            marginEnd = 20
        }
        linearLay1.addView(textView1)
        linearLay1.addView(textView2)
        boundView.addView(linearLay1)
    }

    /**
     * Both formatters use the default time zone, so the hour and minute pass through unchanged; a
     * string not matching the pattern throws a ParseException.
     */
    private fun formatDate(dateString: String): String {
        val utcDate = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(utcDate)
    }

    private fun setupViews() {}
}
