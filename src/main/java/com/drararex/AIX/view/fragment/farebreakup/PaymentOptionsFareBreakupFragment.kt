/*
 * Shows the price summary for a booking: a fare breakup per leg, loyalty discount rows, a voucher
 * line, footer links and a payable total with an optional wallet split. onCreateView reads loyalty
 * preferences and registers listeners and observers on view models shared with the activity. It
 * then sets the voucher line and footer links, and schedules a session runnable that onDestroyView
 * removes. When fareBreakupAndState succeeds, the breakup rows are cleared and rebuilt for index 0
 * and, if there are two breakups, for index 1. When bookingPaymentAmount succeeds, the totals
 * already displayed are parsed back into numbers, the voucher is subtracted, and the result is
 * written as the payable total.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Every price the fragment shows is built from the fare breakup response plus values already set
 * in the shared view models during earlier booking steps.
 */
class PaymentOptionsFareBreakupFragment : Fragment() {
    /**
     * Both fields are filled from the arguments bundle in onCreate, under the same keys that
     * newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * sharedViewModel returns the activity-scoped instances, so stations, dates, selected flights
     * and passengers chosen on earlier screens can be read here.
     */
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    /**
     * formatDate parses with this full timestamp pattern and prints with the hour-minute pattern
     * below, so a value whose time part is 14:05:00 is shown as 14:05.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    private val cmsRepository: CmsRepository by inject()

    /**
     * Holds the convenience fee most recently computed by makeConvenienceFee. Each leg total adds
     * it, so it must be set before a total is written. The helpers that build rows declare local
     * TextViews with the same name, which is why makeConvenienceFee writes this.priceValue.
     */
    private var priceValue: Double = 0.00
    /**
     * Both station fields are set only by the origin and destination observers.
     */
    private var originStation: String? = null
    private var destStation: String? = null
    /**
     * Formats the start and return calendars into a short weekday, month and day label for the leg
     * headers.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")

    /**
     * Each fare type holds the selected flight's fare type enum name, or null when the observed
     * flight is null. The initial empty string also counts as a non-SME fare in the success
     * branch, so it decides which legs get loyalty rows.
     */
    var onwardFareType: String? = ""
    var returnFareType: String? = ""
    /**
     * All three are read from preferences in onCreateView. Only loyalCustomer is checked in the
     * shown code, against "Y", in loyaltyBenefit.
     */
    var loyalCustomer: String? = ""
    var slabNumber: String? = ""
    var slabName: String? = ""

