/*
 * Shows the price summary for an existing booking before payment: it requests the balance due and
 * a per-leg fare breakup for the stored nav token, then fills one breakup card per leg and styles
 * the pay button. Results arrive through LiveData observers set up in onViewCreated; a successful
 * fare breakup drives fillOnwardDetails and, when a second breakup exists, fillReturnDetails,
 * which add rows with the make* helpers. priceValue is shared state: makeConvenienceFee writes it
 * and each leg total reads it right after, so the fee row must be built before the total. Outside
 * the add-on, seat and infant screen types, each leg total also adds a per-passenger change fee
 * chosen by how far off the flight date is.
 */
package com.drararex.AIX.view.fragment.manage

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.databinding.ItemFareBreakupBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ManagePaymentsFragment : Fragment() {

    /**
     * Shared view models are scoped to the activity, so the nav token, journeys, passengers and
     * PNR data read here are the values earlier screens left in them.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Set in onViewCreated before any observer is registered, so observer callbacks can read
     * selectedJourney without hitting an uninitialised lateinit.
     */
    private lateinit var checkInService: CheckInService
    /**
     * Convenience fee from the last makeConvenienceFee call, in the units Utils.getCurrencyConvFee
     * returns; 0.0 until the first fee row is built.
     */
    private var priceValue = 0.0

    private val args: ManagePaymentsFragmentArgs by navArgs()
    private var _binding: FragmentPaymentBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable after onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!
    /**
     * SimpleDateFormat uses the device default time zone and locale, so parsed times are taken as
     * local time.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")
    /**
     * Produces a short weekday and month name in the default locale, followed by the day of the
     * month.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Bound to the main looper, so the session-out callback runs on the UI thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.price_summary))

        // The timer is started only when the fragment is attached to an activity.
        activity?.let { _activity ->
            if (isAdded) {
                // 900000 ms is 15 minutes, after which the session-out message is shown. The
                // callback holds the activity and is removed when the view is destroyed, so it
                // does not fire once the user has left this screen.
                timeoutHandler.postDelayed({
                    Utils.sessionOutMsg(_activity)
                }, 900000L)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler, which cancels
        // the session-out timer.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The service wraps checkInViewModel, so selectedJourney reflects the journey chosen on
        // earlier screens.
        checkInService = CheckInServiceImpl(checkInViewModel)

        // Observers are registered before fetchPaymentInfo starts the requests, so their LOADING
        // and SUCCESS states reach this view.
        setupViews()
        setupViewModel()
        setupListeners()
        fetchPaymentInfo()
        loyaltyBenefit()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0)
        )
    }

    private fun fetchPaymentInfo() {
        // Both requests use the same navToken; their results come back separately through
        // bookingPaymentAmount and fareBreakupAndState.
        bookingViewModel.fetchPaymentAmount(checkInViewModel.navToken)
        checkInViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
    }

    /**
     * Both result observers share one loader; a SUCCESS from either of them hides it.
     */
    private fun setupViewModel() {
        // These date observers are tied to the view, so they are removed once the view is gone.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner) { date ->
            binding.includeOnwardBreakup.txtFlightDate.text = dateFormatter.format(date.time)
        }

        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) { date ->
            binding.includeReturnBreakup.txtFlightDate.text = dateFormatter.format(date.time)
        }

        // The return card is shown only when the response holds more than one breakup, and
        // breakups[0] is always read as the onward leg.
        checkInViewModel.fareBreakupAndState.observe(
            viewLifecycleOwner
        ) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    binding.loaderBreakup.root.isVisible = true
                }

                Status.SUCCESS -> {
                    binding.loaderBreakup.root.isVisible = false
                    // data is force-unwrapped, so a SUCCESS without data throws here.
                    fillOnwardDetails(resource.data!!)
                    if (resource.data.breakups.size > 1) {
                        fillReturnDetails(resource.data)
                        binding.includeReturnBreakup.root.isVisible = true
                    }
                    getTotalFare(resource.data)
                }

                Status.CODE -> {
                    // Only a 401 code is acted on; any other code is ignored and the loader keeps
                    // its state.
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> {
                    binding.loaderBreakup.root.isVisible = false
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
            }
        }

        // The balance due from this response is shown at the top and as the balance price; the
        // per-leg totals come from the fare breakup observer.
        bookingViewModel.bookingPaymentAmount.observe(
            viewLifecycleOwner
        ) { resource ->

            if (binding.btnPay.text == "Pay") {
                binding.btnPay.isEnabled = true
                binding.btnPay.setBackgroundResource(R.drawable.rounded_border)
                binding.btnPay.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.red)
            }

            when (resource.status) {
                Status.LOADING -> {
                    binding.loaderBreakup.root.isVisible = true
                }

                Status.SUCCESS -> {
                    binding.loaderBreakup.root.isVisible = false
                    // balanceDue is force-unwrapped, so a SUCCESS without a breakdown throws.
                    binding.textTotalFare.text = Utils.fareStringCreation(
                        requireContext(), resource.data?.breakdown?.balanceDue!!, false, true
                    )
                    binding.txtBalancePrice.text = Utils.fareStringCreation(
                        requireContext(), resource.data?.breakdown?.balanceDue!!, false, true
                    )
                    // Stores the formatted display string, not the number, for later screens that
                    // read paymentFare.
                    checkInViewModel.paymentFare = binding.txtBalancePrice.text.toString()
                }

                Status.CODE -> {
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> if (resource.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }

                else -> {
                }
            }
        }
    }

    private fun setupListeners() {
        binding.btnPay.setOnClickListener {
            // Goes straight to the payment options screen; no amount is passed as an argument.
            findNavController().navigate(R.id.action_managePaymentsFragment_to_managePaymentOptionFragment)
        }

        binding.imgAIG.setOnClickListener {
            // The dialog is shown only while the fragment still has an activity.
            activity?.let { it1 ->
                Utils.seatSelectDialog(
                    it1,
                    "TATA AIG Insurance",
                    "Applicable for both journeys if travel date is within 30 days",
                    R.drawable.ic_group_info
                )
            }
        }
    }

    private fun setupViews() {
        // The fare drop-down arrow is hidden on this screen.
        binding.imgFareDropDown.isVisible = false
    }

    private fun loyaltyBenefit() {
        // The discount rows are added only for a logged-in user whose stored loyal-customer flag
        // is exactly "Y".
        if (AAIAppHelper.isLoggedInEnabled && Utils.getString(
                requireContext(), AAIAppHelper.LOYAL_CUSTOMER
            ) == "Y"
        ) {
            //Onward
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.isVisible = false
            // The separator is shown only in the loyal-customer case; the loyalty total layout is
            // hidden in both branches.
            binding.includeOnwardBreakup.view2OneWay.isVisible = true

            // Rows are inflated without attaching and then added with addView, so each leg gets
            // exactly one discount row per call.
            val loyaltyItemBinding1 = BenefitDiscountItemBinding.inflate(
                layoutInflater,
                binding.includeOnwardBreakup.benefitView, false
            )

            val loyaltyItemBinding2 = BenefitDiscountItemBinding.inflate(
                layoutInflater,
                binding.includeReturnBreakup.benefitView, false
            )

            loyaltyItemBinding1.textBreakupTitle.text =
                "${Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)} Discount"

            // The slab string is force-unwrapped, so a missing slab throws; its discount comes
            // from Utils.getDiscountPrice and is converted to Double for formatting.
            loyaltyItemBinding1.textBreakupFare.text = Utils.fareStringCreation(
                requireContext(),
                Utils.getDiscountPrice(Utils.getString(
                    requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB
                )!!).toDouble(),
                false, false, true
            )

            binding.includeOnwardBreakup.benefitView.addView(loyaltyItemBinding1.root)

            //return
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.isVisible = false
            // The return row is built even for one-way bookings; it stays out of sight because the
            // return card is made visible only when a second breakup arrives.
            binding.includeReturnBreakup.view2OneWay.isVisible = true

            loyaltyItemBinding2.textBreakupTitle.text =
                "${Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)} Discount"

            loyaltyItemBinding2.textBreakupFare.text = Utils.fareStringCreation(
                requireContext(),
                Utils.getDiscountPrice(Utils.getString(
                    requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB
                )!!).toDouble(),
                false, false, true
            )

            binding.includeReturnBreakup.benefitView.addView(loyaltyItemBinding2.root)
        } else {
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.isVisible = false
            binding.includeOnwardBreakup.view2OneWay.isVisible = false

            binding.includeReturnBreakup.LoyaltyTotalFareLayout.isVisible = false
            binding.includeReturnBreakup.view2OneWay.isVisible = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillOnwardDetails(response: FareBreakupAndStateResponse) {
        // Times come from the service's selectedJourney, while the flight number and airports come
        // from checkInViewModel.onwardJourney.
        binding.includeOnwardBreakup.txtDepTime.text =
            formatDate(checkInService.selectedJourney!!.designator.departure)
        binding.includeOnwardBreakup.txtArrvTime.text =
            formatDate(checkInService.selectedJourney!!.designator.arrival)
        checkInViewModel.onwardJourney?.let {
            binding.includeOnwardBreakup.txtBrkupFlightNo.text = getReturnFlightNo(it)
        }
        binding.includeOnwardBreakup.txtSource.text = checkInViewModel.onwardJourney?.designator?.origin
        binding.includeOnwardBreakup.txtDest.text = checkInViewModel.onwardJourney?.designator?.destination

        // Must come before the total below, because it sets priceValue, which the total reads.
        makeConvenienceFee(
            response, binding.includeOnwardBreakup.breakupItemConvenienceFee, 0
        )
        // Reads the first payment on the PNR; throws if there are no payments or no amounts.
        val payAmount = checkInViewModel.withPnrData.value?.data?.data?.payments?.get(0)?.amounts!!.amount

        // The change-fee exemption for both legs is decided by
        // searchFlightViewModel.screenType, with the same list of screen types.
        binding.includeOnwardBreakup.textTotalFare.text =
            when (searchFlightViewModel.screenType.toString()) {
                "ManageAddOns", "ManageSeat", "AddInfant" -> {
                    //change fee is not added, convenience fee is added
                    Utils.fareStringCreation(
                        requireContext(),
                        response.breakups[0].totalAddOns + response.breakups[0].totalFeeAndTaxes + response.breakups[0].totalPasengerFare + priceValue - response.breakups[0].totalLoyaltyDiscount
                    )
                }

                else -> {
                    //priceValue = convenience fee price
                    val changeFee = calculateOnwardChange()
                    // Each part is used at full precision for this comparison. priceValue
                    // must already hold this leg's convenience fee, which makeConvenienceFee sets
                    // above.
                    val totalPNRAmountActual =
                        response.breakups[0].totalAddOns + response.breakups[0].totalFeeAndTaxes + response.breakups[0].totalPasengerFare + priceValue + changeFee - response.breakups[0].totalLoyaltyDiscount
                    // The label shows the gap between what was already paid and the new total,
                    // whichever side is larger. With a total of 9000 and 10000 paid, it shows
                    // 1000; with 12000 and 10000 paid, it shows 2000. The comparison and the
                    // displayed figure both use the full Double values.
                    if (payAmount > totalPNRAmountActual) {
                        Utils.fareStringCreation(
                            requireContext(),
                            payAmount - totalPNRAmountActual
                        )
                    } else {
                        // This sum is the same as totalPNRAmountActual - payAmount, written out in
                        // full.
                        Utils.fareStringCreation(
                            requireContext(),
                            response.breakups[0].totalAddOns + response.breakups[0].totalFeeAndTaxes + response.breakups[0].totalPasengerFare + priceValue + changeFee - payAmount - response.breakups[0].totalLoyaltyDiscount
                        )
                    }
                }

            }

        binding.includeOnwardBreakup.breakupItemTotalfare.root.isVisible = true
        // Binds to the included total-fare row and shows the first PNR payment amount, the same
        // figure used in the difference above.
        makeTotalPaidAmount(binding.includeOnwardBreakup.breakupItemTotalfare.root)

        // Each helper appends rows to its container and clears nothing, so the rows are added once
        // per SUCCESS.
        makeAircraftFeeHeader(
            response, binding.includeOnwardBreakup.breakupItemAirfare, 0
        )
        makeAddOnsHeader(
            response, binding.includeOnwardBreakup.breakupItemAddons, 0
        )
        makeFeeAndTax(
            response, binding.includeOnwardBreakup.breakupItemFeeTax, 0
        )
    }

    /**
     * Mirrors fillOnwardDetails for breakups[1], except that origin and destination come from the
     * response rather than the journey.
     */
    @SuppressLint("SetTextI18n")
    private fun fillReturnDetails(response: FareBreakupAndStateResponse) {
        checkInViewModel.returnJourney?.designator?.departure
        binding.includeReturnBreakup.txtDepTime.text =
            formatDate(checkInViewModel.returnJourney?.designator?.departure.toString())
        binding.includeReturnBreakup.txtArrvTime.text =
            formatDate(checkInViewModel.returnJourney?.designator?.arrival.toString())
        checkInViewModel.returnJourney?.let {
            binding.includeReturnBreakup.txtBrkupFlightNo.text = getReturnFlightNo(it)
        }
        binding.includeReturnBreakup.txtSource.text = response.breakups[1].origin
        binding.includeReturnBreakup.txtDest.text = response.breakups[1].destination

        binding.includeReturnBreakup.breakupItemTotalfare.root.isVisible = true
        makeTotalPaidAmount(binding.includeReturnBreakup.breakupItemTotalfare.root)
        // Recomputes priceValue from the same passenger count and currency details, so the onward
        // fee is used again here.
        makeConvenienceFee(
            response, binding.includeReturnBreakup.breakupItemConvenienceFee, 1
        )
        val payAmount = checkInViewModel.withPnrData.value?.data?.data?.payments?.get(0)?.amounts!!.amount

        // Uses calculateReturnChange, so the change fee depends on the return date. With add-ons
        // 0, fees 800, fare 5000, fee 300, change 2500 and 10000 paid, the total is 8600 and the
        // label shows 1400.
        binding.includeReturnBreakup.textTotalFare.text =
            when (searchFlightViewModel.screenType.toString()) {
                "ManageAddOns", "ManageSeat", "AddInfant" -> {
                    //change fee is not added
                    Utils.fareStringCreation(
                        requireContext(),
                        response.breakups[1].totalAddOns + response.breakups[1].totalFeeAndTaxes + response.breakups[1].totalPasengerFare + priceValue - response.breakups[1].totalLoyaltyDiscount
                    )
                }

                else -> {
                    //priceValue = convenienceFee price
                    val changeFee = calculateReturnChange()
                    val totalPNRAmountActual =
                        response.breakups[1].totalAddOns + response.breakups[1].totalFeeAndTaxes + response.breakups[1].totalPasengerFare + priceValue + changeFee - response.breakups[1].totalLoyaltyDiscount
                    if (payAmount > totalPNRAmountActual) {
                        Utils.fareStringCreation(
                            requireContext(),
                            payAmount - totalPNRAmountActual
                        )
                    } else {
                        Utils.fareStringCreation(
                            requireContext(),
                            response.breakups[1].totalAddOns + response.breakups[1].totalFeeAndTaxes + response.breakups[1].totalPasengerFare + priceValue + changeFee - payAmount - response.breakups[1].totalLoyaltyDiscount
                        )
                    }
                }
            }

        makeAircraftFeeHeader(
            response, binding.includeReturnBreakup.breakupItemAirfare, 1
        )
        makeAddOnsHeader(
            response, binding.includeReturnBreakup.breakupItemAddons, 1
        )
        makeFeeAndTax(
            response, binding.includeReturnBreakup.breakupItemFeeTax, 1
        )
    }

    @SuppressLint("SetTextI18n")
    private fun getReturnFlightNo(returnSelectedFlight: Journey): String {
        // The carrier code is taken from the first segment only. One segment gives "XY 101"; two
        // give "XY 101,  202", with two spaces after each comma.
        var ret = if (returnSelectedFlight.segments.size < 2) {
            // A journey with no segments throws here.
            val designator = returnSelectedFlight.segments[0]
            designator.identifier.carrierCode + " " + designator.identifier.identifier
        } else {
            val designator = returnSelectedFlight.segments[0]
            designator.identifier.carrierCode + " " + designator.identifier.identifier + ", " + " " + returnSelectedFlight.segments[1].identifier.identifier
        }

        //for 2 stops 3 segments
        if (returnSelectedFlight.segments.size == 3) {
            val designator = returnSelectedFlight.segments[0]
            ret =
                designator.identifier.carrierCode + " " + designator.identifier.identifier + ", " + " " + returnSelectedFlight.segments[1].identifier.identifier + ", " + " " + returnSelectedFlight.segments[2].identifier.identifier
        }
        return ret
    }

    @SuppressLint("SetTextI18n")
    private fun makeTotalPaidAmount(boundView: View) {
        // Binds to a view that already exists in the layout, so it is filled in place rather than
        // added.
        val child = ItemFareBreakupBinding.bind(boundView)
        child.textItemTitle.text = "Total Paid Amount"
        // The force-unwrap below throws if the PNR data has no first payment amount.
        val payAmount = checkInViewModel.withPnrData.value?.data?.data?.payments?.get(0)?.amounts?.amount

        val text =
            Utils.fareStringCreation(
                requireContext(), payAmount!!
            )

        child.textPrice.text = text
    }

    @SuppressLint("SetTextI18n")
    private fun makeAircraftFeeHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?, boundView: LinearLayout, flightIndex: Int
    ) {
        // One row is added per passenger fare entry; a null response or list adds nothing, and an
        // index past the end of breakups throws.
        fareBreakupResponse?.breakups?.get(flightIndex)?.passengerFares?.let { pasFare ->
            for (response in pasFare) {
                val paragraph = LinearLayout(requireContext())
                paragraph.orientation = LinearLayout.HORIZONTAL
                val childParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                paragraph.layoutParams = childParams

                val item = TextView(requireContext())
                // Shows the count and service type name, e.g. "2 X Adult" for two entries of that
                // type.
                item.text = "${response.count} X ${(response.serviceTypeName)}"
                item.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                // Both TextViews wrap their content and split the spare width 1.5 to 0.5, so the
                // label takes three quarters of the extra space.
                val textParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.5f
                )
                item.layoutParams = textParams
                // Margins in LayoutParams are in pixels, so the spacing scales with screen
                // density.
                textParams.topMargin = 10
                textParams.marginStart = 20
                // Assigned again after the margins change, so the margin values are applied to the
                // view.
                item.layoutParams = textParams

                val price = TextView(requireContext())
                price.text = Utils.fareStringCreation(
                    requireContext(),
                    response.fare,
                )
                // Right-aligns the amount within its own width.
                price.gravity = Gravity.END
                price.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                val child = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                )
                child.topMargin = 10
                child.marginEnd = 20
                price.layoutParams = child

                paragraph.addView(item)
                paragraph.addView(price)
                boundView.addView(paragraph)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun makeAddOnsHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?, boundView: LinearLayout, flightIndex: Int
    ) {
        // Adds a single "Add Ons" row showing the leg's total add-ons, with 0.0 used when the
        // response or value is null.
        val paragraph = LinearLayout(requireContext())
        paragraph.orientation = LinearLayout.HORIZONTAL
        val childParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        paragraph.layoutParams = childParams

        val item = TextView(requireContext())
        item.text = "Add Ons"
        item.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        val textParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        item.layoutParams = textParams
        textParams.topMargin = 10
        textParams.marginStart = 20
        item.layoutParams = textParams

        val price = TextView(requireContext())
        // For the onward leg both branches format the same total, so the host activity makes no
        // difference here.
        if (flightIndex == 0) {
            price.apply {
                if (activity is SeatSelectionActivity)
                {
                    text = Utils.fareStringCreation(
                        requireContext(),
                        fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0,
                    )
                } else {
                    text = Utils.fareStringCreation(
                        requireContext(),
                        fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0,
                    )
                }
            }

        }

        // the return add-ons price is only shown in the seat selection flow
        if (flightIndex == 1) {
            // Outside SeatSelectionActivity the return row keeps an empty price text.
            if (activity is SeatSelectionActivity)
            {
                price.text = Utils.fareStringCreation(
                    requireContext(),
                    fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0,
                )
            }
        }

        price.gravity = Gravity.END
        price.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        val child = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.5f
        )
        child.topMargin = 10
        child.marginEnd = 20
        price.layoutParams = child

        paragraph.addView(item)
        paragraph.addView(price)
        boundView.addView(paragraph)
    }

    @SuppressLint("SetTextI18n")
    private fun makeFeeAndTax(
        fareBreakupResponse: FareBreakupAndStateResponse?, boundView: LinearLayout, flightIndex: Int
    ) {
        // One row per fee or tax entry, labelled with its service type name.
        fareBreakupResponse?.breakups?.get(flightIndex)?.feeAndTaxes?.let { fee ->
            for (response in fee) {
                val paragraph = LinearLayout(requireContext())
                paragraph.orientation = LinearLayout.HORIZONTAL
                val childParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                paragraph.layoutParams = childParams
                (paragraph.layoutParams as LinearLayout.LayoutParams).topMargin = 10

                val item = TextView(requireContext())
                item.text = response.serviceTypeName
                item.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                val textParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.5f
                )
                item.layoutParams = textParams
                textParams.topMargin = 10
                textParams.marginStart = 20
                item.layoutParams = textParams

                val price = TextView(requireContext())
                price.text = Utils.fareStringCreation(
                    requireContext(), response.fare
                )
                price.gravity = Gravity.END
                price.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                val child = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                )
                child.topMargin = 10
                child.marginEnd = 20
                price.layoutParams = child

                paragraph.addView(item)
                paragraph.addView(price)
                boundView.addView(paragraph)
            }
        }
    }


    /**
     * Adds one "Convenience Fee" row and sets priceValue as a side effect that both leg totals
     * depend on.
     */
    @SuppressLint("SetTextI18n")
    private fun makeConvenienceFee(
        fareBreakupResponse: FareBreakupAndStateResponse,
        boundView: LinearLayout,
        flightIndex: Int
    ) {
        val paragraph = LinearLayout(requireContext())
        paragraph.orientation = LinearLayout.HORIZONTAL
        val childParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        paragraph.layoutParams = childParams

        val item = TextView(requireContext())
        item.text = "Convenience Fee"
        item.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        val textParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        item.layoutParams = textParams
        textParams.topMargin = 10
        textParams.marginStart = 20
        item.layoutParams = textParams

        val price = TextView(requireContext())
        // The fee comes from the total passenger count and the currency details in the CMS model;
        // both are force-unwrapped and throw if not loaded.
        priceValue = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
            .toDouble()

        price.text = Utils.fareStringCreation(
            requireContext(),
           priceValue
        )
        price.gravity = Gravity.END
        price.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        val child = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.5f
        )
        child.topMargin = 10
        child.marginEnd = 20
        price.layoutParams = child

        paragraph.addView(item)
        paragraph.addView(price)
        boundView.addView(paragraph)
    }

    /**
     * Keeps only the time of day, e.g. an input ending in "T14:05:00" gives "14:05".
     */
    private fun formatDate(date: String): String {
        // Parsing throws ParseException if the text does not match the input pattern; text after
        // the seconds is ignored.
        val parsedDate = inputDateFormatter.parse(date)
        return outputDateFormatter.format(parsedDate!!)
    }


    private fun getTotalFare(response: FareBreakupAndStateResponse) {
        // This reads the first PNR payment and both legs' change fees.
        val payAmount = checkInViewModel.withPnrData.value?.data?.data?.payments?.get(0)?.amounts!!.amount
        val onward = calculateOnwardChange()
        val oTotalAddOns = response.breakups[0].totalAddOns
        val onwardFee = response.breakups[0].totalFeeAndTaxes
        val onwardFare = response.breakups[0].totalPasengerFare
        val loyalty = response.breakups[0].totalLoyaltyDiscount

        if (response.breakups.size > 1) {
            val rTotalAddOns = calculateReturnChange()
            val returnFlight = response.breakups[1].totalAddOns
            val returnFee = response.breakups[1].totalFeeAndTaxes
            val returnFare = response.breakups[1].totalPasengerFare
            val loyaltyTotal = response.breakups[1].totalLoyaltyDiscount
        }
    }

    /**
     * Returns a per-passenger change fee for the onward date. dayCount is today minus the flight
     * date in whole days, truncated toward zero, so a future flight gives a negative count.
     */
    private fun calculateOnwardChange(): Int {
        // This reads the current startDate value. If startDate has no value yet, the !! below
        // throws.
        val startDate: Date? = searchFlightViewModel.startDate.value?.time
        val today = Calendar.getInstance().timeInMillis

        // 1000 * 60 * 60 * 24 = 86,400,000 ms per day, which fits in an Int. A flight 3.5 days
        // ahead gives -3.
        val dayCount =
            ((today - Utils.getCalDateFormat(startDate!!).timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
        val newDate = -3

        // Four or more days ahead costs 2500 per passenger, e.g. 3 passengers 10 days out gives
        // 7500; exactly -3 gives 3000 per passenger; -2 up to any past date gives 0.
        return if (dayCount <= -4) {
            // The detailed passenger list must be loaded; a null value throws here.
            2500 * checkInViewModel.detailedPassengers.value?.size!!
        } else if (dayCount == newDate) {
            3000 * checkInViewModel.detailedPassengers.value?.size!!
        } else {
            0
        }
    }

    /**
     * Same fee rule as the onward leg, applied to the return date.
     */
    private fun calculateReturnChange(): Int {
        // As with the onward leg, this reads the current returnDate value.
        // endDate!! below fails when no return date has been set.
        val endDate: Date? = searchFlightViewModel.returnDate.value?.time
        val today = Calendar.getInstance().timeInMillis

        val dayCount =
            ((today - Utils.getCalDateFormat(endDate!!).timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
        val newDate = -3

        // Ten days before the return date with 2 passengers gives 5000; three days before gives
        // 6000.
        return if (dayCount <= -4) {
            2500 * checkInViewModel.detailedPassengers.value?.size!!
        } else if (dayCount == newDate) {
            3000 * checkInViewModel.detailedPassengers.value?.size!!
        } else {
            0
        }
    }
}