    /**
     * The handler is bound to the main looper, so the timeout runnable runs on the UI thread. The
     * runnable is kept in a field so onDestroyView can remove it.
     */
    private val sessionHandler = Handler(Looper.getMainLooper())
    private var sessionTimeoutRunnable: Runnable? = null



    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PaymentOptionsFareBreakupFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }


    }
    /**
     * The binding getter asserts non-null, so binding may only be used after onCreateView has
     * assigned _binding.
     */
    private var _binding: FragmentPaymentBinding? = null
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both parameters stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Removing the pending runnable stops the timeout from firing after the view is gone. Clearing
     * the field prevents it from being removed twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sessionTimeoutRunnable?.let { sessionHandler.removeCallbacks(it) }
        sessionTimeoutRunnable = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container, and its root is returned
        // at the end. The toolbar call that follows casts the host to a nullable BookingActivity:
        // a null host skips the call, while a host of another type throws ClassCastException.
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)

        (activity as BookingActivity?)?.getToolBar(
            getString(
                R.string.price_summary
            )
        )
        // The loyalty preferences are read before setupViewModel registers the observers, so
        // loyaltyBenefit sees them when a fare breakup success arrives.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)

        // Listeners and observers are registered before the voucher, footer and timeout setup.
        // btnPay is hidden here unconditionally.
        setupListener()
        setupViewModel()
        binding.btnPay.visibility = View.GONE
        // A voucher is shown only when the shared voucher info has a reference code. A missing
        // amount is formatted as 0.0, and the third argument true is passed only for this voucher
        // price.
        if (bookingViewModel.voucherInfo.value?.referenceCode != null) {
            binding.voucherLayout.visibility = View.VISIBLE
            binding.textVoucherPrice.text = Utils.fareStringCreation(
                requireContext(),
                bookingViewModel.voucherInfo.value?.amount ?: 0.0,
                true
            )
        } else {
            // With no voucher, the price text is set to a bare "0" so the payment amount observer
            // can strip it and parse it as zero.
            binding.voucherLayout.visibility = View.GONE
            binding.textVoucherPrice.text = "0"
        }

        footerTextClick()

        // Logs a screen-view analytics event for this class, passing 1 as the last argument of the
        // bundle helper.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass,
                1
            )
        )

        // The wallet row is shown only in the BOOKING and SHOPPING_CART flows. The payment amount
        // observer hides it again when the checked option is not "TPM".
        if (AppState.navFlow == NavigationFlow.BOOKING || AppState.navFlow == NavigationFlow.SHOPPING_CART) {
            binding.clWalletBalance.visibility = View.VISIBLE
        }
        // The context is cast to Activity and checked for isFinishing, then isAdded is checked, so
        // no timeout is posted while the activity is closing or the fragment is detached.
        if (!(context as Activity).isFinishing) {
            getActivity()?.let {
                if (isAdded) {
                    // Show the session timeout dialog after 15 minutes
                    val timeoutRunnable = Runnable { Utils.sessionTimeOutDialog(it) }
                    sessionTimeoutRunnable = timeoutRunnable
                    // The delay is 15 × 60,000 = 900,000 milliseconds, computed as a Long because
                    // of the toLong on the inner product.
                    sessionHandler
                        .postDelayed(timeoutRunnable, 15 * (60 * 1000).toLong())
                }
            }
        }
        return binding.root
    }

    /**
     * Links phrases in the plain-text terms from CMS. The text is taken from a nested CMS model
     * path, and its HTML is converted to plain text. Each clickable span stores a URL under
     * cmsBaseUrl and a title in SearchFlightViewModel, then navigates to
     * guestTermsAndConditionFragment.
     */
    private fun footerTextClick() {
        val termsContent: String =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.tnc
        val spanTxt = SpannableString(Utils.htmlToPlainText(termsContent))
        // Prints the span length to standard output. It has no effect on the UI.
        println("SS==" + spanTxt.length)
        // The "Terms and Conditions" and "Terms of Use" spans open the same URL path and differ
        // only in the title they store.
        val termsCondition: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                searchFlightViewModel.webUrl = url
                searchFlightViewModel.webViewTitle = "Terms and Conditions"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            // Because super is not called, ClickableSpan's default link colour and underline are
            // never applied. Setting underline false keeps the text plain, and the orange
            // ForegroundColorSpan provides the colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false

            }
        }
        val termsOfUse: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                searchFlightViewModel.webUrl = url
                searchFlightViewModel.webViewTitle = "Terms of Use"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false

            }
        }
        val privacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/privacy-policy"
                searchFlightViewModel.webUrl = url
                searchFlightViewModel.webViewTitle = "Privacy Policy"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false

            }
        }
        // Each link covers its words where the terms text has them; words the text lacks get an
        // empty range at its start, so nothing is tinted or tappable for that link
        fun start(words: String) = spanTxt.indexOf(words).coerceAtLeast(0)
        // indexOf finds only the first occurrence, so a repeated phrase is linked once. For
        // example, in "Read Terms of Use." start is 5 and end is 5 + 12 = 17.
        fun end(words: String) = spanTxt.indexOf(words).let { if (it == -1) 0 else it + words.length }
        // The clickable span and the colour span for each phrase use the same range, so every
        // tappable word is also tinted.
        spanTxt.setSpan(termsCondition, start("Terms and Conditions"), end("Terms and Conditions"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            start("Terms and Conditions"),
            end("Terms and Conditions"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanTxt.setSpan(termsOfUse, start("Terms of Use"), end("Terms of Use"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            start("Terms of Use"),
            end("Terms of Use"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span covers the phrase "Privacy Statement" and opens the privacy-policy path, with
        // "Privacy Policy" as the stored title.
        spanTxt.setSpan(privacyPolicy, start("Privacy Statement"), end("Privacy Statement"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            start("Privacy Statement"),
            end("Privacy Statement"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is required for taps on ClickableSpan ranges to reach onClick.
        // Without it the text is coloured but not tappable.
        binding.txtBottomDesc1.movementMethod = LinkMovementMethod.getInstance()
        binding.txtBottomDesc1.text = spanTxt
    }


    /**
     * The dropdown icon pops this fragment off the navigation back stack. The info icon opens a
     * dialog through Utils.seatSelectDialog with a fixed title, message and icon.
     */
    private fun setupListener() {
        binding.imgFareDropDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findNavController().popBackStack()

            }
        })

        binding.imgAIG.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity?.let {

                    Utils.seatSelectDialog(
                        it,
                        "TATA AIG Insurance",
                        "Applicable for both journeys if travel date is within 30 days",
                        R.drawable.ic_group_info
                    )
                }
            }

        })
    }

    /**
     * Converts a full timestamp to hour and minute. SimpleDateFormat.parse throws ParseException
     * when the text does not start with the input pattern, which includes the empty string the
     * AddOn helpers return when no journey or designator is present.
     */
    private fun formatDate(dateString: String?): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }

    /**
     * Empties the eight row containers of both legs. Each fare success runs this before
     * rebuilding, so a repeated emission replaces the rows instead of appending copies. The
     * benefit rows are cleared separately, in loyaltyBenefit.
     */
    private fun clearBreakupRows() {
        listOf(
            binding.includeOnwardBreakup.breakupItemAirfare,
            binding.includeOnwardBreakup.breakupItemAddons,
            binding.includeOnwardBreakup.breakupItemFeeTax,
            binding.includeOnwardBreakup.breakupItemConvenienceFee,
            binding.includeReturnBreakup.breakupItemAirfare,
            binding.includeReturnBreakup.breakupItemAddons,
            binding.includeReturnBreakup.breakupItemFeeTax,
            binding.includeReturnBreakup.breakupItemConvenienceFee
        ).forEach { it.removeAllViews() }
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed with the view and registered again
     * on the next onCreateView.
     */
    private fun setupViewModel() {
        searchFlightViewModel.startDate.observe(viewLifecycleOwner, object : Observer<Calendar> {
            override fun onChanged(calendar: Calendar) {
                binding.includeOnwardBreakup.txtFlightDate.text =
                    dateFormatter.format(calendar.time)
            }
        })

        searchFlightViewModel.returnDate.observe(viewLifecycleOwner, object : Observer<Calendar> {
            override fun onChanged(calendar: Calendar) {
                binding.includeReturnBreakup.txtFlightDate.text =
                    dateFormatter.format(calendar.time)
            }
        })

        // The origin code goes to the onward source, to the return summary's destination and to
        // originStation. The destination observer below mirrors this for the opposite fields.
        searchFlightViewModel.origin.observe(viewLifecycleOwner, object : Observer<SourceResponse> {
            override fun onChanged(response: SourceResponse) {
                binding.includeOnwardBreakup.txtSource.text = response.stationCode
                binding.txtReturnTripDestination.text = response.stationCode
                originStation = response.stationCode
            }
        })

        searchFlightViewModel.destination.observe(viewLifecycleOwner,
            object : Observer<DestinationResponse> {
                override fun onChanged(response: DestinationResponse) {
                    binding.includeOnwardBreakup.txtDest.text = response.travelLocationCode
                    binding.txtReturnTripSource.text = response.travelLocationCode
                    destStation = response.travelLocationCode
                }
            })

        // This second observer on returnDate fills the return summary's date field, while the
        // earlier one fills the return breakup header. Both run on every change.
        searchFlightViewModel.returnDate.observe(viewLifecycleOwner, object : Observer<Calendar> {
            override fun onChanged(calendar: Calendar) {
                binding.txtReturnTripFlightDate.text =
                    dateFormatter.format(calendar.time)
            }
        })


        // This observer, like the date, station and fare-type observers, is tied to the view
        // lifecycle.
        searchFlightViewModel.selectedPassengers.observe(viewLifecycleOwner,
            object : Observer<SelectedPassengers> {
                override fun onChanged(passengers: SelectedPassengers) {
                    binding.txtReturnTripPassCount.text = passengers.totalCount.toString()
                }
            })

        // Only the fare type name is kept from each selected flight, for the loyalty leg choice in
        // the fare breakup success branch.
        searchFlightViewModel.onwardSelectedFlight.observe(viewLifecycleOwner,
            object : Observer<SelectedFlight> {
                override fun onChanged(flight: SelectedFlight?) {
                    onwardFareType = flight?.fareType?.name
                }
            })

        searchFlightViewModel.returnSelectedFlight.observe(viewLifecycleOwner,
            object : Observer<SelectedFlight> {
                override fun onChanged(flight: SelectedFlight?) {
                    returnFareType = flight?.fareType?.name
                }
            })


        // Drives the breakup section: LOADING shows the loader, SUCCESS rebuilds the rows, and
        // CODE and ERROR hide the loader and react to 401.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner,
            object : Observer<Resource<FareBreakupAndStateResponse>> {
                override fun onChanged(resource: Resource<FareBreakupAndStateResponse>) {
                    when (resource.status) {
                        Status.LOADING -> {
                            binding.loaderBreakup.root.visibility = View.VISIBLE

                        }

                        Status.SUCCESS -> {
                            binding.loaderBreakup.root.visibility = View.GONE

                            // Picks the legs that get loyalty rows. For example, onward "X" with a
                            // null return calls "Onward", and two non-SME values call "Both". When
                            // neither leg qualifies, loyaltyBenefit is not called at all.
                            if (onwardFareType != null && onwardFareType != "SME" &&
                                returnFareType != null && returnFareType != "SME") {
                              loyaltyBenefit("Both")
                            }
                            else if (onwardFareType != null && onwardFareType != "SME" ){
                                loyaltyBenefit("Onward")
                            }
                            else if (returnFareType != null && returnFareType != "SME"){
                                loyaltyBenefit("Return")
                            }

                            // Adds up every passenger fee whose code is "INSA" across all
                            // passengers in the response. For example, two passengers with an INSA
                            // fee of 300 each give 600 in textAIGPrice, while a sum of 0 hides
                            // aigLayout.
                            var additonalBaggagePrice = 0.0
                            for (i in resource.data?.passengers ?: emptyMap()) {
                                for (feeAndTaxe in i.value.fees) {
                                    if (feeAndTaxe.code == "INSA") {
                                        additonalBaggagePrice += feeAndTaxe.amount
                                    }
                                }
                            }
                            if (additonalBaggagePrice > 0) {
                                binding.aigLayout.visibility = View.VISIBLE
                                binding.textAIGPrice.text = Utils.fareStringCreation(
                                    requireContext(),
                                    additonalBaggagePrice
                                )
                            } else {
                                binding.aigLayout.visibility = View.GONE
                            }

                            // SUCCESS must carry data, because resource.data is asserted non-null.
                            // The return leg is filled and made visible only when the response has
                            // more than one breakup.
                            clearBreakupRows()
                            fillOnwardDetails(resource.data!!)

                            if (resource.data!!.breakups.size > 1) {
                                fillReturnDetails(resource.data!!)
                                binding.includeReturnBreakup.root.visibility = View.VISIBLE
                            }
                        }

                        // CODE and ERROR are handled the same way: the loader is hidden, and a 401
                        // code opens the session timeout dialog.
                        Status.CODE -> {
                            binding.loaderBreakup.root.visibility = View.GONE
                            if (resource.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }

                        Status.ERROR -> {
                            binding.loaderBreakup.root.visibility = View.GONE
                            if (resource.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }

                        else -> {

                        }
                    }
                }
            })

        bookingViewModel.bookingPaymentAmount.observe(
            viewLifecycleOwner
        ) { resource: Resource<PaymentAmountResponse> ->

            if (resource.status == Status.SUCCESS) {
                // The payable amount is rebuilt from the totals already written into the breakup
                // views, not from the response. So this relies on the fareBreakupAndState success
                // branch having filled those texts first. Both texts pass through
                // Utils.removeCurrencyCode and trim before conversion. The voucher text is "0"
                // when no voucher reference exists, so it still converts to a number.
                if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
                    var totalOnewayPrice =
                        binding.includeOnwardBreakup.textTotalFare.text.toString()
                    var totalOnewayPriceone = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.includeOnwardBreakup.textTotalFare.text.toString()
                    ).trim()
                    var totalvvocherPrice = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.textVoucherPrice.text.toString()
                    ).trim()
                    // An empty stripped total skips the update. For example, with a stripped
                    // onward total of 5000 and a voucher of 500, 4500 is passed to the wallet
                    // split or the plain total.
                    if (totalOnewayPriceone != "") {
                        var totalOnewayfareprice =
                            totalOnewayPriceone.toDouble() - totalvvocherPrice.toDouble()

                        // The checked value "TPM" selects the wallet split. Any other value hides
                        // the wallet row and writes the amount to both total fields.
                        if (searchFlightViewModel.checked == "TPM") {
                            setUpTotalAndWaller(totalOnewayfareprice)
                        } else {
                            binding.clWalletBalance.visibility = View.GONE
                            setTotalAmount(totalOnewayfareprice)
                        }
                    }
                } else if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                    // For a round trip both leg totals are added, but only when the onward total
                    // is non-empty. A missing return total counts as zero, and a missing onward
                    // total leaves the sum at 0.0. For example, 3000 + 2500 − a voucher of 500 =
                    // 5000.
                    var totalOnewayPriceone = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.includeOnwardBreakup.textTotalFare.text.toString()
                    ).trim()
                    var totalRoundwayPriceone = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.includeReturnBreakup.textTotalFare.text.toString()
                    ).trim()
                    var onwareTotal = 0.0
                    if (totalOnewayPriceone.isNotEmpty() && totalRoundwayPriceone.isEmpty()) {
                        onwareTotal += totalOnewayPriceone.toDouble()
                    } else if (totalOnewayPriceone.isNotEmpty() && totalRoundwayPriceone.isNotEmpty()) {
                        onwareTotal =
                            totalOnewayPriceone.toDouble() + totalRoundwayPriceone.toDouble()
                    }
                    var returnTotal = Utils.fareStringCreation(requireContext(), onwareTotal)
                    var totalvvocherPrice = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.textVoucherPrice.text.toString()
                    ).trim()
                    var totalRoundwayfareprice =
                        onwareTotal.toDouble() - totalvvocherPrice.toDouble()

                    if (searchFlightViewModel.checked == "TPM") {
                        setUpTotalAndWaller(totalRoundwayfareprice)
                    } else {
                        binding.clWalletBalance.visibility = View.GONE
                        setTotalAmount(totalRoundwayfareprice)
                    }
                }
            } else if (resource.code == 401) {
                // A non-success response with code 401 opens the session timeout dialog, but only
                // while the fragment is still added to an activity.
                activity?.let {
                    if (isAdded) Utils.sessionTimeOutDialog(it)
                }
            } else if (resource.status == Status.ERROR && resource.code == 401) {
                activity?.let {
                    if (isAdded) Utils.sessionTimeOutDialog(it)
                }
            }
        }


    }

    private fun setUpTotalAndWaller(totalFare: Double) {
        if (Utils.isUserLoggedIn(requireActivity())) {
            binding.clWalletBalance.visibility = View.VISIBLE
            val totalPoints = Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)
            val totalPoint = totalPoints?.toDouble() ?: 0.0
            if (totalFare >= totalPoint) {
                // toInt truncates the points, so 1200.5 points deduct only 1200 from the fare.
                val amount = totalPoint.toInt()
                val displayAmount = Utils.formatPrice(amount)
                binding.txtWalletPrice.text = displayAmount.toString()
                binding.txtBalancePrice.text =
                    Utils.fareStringCreation(requireContext(), (totalFare - amount))
                binding.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), (totalFare - amount))
            } else {
                // When the points exceed the fare, the truncated fare is shown as the wallet
                // amount and both balance and total become "0". For example, a fare of 800.75 with
                // 1200 points shows 800.
                val amount = totalFare.toInt()
                val displayAmount = Utils.formatPrice(amount)
                binding.txtWalletPrice.text = displayAmount.toString()
                binding.txtBalancePrice.text = "0"
                binding.textTotalFare.text = "0"
            }
        }
    }

    /**
     * Without a wallet split, the total and the balance show the same formatted amount.
     */
    private fun setTotalAmount(totalPrice: Double) {
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPrice)
        binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(), totalPrice)
    }

    /**
     * Rebuilds the loyalty discount rows for the requested legs ("Both", "Onward" or "Return").
     * Passengers of type EXTRASEAT and those with a null or empty slab name are skipped. Rows
     * appear only when login is enabled, loyalCustomer is "Y", the CurrencyCode preference equals
     * indianCurrencyCode and the JourneyType preference is "Domestic"; otherwise both legs'
     * loyalty layouts are hidden.
     */
    private fun loyaltyBenefit( journeyFareType: String) {
        var detailedPassengers = bookingViewModel.detailedPassengers.value
        val filteredResult =
            detailedPassengers?.filter { detailedPassenger ->
                val loyaltyID = detailedPassenger.loyaltySlabName
                detailedPassenger.passengerType != PassengerType.EXTRASEAT && !loyaltyID.isNullOrEmpty()
            }

        // Both benefit containers are emptied first, so each call replaces the rows instead of
        // adding to them, even for a leg that is not requested.
        binding.includeOnwardBreakup.benefitView.removeAllViews()
        binding.includeReturnBreakup.benefitView.removeAllViews()
        if (AAIAppHelper.isLoggedInEnabled && loyalCustomer == "Y") {

            if (Utils.getString(
                    requireContext(),
                    "CurrencyCode"
                ) == AAIAppHelper.indianCurrencyCode
            ) {
                if (Utils.getString(
                        requireContext(),
                        "JourneyType"
                    ) == "Domestic"
                ) {
                    // "Both" fills both legs with one row per eligible passenger. For example, two
                    // passengers in the same slab produce two identical rows on each leg. The
                    // filtered list is asserted non-null here, so detailedPassengers must already
                    // hold a value.
                    if (journeyFareType == "Both") {
                        binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility =
                            View.VISIBLE
                        binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE

                        if (filteredResult!!.size >0) {
                            for (i in filteredResult!!.indices) {
                                val benefititem = BenefitDiscountItemBinding.inflate(
                                    layoutInflater,
                                    binding.includeOnwardBreakup.benefitView, false
                                )
                                // Each row is titled with the slab name followed by " Discount".
                                // Its amount comes from Utils.getDiscountPrice for that slab name,
                                // converted to Double and formatted.
                                benefititem.textBreakupTitle.text =
                                    filteredResult[i].loyaltySlabName + " Discount"
                                benefititem.textBreakupFare.text = Utils.fareStringCreation(
                                    requireContext(),
                                    Utils.getDiscountPrice(filteredResult[i].loyaltySlabName!!)
                                        .toDouble()
                                )
                                binding.includeOnwardBreakup.benefitView.addView(benefititem.root)
                            }
                        }
                        binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility =
                            View.VISIBLE
                        binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE

                        if (filteredResult.size > 0) {
                            for (i in filteredResult.indices) {
                                val benefititem1 = BenefitDiscountItemBinding.inflate(
                                    layoutInflater,
                                    binding.includeReturnBreakup.benefitView, false
                                )
                                benefititem1.textBreakupTitle.text =
                                    filteredResult[i].loyaltySlabName + " Discount"
                                benefititem1.textBreakupFare.text = Utils.fareStringCreation(
                                    requireContext(),
                                    Utils.getDiscountPrice(filteredResult[i].loyaltySlabName!!)
                                        .toDouble()
                                )

                                binding.includeReturnBreakup.benefitView.addView(benefititem1.root)
                            }
                        }
                    }
                    else if (journeyFareType == "Onward") {
                        // "Onward" shows only the onward loyalty layout and leaves the return
                        // layout's visibility as it was.
                        binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility =
                            View.VISIBLE
                        binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE

                        if (filteredResult!!.size >0) {
                            for (i in filteredResult!!.indices) {
                                val benefititem = BenefitDiscountItemBinding.inflate(
                                    layoutInflater,
                                    binding.includeOnwardBreakup.benefitView, false
                                )
                                benefititem.textBreakupTitle.text =
                                    filteredResult[i].loyaltySlabName + " Discount"
                                benefititem.textBreakupFare.text = Utils.fareStringCreation(
                                    requireContext(),
                                    Utils.getDiscountPrice(filteredResult[i].loyaltySlabName!!)
                                        .toDouble()
                                )
                                binding.includeOnwardBreakup.benefitView.addView(benefititem.root)
                            }
                        }
                    }
                    else if (journeyFareType == "Return") {
                        binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility =
                            View.VISIBLE
                        binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE

                        if (filteredResult != null && filteredResult.size > 0) {
                            for (i in filteredResult.indices) {
                                val benefititem1 = BenefitDiscountItemBinding.inflate(
                                    layoutInflater,
                                    binding.includeReturnBreakup.benefitView, false
                                )
                                benefititem1.textBreakupTitle.text =
                                    filteredResult[i].loyaltySlabName + " Discount"
                                benefititem1.textBreakupFare.text = Utils.fareStringCreation(
                                    requireContext(),
                                    Utils.getDiscountPrice(filteredResult[i].loyaltySlabName!!)
                                        .toDouble()
                                )
                                binding.includeReturnBreakup.benefitView.addView(benefititem1.root)
                            }
                        }
                    }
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
        }else{
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE

            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
        }

    }

    /**
     * Fills the onward header and rows from breakup 0. Times and the flight number come from
     * bookingViewModel when an onward flight is selected in the search view model, and from the
     * add-on journey otherwise. makeConvenienceFee must run before the total, because the total
     * reads the priceValue field it sets.
     */
    private fun fillOnwardDetails(fareBreakupResponse: FareBreakupAndStateResponse) {
        if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            binding.includeOnwardBreakup.txtDepTime.text =
                formatDate(bookingViewModel.computeFlightDepartureTime(CalendarSelectionState.ONWARD))
            binding.includeOnwardBreakup.txtArrvTime.text =
                formatDate(bookingViewModel.computeFlightArrivalTime(CalendarSelectionState.ONWARD))
            binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                bookingViewModel.computeFlightNumber(CalendarSelectionState.ONWARD)
        } else {
            binding.includeOnwardBreakup.txtDepTime.text = formatDate(
                computeFlightDepartureTimeAddOn(
                    CalendarSelectionState.ONWARD
                )
            )
            binding.includeOnwardBreakup.txtArrvTime.text = formatDate(
                computeFlightArrivalTimeAddOn(
                    CalendarSelectionState.ONWARD
                )
            )
            binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                computeFlightNumber(CalendarSelectionState.ONWARD)
        }

        makeAircraftFeeHeader(
            fareBreakupResponse,
            binding.includeOnwardBreakup.breakupItemAirfare,
            0
        )
        makeAddOnsHeader(
            fareBreakupResponse,
            binding.includeOnwardBreakup.breakupItemAddons,
            0
        )
        makeFeeAndTax(
            fareBreakupResponse,
            binding.includeOnwardBreakup.breakupItemFeeTax,
            0
        )
        makeConvenienceFee(
            fareBreakupResponse,
            binding.includeOnwardBreakup.breakupItemConvenienceFee,
            0
        )
        // The onward total is add-ons + fees and taxes + passenger fare + convenience fee −
        // loyalty discount. For example, 500 + 800 + 4000 + 200 − 300 = 5200.
        binding.includeOnwardBreakup.textTotalFare.text =
            Utils.fareStringCreation(
                requireContext(),
                (fareBreakupResponse.breakups[0].totalAddOns + fareBreakupResponse.breakups[0].totalFeeAndTaxes + fareBreakupResponse.breakups[0].totalPasengerFare + priceValue - fareBreakupResponse.breakups[0].totalLoyaltyDiscount)
            )

    }

    /**
     * Fills the return leg from breakup 1 in the same way as the onward leg, so the caller must
     * ensure at least two breakups exist. The return source and destination are taken from breakup
     * 1, not from the station observers.
     */
    private fun fillReturnDetails(fareBreakupResponse: FareBreakupAndStateResponse) {
        if (searchFlightViewModel.returnSelectedFlight.value != null) {
            binding.includeReturnBreakup.txtDepTime.text =
                formatDate(bookingViewModel.computeFlightDepartureTime(CalendarSelectionState.RETURN))
            binding.includeReturnBreakup.txtArrvTime.text =
                formatDate(bookingViewModel.computeFlightArrivalTime(CalendarSelectionState.RETURN))
            binding.includeReturnBreakup.txtBrkupFlightNo.text =
                bookingViewModel.computeFlightNumber(CalendarSelectionState.RETURN)


        } else {
            binding.includeReturnBreakup.txtDepTime.text = formatDate(
                computeFlightDepartureTimeAddOn(
                    CalendarSelectionState.RETURN
                )
            )
            binding.includeReturnBreakup.txtArrvTime.text = formatDate(
                computeFlightArrivalTimeAddOn(
                    CalendarSelectionState.RETURN
                )
            )
            binding.includeReturnBreakup.txtBrkupFlightNo.text =
                computeFlightNumber(CalendarSelectionState.RETURN)

        }
        binding.includeReturnBreakup.txtSource.text =
            fareBreakupResponse.breakups[1].origin

        binding.includeReturnBreakup.txtDest.text =
            fareBreakupResponse.breakups[1].destination



        makeAircraftFeeHeader(
            fareBreakupResponse,
            binding.includeReturnBreakup.breakupItemAirfare,
            1
        )
        makeAddOnsHeader(
            fareBreakupResponse,
            binding.includeReturnBreakup.breakupItemAddons,
            1
        )
        makeFeeAndTax(
            fareBreakupResponse,
            binding.includeReturnBreakup.breakupItemFeeTax,
            1
        )
        makeConvenienceFee(
            fareBreakupResponse,
            binding.includeReturnBreakup.breakupItemConvenienceFee,
            1
        )
        // The return total uses the same formula on breakups[1], with the convenience fee that
        // makeConvenienceFee just stored for the return leg.
        binding.includeReturnBreakup.textTotalFare.text =
            Utils.fareStringCreation(
                requireContext(),
                (fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare + priceValue - fareBreakupResponse.breakups[1].totalLoyaltyDiscount)
            )


    }

    /**
     * Returns the raw departure timestamp of the add-on journey for the given leg, or an empty
     * string when the journey or its designator is missing.
     */
    fun computeFlightDepartureTimeAddOn(journeyState: CalendarSelectionState): String {
        val addOns = addOnsViewModel
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                addOns.selectedOnwardJourney?.designator?.departure ?: ""
            }

            CalendarSelectionState.RETURN -> {
                addOns.selectedReturnJourney?.designator?.departure ?: ""
            }

        }
    }

    /**
     * Does the same as the departure helper, using the designator's arrival timestamp.
     */
    fun computeFlightArrivalTimeAddOn(journeyState: CalendarSelectionState): String {
        val addOns = addOnsViewModel
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                addOns.selectedOnwardJourney?.designator?.arrival ?: ""
            }

            CalendarSelectionState.RETURN -> {
                addOns.selectedReturnJourney?.designator?.arrival ?: ""
            }

        }
    }

    /**
     * Dispatches to the onward or return flight number builder. The when covers both enum values,
     * so no default branch is needed.
     */
    fun computeFlightNumber(journeyState: CalendarSelectionState): String {

        return when (journeyState) {

            CalendarSelectionState.ONWARD -> {

                getOnwardFlightNo()
            }

            CalendarSelectionState.RETURN -> {
                getReturnFlightNo()
            }
        }
    }
    /**
     * Builds the onward flight number text from the add-on journey's segments. It asserts the
     * segments are non-null and reads index 0, so the journey needs at least one segment. Only the
     * first number carries the carrier code: one segment gives "AB 101", two give "AB 101, 202",
     * and three list all three numbers.
     */
    private fun getOnwardFlightNo(): String {
        val selected = addOnsViewModel.selectedOnwardJourney?.segments!!
        val first = selected[0].identifier
        // A journey with four or more segments falls to the else branch, which lists only the
        // first two numbers.
        return when {
            selected.size == 3 ->
                "${first?.carrierCode} ${first?.identifier}, ${selected[1].identifier?.identifier}, ${selected[2].identifier?.identifier}"
            selected.size < 2 ->
                "${first?.carrierCode} ${first?.identifier}"
            else ->
                "${first?.carrierCode} ${first?.identifier}, ${selected[1].identifier?.identifier}"
        }
    }

    /**
     * Uses the same segment-count rules as the onward builder, but separates later numbers with a
     * comma and two spaces. A missing journey is treated as an empty segment list.
     */
    private fun getReturnFlightNo(): String {
        val selected = addOnsViewModel.selectedReturnJourney?.segments ?: emptyList()
        val first = addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier
        return when {
            selected.size == 3 ->
                "${first?.carrierCode} ${first?.identifier},  ${selected[1].identifier?.identifier},  ${selected[2].identifier?.identifier}"
            selected.size < 2 ->
                "${first?.carrierCode} ${first?.identifier}"
            else ->
                "${first?.carrierCode} ${first?.identifier},  ${selected[1].identifier?.identifier}"
        }
    }


    /**
     * Adds one horizontal row per passenger fare in the chosen breakup. Each row has a name on the
     * left and a formatted fare on the right. Indexing with flightIndex throws
     * IndexOutOfBoundsException when the response has fewer breakups.
     */
    private fun makeAircraftFeeHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {
        fareBreakupResponse?.breakups?.let {
            it[flightIndex]?.let { breakup ->

                breakup.passengerFares?.let {
                    for (i in it.indices) {
                        val layout = LinearLayout(requireContext())
                        layout.orientation = LinearLayout.HORIZONTAL
                        layout.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        val titleView = TextView(requireContext())
                        // A count of 1 shows only the service type name. Any other count is
                        // appended, so a count of 2 reads "<name> X 2".
                        if (it[i].count == 1) {
                            titleView.text = it[i].serviceTypeName
                        } else {
                            titleView.text = "${it[i].serviceTypeName} X ${it[i].count}"
                        }

                        titleView.setTextAppearance(R.style.montserrat_medium_color_black_size14)

                        // Weights of 1.5 and 0.5 share the row's spare width 3:1 between name and
                        // price. The margins are in pixels, not dp.
                        titleView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                        ).apply {
                            topMargin = 10
                            marginStart = 20
                        }
                        // This local TextView shadows the priceValue field. The field is not
                        // touched here.
                        val priceValue = TextView(requireContext())
                        priceValue.text = Utils.fareStringCreation(
                            requireContext(),
                            it[i].fare
                        )
                        priceValue.gravity = Gravity.END
                        priceValue.setTextAppearance(R.style.montserrat_medium_color_black_size14)
                        priceValue.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                        ).apply {
                            topMargin = 10
                            marginEnd = 20
                        }
                        layout.addView(titleView)
                        layout.addView(priceValue)
                        boundView.addView(layout)
                    }
                }


            }
        }
    }

    /**
     * Always adds a single "Add Ons" row. For leg 0 the price is totalAddOns, and both activity
     * branches set the same value. For leg 1 the price is set only when the host is a
     * SeatSelectionActivity; otherwise the price text stays empty.
     */
    private fun makeAddOnsHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {

        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.HORIZONTAL
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val titleView = TextView(requireContext())
        titleView.text = "Add Ons"
        titleView.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        titleView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
        ).apply {
            topMargin = 10
            marginStart = 20

        }
        val priceValue = TextView(requireContext())
        if (flightIndex == 0) {
            if (activity is SeatSelectionActivity) {
                priceValue.text = Utils.fareStringCreation(
                    requireContext(),
                    (fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
                )
            } else {
                priceValue.text = Utils.fareStringCreation(
                    requireContext(),
                    (fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
                )
            }
        }
        if (flightIndex == 1) {
            if (activity is SeatSelectionActivity) {
                priceValue.text = Utils.fareStringCreation(
                    requireContext(),
                    (fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
                )
            }
        }
        priceValue.gravity = Gravity.END
        priceValue.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        priceValue.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
        ).apply {
            topMargin = 10
            marginEnd = 20
        }

        layout.addView(titleView)
        layout.addView(priceValue)

        boundView.addView(layout)


    }

    /**
     * Adds one row per fee or tax entry in the chosen breakup. The name uses the grey 6D6E71 text
     * style and the price the black style. The row itself gets a top margin of 10 px on top of the
     * title's own margin.
     */
    private fun makeFeeAndTax(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {

        fareBreakupResponse?.breakups?.let {
            it[flightIndex]?.let { breakup ->

                breakup.feeAndTaxes?.let {
                    for (i in it.indices) {
                        val layout = LinearLayout(requireContext())
                        layout.orientation = LinearLayout.HORIZONTAL
                        layout.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = 10 }
                        val titleView = TextView(requireContext())
                        titleView.text = it[i].serviceTypeName
                        titleView.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size14)
                        titleView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                        ).apply {
                            topMargin = 10
                            marginStart = 20
                        }
                        val priceValue = TextView(requireContext())
                        priceValue.text = Utils.fareStringCreation(
                            requireContext(),
                            it[i].fare
                        )
                        priceValue.gravity = Gravity.END
                        priceValue.setTextAppearance(R.style.montserrat_medium_color_black_size14)
                        priceValue.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                        ).apply {
                            topMargin = 10
                            marginEnd = 20
                        }
                        layout.addView(titleView)
                        layout.addView(priceValue)
                        boundView.addView(layout)
                    }
                }

            }

        }
    }

    /**
     * Adds the single convenience fee row for a leg and stores the fee in the priceValue field
     * that the leg total adds. The fee is computed on every call from the selected passenger
     * count, which is asserted non-null, and from the currency details in the CMS home model,
     * which is asserted non-null. Both legs therefore get the same fee.
     */
    private fun makeConvenienceFee(
        fareBreakupResponse: FareBreakupAndStateResponse,
        boundView: LinearLayout, flightIndex: Int
    ) {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.HORIZONTAL
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val titleView = TextView(requireContext())
        titleView.text = "Convenience Fee"
        titleView.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        titleView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
        ).apply {
            topMargin = 10
            marginStart = 20

        }
        val priceValue = TextView(requireContext())
        val currencyConvFee = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        priceValue.text = Utils.fareStringCreation(
            requireContext(),
            currencyConvFee
        )
        // The fee must be assigned to the field before the caller writes the leg total; otherwise
        // the total uses the fee from the previous leg or response.
        this.priceValue = currencyConvFee
        priceValue.gravity = Gravity.END
        priceValue.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        priceValue.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
        ).apply {
            topMargin = 10
            marginEnd = 20
        }

        layout.addView(titleView)
        layout.addView(priceValue)

        boundView.addView(layout)


    }
}
