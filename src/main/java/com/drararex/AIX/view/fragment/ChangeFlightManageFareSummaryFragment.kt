/*
 * Shows the price summary that comes before payment for a changed flight, or for add-ons or seats
 * bought on an existing booking. onCreateView arms a session-timeout dialog, logs a screen view,
 * reads loyalty values from stored preferences and, in the three payment flows, builds a footer
 * with links. onViewCreated then requests the fare breakup and the payment amounts through shared
 * view models and observes the LiveData results. Those results fill an onward card and, when a
 * second breakup exists, a return card, with rows built in code for each breakup index. The label
 * that setupListeners gives the Pay button later decides whether the amount observer enables the
 * button and where a tap navigates.
 */
package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.databinding.ItemFareBreakupBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.text.SimpleDateFormat

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeFlightManageFareSummaryFragment : Fragment() {
    /**
     * Backing field for binding. It is set in onCreateView and nulled in onDestroyView, so view
     * objects are not held after the view is gone.
     */
    private var _binding: FragmentPaymentBinding? = null
    /**
     * Bound to the main looper so the timeout dialog runs on the UI thread; onDestroyView removes
     * the pending callback from this same handler.
     */
    private val sessionTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps a reference to the posted runnable so that onDestroyView can remove exactly that
     * callback; it is null before the view is created and after it is destroyed.
     */
    private var sessionTimeoutRunnable: Runnable? = null
    private val checkInViewModel: CheckInViewModel by sharedViewModel()

    private val bookingViewModel: BookingViewModel by sharedViewModel()

    /**
     * Built in onViewCreated around the shared check-in view model, so it is null until the view
     * exists.
     */
    private var checkInService: CheckInService? = null

    private val cmsRepository: CmsRepository by inject() // Koin injection


    val args by navArgs<CheckInPaymentsFragmentArgs>()

    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    /**
     * Holds the convenience fee from the most recent makeConvenienceFee call, and that value is
     * added into each card's total. It starts at 0.0, so a total computed before any fee row is
     * built would leave the fee out.
     */
    private var priceValue: Double = 0.0


    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    /**
     * Parses journey timestamps in a fixed local format with no zone suffix; formatDate turns the
     * result into an hour and minute string.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")
    /**
     * Formats the dates that the search view model emits for the onward and return cards, giving
     * short weekday, month and day text.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")

    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * The next five properties are loyalty and fare state. The first three are read from
     * preferences in onCreateView, and the two fare types are read from PNR data in
     * setupViewModel. loyaltyBenefit compares loyalCustomer against "Y".
     */
    var slabNumber: String? = ""
    var slabName: String? = ""
    var onwardFareType: String? = ""
    var returnFareType: String? = ""
    var loyalCustomer: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.getToolBar(getString(com.drararex.AIX.R.string.price_summary))
        // The dialog fires 15 * 60 * 1000 = 900000 ms after the view is created, on the main
        // looper, unless the view is destroyed first. It captures the activity, not the fragment.
        activity?.let { activity ->
            // Session timeout after 15 minutes
            val runnable = Runnable {
                Utils.sessionTimeOutDialog(activity)
            }
            sessionTimeoutRunnable = runnable
            sessionTimeoutHandler.postDelayed(runnable, 15 * 60 * 1000)
        }
        // Gives the fare label its pay text before any amounts arrive; the amount text is filled
        // later by the observers in setupViewModel.
        binding.labelFare.text = getString(R.string.pay)
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 2)
        )
        // These preferences are read again each time the view is created, so a change to loyalty
        // status takes effect on the next visit to this screen.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)
        // The links footer is only built in these three payment flows; in any other flow
        // txtBottomDesc1 keeps its layout text.
        if (AppState.navFlow == NavigationFlow.CHANGE_FLIGHT_PAYMENTS || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS_PAYMENTS || AppState.navFlow == NavigationFlow.MANAGE_SEATS_PAYMENTS) {
            footerTextClick()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback before the binding is cleared keeps the timeout dialog from
        // appearing after the user has left this screen.
        sessionTimeoutRunnable?.let { sessionTimeoutHandler.removeCallbacks(it) }
        sessionTimeoutRunnable = null
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The service wraps the same shared CheckInViewModel that the observers below read from.
        checkInService = CheckInServiceImpl(checkInViewModel)
        binding.clWalletBalance.visibility = View.GONE
        // Requests start before the observers are attached. LiveData only delivers once the view
        // lifecycle reaches STARTED, which is after this method returns, so the observers see the
        // latest state, and setupListeners has already set the button label by then.
        fetchPaymentInfo()
        setupViewModel()
        setupListeners()

    }


    /**
     * Applies three ClickableSpans and three colour spans at fixed character offsets in the
     * usage_drararex string. The links only line up with that exact text, so editing or
     * translating the resource moves them. A string shorter than 134 characters makes setSpan
     * throw IndexOutOfBoundsException. Each link stores its page URL in
     * searchFlightViewModel.webUrl and then navigates, so the URL has to be set before navigate
     * runs.
     */
    private fun footerTextClick() {
        Utils.htmlToPlainText(cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.tnc)
        val spannable1 = SpannableString(getString(R.string.usage_drararex))
        // Guest terms and conditions
        val clickableSpan1 = object : ClickableSpan() {
            // The first link goes to guestTermsAndConditionFragment; the second and third links
            // both go to mainActivityTermsAndConditionFragment and differ only in the URL they
            // store.
            override fun onClick(widget: View) {
                // Handle the click event for the first link
                val url = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                searchFlightViewModel.webUrl = url
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super is not called here, so the span does not apply the link colour and the
                // text keeps the TextView colour. The ForegroundColorSpans set below supply the
                // highlight instead.
                ds.isUnderlineText = false // Remove underline
            }
        }

        // Terms & Conditions
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle the click event for the second link
                val url = AAIAppHelper.cmsBaseUrl + "/tnc"
                searchFlightViewModel.webUrl = url
                findNavController().navigate(R.id.mainActivityTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // Remove underline
            }
        }

        // Privacy Policy
        val clickableSpan3 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle the click event for the third link
                val url = AAIAppHelper.cmsBaseUrl + "/privacy-policy"

                searchFlightViewModel.webUrl = url
                findNavController().navigate(R.id.mainActivityTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // Remove underline
            }
        }

        // Apply the ClickableSpans to the Spannable

        spannable1.setSpan(clickableSpan2, 89, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each clickable range gets a matching colour span, because the updateDrawState overrides
        // leave the link text uncoloured.
        spannable1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")), 89, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable1.setSpan(clickableSpan1, 110, 121, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")), 110, 122, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable1.setSpan(clickableSpan3, 127, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")), 127, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // taps on the links would do nothing.
        binding.txtBottomDesc1.movementMethod = LinkMovementMethod.getInstance()

        // Set the text to the TextView
        binding.txtBottomDesc1.text = spannable1
    }

    /**
     * All three requests are keyed by the same navToken. Results reach this screen through
     * fareBreakupAndState and bookingPaymentAmountV2, which setupViewModel observes.
     */
    private fun fetchPaymentInfo() {
        checkInViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
        bookingViewModel.fetchPaymentAmount(checkInViewModel.navToken)
        checkInViewModel.fetchPaymentAmountV2(checkInViewModel.navToken)
    }

    /**
     * Fills the static route and date fields from the PNR data, then registers observers that fill
     * the cards, the insurance row and the payable total as results arrive. It requires
     * withPnrData, its first journey and onwardJourney to be present; otherwise the !! operators
     * throw.
     */
    private fun setupViewModel() {
        val json = checkInViewModel.withPnrData.value

        // The productClass of the first fare on the first segment of each journey decides that
        // journey's fare type; loyaltyBenefit treats "SME" and null as not eligible.
        onwardFareType = json?.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass
        if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size ?: 0) > 1) {
            returnFareType =
                json?.data?.data?.journeys?.get(1)?.segments?.get(0)?.fares?.get(0)?.productClass
        }

        // Placeholder route from onwardJourney. fillOnwardDetails later replaces it with the
        // origin and destination of the first fare breakup.
        binding.includeOnwardBreakup.txtSource.text =
            checkInViewModel.onwardJourney!!.designator.origin
        binding.includeOnwardBreakup.txtDest.text =
            checkInViewModel.onwardJourney!!.designator.destination

        binding.includeOnwardBreakup.txtFlightDate.text = Utils.formatViewableDateFromString(
            json!!.data!!.data!!.journeys!![0].designator.departure
        )
        // Only round trips read a second journey from the PNR for the return card's date.
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            binding.includeReturnBreakup.txtFlightDate.text = Utils.formatViewableDateFromString(
                json.data!!.data!!.journeys!![1].designator.departure
            )
        }

        // When startDate or returnDate holds a value, its emission overwrites the PNR-derived date
        // set just above, because the observer delivers after this method returns.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner) { startDate ->
            binding.includeOnwardBreakup.txtFlightDate.text = dateFormatter.format(startDate.time)
        }

        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) { returnDate ->
            binding.includeReturnBreakup.txtFlightDate.text = dateFormatter.format(returnDate.time)
        }

        checkInViewModel.fareBreakupAndState.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    binding.loaderBreakup.root.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderBreakup.root.visibility = View.GONE
                    // Picks which cards get a loyalty discount row. If the onward fare type is
                    // non-null and not "SME" and the return fare type is "SME", the second branch
                    // calls loyaltyBenefit("Onward"). If neither type qualifies, no call is made
                    // and the loyalty layouts keep their layout state.
                    if (onwardFareType != null && onwardFareType != "SME" && returnFareType != null && returnFareType != "SME") {
                        loyaltyBenefit("Both")
                    } else if (onwardFareType != null && onwardFareType != "SME") {
                        loyaltyBenefit("Onward")
                    } else if (returnFareType != null && returnFareType != "SME") {
                        loyaltyBenefit("Return")
                    }
                    // Sums every fee coded "INSA" across all passengers. For example, two
                    // passengers each carrying an INSA fee of 199.0 give 398.0, which is shown in
                    // the insurance row. A total of 0.0, including the case where no passengers
                    // are present, hides the row.
                    var totalServiceCharge: Double = 0.0
                    resource.data?.passengers?.forEach { passengerEntry ->
                        for (breakup in passengerEntry.value.fees) {
                            if (breakup.code == "INSA") {
                                totalServiceCharge += breakup.amount
                            }
                        }
                    }
                    if (totalServiceCharge > 0.0) {
                        binding.aigLayout.visibility = View.VISIBLE
                        binding.textAIGPrice.text = Utils.fareStringCreation(requireContext(),
                            totalServiceCharge)
                    } else {
                        binding.aigLayout.visibility = View.GONE
                    }
                    // Both resource.data and the search state must be non-null here, or the !!
                    // operators throw inside the observer.
                    fillOnwardDetails(resource.data!!, checkInViewModel.getSearchState().value!!)
                    // Index 1 of breakups is the return leg, so the return card is shown only when
                    // at least two breakups come back. With a single breakup the card keeps its
                    // layout visibility.
                    if (resource.data!!.breakups.size > 1) {
                        fillReturnDetails(resource.data)
                        binding.includeReturnBreakup.root.visibility = View.VISIBLE
                    }
                }

                // Only 401 is acted on. Other codes and errors hide the loader and leave the
                // previous content in place.
                Status.CODE -> {
                    // Any CODE result hides the loader. Only a 401 opens the session-timeout
                    // dialog, built from the hosting activity.
                    binding.loaderBreakup.root.visibility = View.GONE
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> {
                    // Handle error
                    binding.loaderBreakup.root.visibility = View.GONE
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
            }

        }


        // Sets the payable balance once the payment amount succeeds. Enabling the button here
        // depends on the label being "Pay", which setupListeners sets only for the three payment
        // flows; other flows already enable the button there.
        checkInViewModel.bookingPaymentAmountV2.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.SUCCESS && binding.btnPay.text == "Pay") {
                binding.btnPay.isEnabled = true
                binding.btnPay.setBackgroundResource(R.drawable.rounded_border)
                binding.btnPay.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(), R.color.light_orange_FF6423)
            }
            when (resource.status) {

                Status.SUCCESS -> {
                    // The pending removal selections are cleared on every successful amount. The
                    // same formatted balanceDue goes into both total fields and is stored on the
                    // view model as paymentFare. A missing breakdown or balanceDue throws at the
                    // !! operator.
                    addOnsViewModel.removalSelections.clear()
                    binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),
                        resource.data?.breakdown?.balanceDue!!).toString()
                    binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(),
                        resource.data?.breakdown?.balanceDue!!).toString()
                    checkInViewModel.paymentFare = binding.txtBalancePrice.text.toString()
                }

                Status.CODE -> {
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> {
                    // Handle error
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {
                }
            }
        }
    }

    private fun setupListeners() {
        // In these three flows the button is labelled "Pay" and left for the amount observer to
        // enable; every other flow gets an enabled "Continue" button right away.
        if (AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS_PAYMENTS || AppState.navFlow == NavigationFlow.MANAGE_SEATS_PAYMENTS || AppState.navFlow == NavigationFlow.CHANGE_FLIGHT_PAYMENTS) {

            binding.btnPay.text = "Pay"
        } else {
            binding.btnPay.isEnabled = true
            binding.btnPay.setBackgroundResource(R.drawable.rectangle_orange_border)
            binding.btnPay.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.light_orange_FF6423)
            binding.btnPay.text = "Continue"
        }
        // Opens an informational dialog about the insurance fee row; it takes no action on the
        // booking.
        binding.imgAIG.setOnClickListener {
            activity?.let {
                Utils.seatSelectDialog(
                    it,
                    "TATA AIG Insurance",
                    "Applicable for both journeys if travel date is within 30 days",
                    R.drawable.ic_group_info
                )
            }
        }
        // In ADD_INFANT the tap always goes to payment options. Otherwise "Pay" first pops this
        // screen, so that Back from payment options skips the summary, and "Continue" only pops
        // back.
        binding.btnPay.setOnClickListener {

            if (AppState.navFlow == NavigationFlow.ADD_INFANT) {
                findNavController().navigate(R.id.managePaymentOptionFragment)
            } else {
                if (binding.btnPay.text == "Pay") {
                    findNavController().popBackStack()
                    findNavController().navigate(R.id.managePaymentOptionFragment)
                } else {
                    findNavController().popBackStack()

                }
            }
        }
        // The label set above drives the fare drop-down icon: hidden for "Pay" and shown for
        // "Continue". Tapping the icon returns to the previous screen.
        if (binding.btnPay.text.toString() == "Pay") {
            binding.imgFareDropDown.visibility = View.GONE
        } else {
            binding.imgFareDropDown.visibility = View.VISIBLE
        }

        binding.imgFareDropDown.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Adds a loyalty discount row to the onward card, the return card or both. This only happens
     * when login is enabled, loyalCustomer is "Y", the stored currency code equals the Indian
     * currency code and the stored journey type is "Domestic"; otherwise every loyalty layout on
     * both cards is hidden. Each row is inflated without attaching and then added to benefitView.
     * Its title is the stored slab name plus " Discount", and its amount is getDiscountPrice of
     * that slab, formatted with a leading dash.
     */
    private fun loyaltyBenefit(journeyFareType: String) {
        if (AAIAppHelper.isLoggedInEnabled && loyalCustomer == "Y" && Utils.getString(
                requireContext(),
                "CurrencyCode"
            ) == AAIAppHelper.indianCurrencyCode && Utils.getString(
                requireContext(),
                "JourneyType"
            ) == "Domestic"
        ) {
            if (journeyFareType == "Both") {
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                val bindingOneWay = BenefitDiscountItemBinding.inflate(
                    layoutInflater,
                    binding.includeOnwardBreakup.benefitView,
                    false
                )
                val bindingReturn = BenefitDiscountItemBinding.inflate(
                    layoutInflater,
                    binding.includeReturnBreakup.benefitView,
                    false
                )
                bindingOneWay.textBreakupTitle.text =
                    Utils.getString(
                        requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB
                    ) + " Discount"
                // The slab preference is read again rather than taken from slabName, and the !!
                // throws if that preference is missing.
                bindingOneWay.textBreakupFare.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(
                            Utils.getString(requireContext(), (AAIAppHelper.LOYAL_CUSTOMER_SLAB))!!
                        )
                            .toDouble(),
                        startDashWithoutSpace = true
                    )
                binding.includeOnwardBreakup.benefitView.addView(bindingOneWay.root)
                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                bindingReturn.textBreakupTitle.text =
                    Utils.getString(
                        requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB
                    ) + " Discount"
                bindingReturn.textBreakupFare.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(
                            Utils.getString(
                                requireContext(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB
                            )!!
                        ).toDouble(),
                        startDashWithoutSpace = true
                    )

                binding.includeReturnBreakup.benefitView.addView(bindingReturn.root)
            } else if (journeyFareType == "Onward") {
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                val bindingOneWay = BenefitDiscountItemBinding.inflate(
                    layoutInflater,
                    binding.includeOnwardBreakup.benefitView,
                    false
                )
                bindingOneWay.textBreakupTitle.text =
                    Utils.getString(
                        requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB
                    ) + " Discount"
                bindingOneWay.textBreakupFare.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(
                            Utils.getString(
                                requireContext(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB
                            )!!
                        )
                            .toDouble(),
                        startDashWithoutSpace = true
                    )
                binding.includeOnwardBreakup.benefitView.addView(bindingOneWay.root)
            } else if (journeyFareType == "Return") {
                // The return-only branch touches only the return card and leaves the onward
                // loyalty layouts in their current state.
                val bindingReturn = BenefitDiscountItemBinding.inflate(
                    layoutInflater,
                    binding.includeReturnBreakup.benefitView,
                    false
                )
                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                bindingReturn.textBreakupTitle.text =
                    Utils.getString(
                        requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB
                    ) + " Discount"
                bindingReturn.textBreakupFare.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        Utils.getDiscountPrice(
                            Utils.getString(
                                requireContext(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB
                            )!!
                        ).toDouble(),
                        startDashWithoutSpace = true
                    )

                binding.includeReturnBreakup.benefitView.addView(bindingReturn.root)
            }
        } else {
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
        }
    }

    /**
     * Fills the onward card from breakup index 0, while the times and flight number come from
     * checkInViewModel.onwardJourney. searchState is not read in this method.
     */
    @SuppressLint("SetTextI18n")
    private fun fillOnwardDetails(
        fareBreakupResponse: FareBreakupAndStateResponse,
        searchState: CalendarSelectionState
    ) {
        binding.includeOnwardBreakup.txtDepTime.text =
            formatDate(computeFlightDepartureTime(CalendarSelectionState.ONWARD))
        binding.includeOnwardBreakup.txtArrvTime.text =
            formatDate(computeFlightArrivalTime(CalendarSelectionState.ONWARD))
        binding.includeOnwardBreakup.txtBrkupFlightNo.text =
            computeFlightNumber(CalendarSelectionState.ONWARD)
        binding.includeOnwardBreakup.txtSource.text =
            fareBreakupResponse.breakups[0].origin
        binding.includeOnwardBreakup.txtDest.text =
            fareBreakupResponse.breakups[0].destination
        // This must run before the total is summed, because it stores the convenience fee in
        // priceValue.
        makeConvenienceFee(
            fareBreakupResponse,
            binding.includeOnwardBreakup.breakupItemConvenienceFee,
            0
        )
        // The total is add-ons + fees and taxes + passenger fare + convenience fee − loyalty
        // discount. For example, 500 + 800 + 4000 + 250 − 100 gives 5450.
        binding.includeOnwardBreakup.textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            fareBreakupResponse.breakups[0].totalAddOns + fareBreakupResponse.breakups[0].totalFeeAndTaxes + fareBreakupResponse.breakups[0].totalPasengerFare + priceValue - fareBreakupResponse.breakups[0].totalLoyaltyDiscount
        )
        // Binds the card's included total row to the amount already paid on the PNR, not to the
        // new balance.
        makeTotalPaidAmount(binding.includeOnwardBreakup.breakupItemTotalfare.root)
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
        makeFeeAndTax(fareBreakupResponse, binding.includeOnwardBreakup.breakupItemFeeTax, 0)


    }

    /**
     * Fills the return card from breakup index 1 and from returnJourney. Only the time lookups are
     * wrapped in try. A missing returnJourney or an unparsable timestamp there just prints a stack
     * trace and keeps the previous time text, but later steps such as computeFlightNumber can
     * still throw.
     */
    private fun fillReturnDetails(fareBreakupResponse: FareBreakupAndStateResponse?) {


        try {
            val json1 = checkInViewModel.withPnrData.value
            Utils.write("Response in Return" + json1?.data?.data?.journeys?.get(1)?.designator?.origin)
            binding.includeReturnBreakup.txtDepTime.text =
                formatDate(computeFlightDepartureTime(CalendarSelectionState.RETURN))
            binding.includeReturnBreakup.txtArrvTime.text =
                formatDate(computeFlightArrivalTime(CalendarSelectionState.RETURN))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.includeReturnBreakup.txtSource.text =
            fareBreakupResponse?.breakups?.get(1)?.origin
        binding.includeReturnBreakup.txtDest.text =
            fareBreakupResponse?.breakups?.get(1)?.destination
        binding.includeReturnBreakup.txtBrkupFlightNo.text =
            computeFlightNumber(CalendarSelectionState.RETURN)

        // Called before the total below so that priceValue holds this card's fee. The fee comes
        // from the passenger count and currency details, not from the index, so both cards add the
        // same amount.
        makeConvenienceFee(
            fareBreakupResponse,
            binding.includeReturnBreakup.breakupItemConvenienceFee,
            1
        )
        // Same formula as the onward total, applied to breakup 1. If there is no such breakup, the
        // let block is skipped and the text is set to null.
        binding.includeReturnBreakup.textTotalFare.text =
            fareBreakupResponse?.breakups?.get(1)?.let {
                Utils.fareStringCreation(
                    requireContext(),
                    it.totalAddOns + it.totalFeeAndTaxes + it.totalPasengerFare + priceValue - it.totalLoyaltyDiscount
                )
            }
        binding.includeOnwardBreakup.breakupItemTotalfare.root.visibility = View.VISIBLE
        makeTotalPaidAmount(binding.includeReturnBreakup.breakupItemTotalfare.root)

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

    }

    /**
     * Dispatches to the onward or return builder. The result can read "null" when a segment
     * identifier is missing, because the fields are interpolated into a string.
     */
    fun computeFlightNumber(
        journeyState: CalendarSelectionState
    ) = when (journeyState) {
        CalendarSelectionState.ONWARD -> getOnwardFlightNo()
        CalendarSelectionState.RETURN -> getReturnFlightNo()
    }

    /**
     * Raw departure timestamp of the chosen journey in the input format that formatDate expects.
     * The !! throws a NullPointerException when that journey or its designator is absent.
     */
    fun computeFlightDepartureTime(
        journeyState: CalendarSelectionState
    ) = when (journeyState) {
        CalendarSelectionState.ONWARD -> checkInViewModel.onwardJourney?.designator?.departure!!
        CalendarSelectionState.RETURN -> checkInViewModel.returnJourney?.designator?.departure!!
    }


    fun computeFlightArrivalTime(
        journeyState: CalendarSelectionState
    ) = when (journeyState) {
        CalendarSelectionState.ONWARD -> checkInViewModel.onwardJourney?.designator?.arrival!!
        CalendarSelectionState.RETURN -> checkInViewModel.returnJourney?.designator?.arrival!!
    }

    /**
     * One segment gives "carrier identifier". Two or more segments append ", second identifier",
     * and exactly three segments rebuild the text with the third as well. The carrier code appears
     * only once. For example, carrier X with identifiers 101, 202 and 303 gives "X 101, 202, 303".
     * Four or more segments show only the first two. A null segment list throws at the !!
     * operator.
     */
    private fun getOnwardFlightNo(): String? {
        var onwardFlightNumbers = if (checkInViewModel.onwardJourney?.segments!!.size < 2) {
            "${checkInViewModel.onwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.onwardJourney?.segments?.get(0)?.identifier?.identifier}"
        } else {
            "${checkInViewModel.onwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.onwardJourney?.segments?.get(0)?.identifier?.identifier}, ${checkInViewModel.onwardJourney?.segments?.get(1)?.identifier?.identifier}"
        }
        if (checkInViewModel.onwardJourney?.segments != null && checkInViewModel.onwardJourney?.segments?.size == 3) {
            onwardFlightNumbers = "${checkInViewModel.onwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.onwardJourney?.segments?.get(0)?.identifier?.identifier}, ${checkInViewModel.onwardJourney?.segments?.get(1)?.identifier?.identifier}, ${checkInViewModel.onwardJourney?.segments?.get(2)?.identifier?.identifier}"

        }
        return onwardFlightNumbers
    }

    /**
     * Same rules as getOnwardFlightNo, applied to returnJourney.
     */
    private fun getReturnFlightNo(): String? {
        var returnFlightNumbers = if (checkInViewModel.returnJourney?.segments!!.size < 2) {
            "${checkInViewModel.returnJourney?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.returnJourney?.segments?.get(0)?.identifier?.identifier}"
        } else {
            "${checkInViewModel.returnJourney?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.returnJourney?.segments?.get(0)?.identifier?.identifier}, ${checkInViewModel.returnJourney?.segments?.get(1)?.identifier?.identifier}"
        }
        if (checkInViewModel.returnJourney?.segments!!.size == 3) {
            returnFlightNumbers = "${checkInViewModel.returnJourney?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.returnJourney?.segments?.get(0)?.identifier?.identifier}, ${checkInViewModel.returnJourney?.segments?.get(1)?.identifier?.identifier}, ${checkInViewModel.returnJourney?.segments?.get(2)?.identifier?.identifier}"
        }
        return returnFlightNumbers
    }


    private fun makeTotalPaidAmount(boundView: View) {
        // Binds to a row that already exists in the layout, so nothing is inflated here.
        val headerItemBinding = ItemFareBreakupBinding.bind(boundView)
        headerItemBinding.textItemTitle.text = "Total Paid Amount"
        // Uses the amount of the first payment recorded on the PNR, or 0.0 when the PNR has no
        // payments.
        if ((checkInViewModel.withPnrData.value?.data?.data?.payments?.size ?: 0) > 0) {
            headerItemBinding.textPrice.text = Utils.fareStringCreation(requireContext(),
                checkInViewModel.withPnrData.value?.data?.data?.payments?.get(0)?.amounts!!.amount)
        } else {
            headerItemBinding.textPrice.text = Utils.fareStringCreation(requireContext(), 0.0)
        }
    }

    /**
     * Rebuilds the airfare section with one row per passenger fare type of the given breakup. The
     * label gains " X count" when count is not 1; for example, a fare type with count 2 reads
     * "<name> X 2". Clearing first keeps repeated successful results from stacking duplicate rows.
     */
    private fun makeAircraftFeeHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {
        boundView.removeAllViews()
        fareBreakupResponse?.breakups?.get(flightIndex)?.passengerFares?.forEach { paxBreakup ->
            val newLayout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                // Row pattern shared by the make* builders: a horizontal LinearLayout holds a
                // label with weight 1.5 and a right-aligned price with weight 1.0, so leftover
                // width is split 3:2. Margins are raw pixels, not dp.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            val newTextView1 = TextView(requireContext()).apply {
                text = if ((paxBreakup.count) == 1) paxBreakup.serviceTypeName else paxBreakup.serviceTypeName + " X " + paxBreakup.count.toString()
                setTextAppearance(R.style.montserrat_medium_color_black_size14)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.5F
                )
                // The second assignment reuses the params object created just above and only adds
                // the top margin; the weight is kept.
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = 10
                }
            }
            val newTextView2 = TextView(requireContext()).apply {
                text = Utils.fareStringCreation(requireContext(), paxBreakup.fare)
                gravity = Gravity.END
                setTextAppearance(R.style.montserrat_medium_color_black_size14)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0F
                )
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = 10
                    marginEnd = 60 // Add right margin
                }
            }
            newLayout.addView(newTextView1)
            newLayout.addView(newTextView2)
            boundView.addView(newLayout)
        }
    }

    /**
     * Rebuilds the add-ons section as one summary row. A missing response or breakup shows 0.0.
     */
    private fun makeAddOnsHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {
        boundView.removeAllViews()

        val newLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        val newTextView1 = TextView(requireContext()).apply {
            text = "Add Ons"
            setTextAppearance(R.style.montserrat_medium_color_black_size14)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5F
            )
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
            }
        }
        val newTextView2 = TextView(requireContext()).apply {
            text = Utils.fareStringCreation(
                requireContext(),
                fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0
            )
            gravity = Gravity.END
            setTextAppearance(R.style.montserrat_medium_color_black_size14)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0F
            )
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
                marginEnd = 60 // Add right margin
            }
        }
        newLayout.addView(newTextView1)
        newLayout.addView(newTextView2)
        boundView.addView(newLayout)

    }

    /**
     * Rebuilds the fee and tax section with one row per entry. Here the outer row also has a
     * 10-pixel top margin, so rows sit farther apart than in the airfare section, and labels use
     * the grey text style.
     */
    private fun makeFeeAndTax(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {
        boundView.removeAllViews()
        fareBreakupResponse?.breakups?.get(flightIndex)?.feeAndTaxes?.forEach { taxesAndFees ->
            val newLayout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 10
                }
            }
            val newTextView1 = TextView(requireContext()).apply {
                text = taxesAndFees.serviceTypeName
                setTextAppearance(R.style.montserrat_medium_color_6D6E71_size14)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.5F
                )
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = 10
                }
            }
            val newTextView2 = TextView(requireContext()).apply {
                text = Utils.fareStringCreation(requireContext(), taxesAndFees.fare)
                gravity = Gravity.END
                setTextAppearance(R.style.montserrat_medium_color_black_size14)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0F
                )
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = 10
                    marginEnd = 60 // Add right margin
                }
            }
            newLayout.addView(newTextView1)
            newLayout.addView(newTextView2)
            boundView.addView(newLayout)
        }

    }

    /**
     * Rebuilds the convenience fee row; its label reads as change and convenience fees only in the
     * change-flight flow. As a side effect it stores the computed fee in priceValue, which the
     * callers add into the card total right after this call. A null passenger selection or CMS
     * home model throws at the !! operators.
     */
    private fun makeConvenienceFee(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout, flightIndex: Int
    ) {
        boundView.removeAllViews()

        val newLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        val newTextView1 = TextView(requireContext()).apply {
            text = if (AppState.navFlow == NavigationFlow.CHANGE_FLIGHT_PAYMENTS) {
                "Change and Convenience Fees"
            } else {
                "Convenience Fee"
            }
            setTextAppearance(R.style.montserrat_medium_color_black_size14)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5F
            )
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
            }
        }
        val newTextView2 = TextView(requireContext()).apply {
            val convenience = Utils.getCurrencyConvFee(requireContext(),
                bookingViewModel.selectedPassengers.value?.totalCount!!,
                cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails)
            text = Utils.fareStringCreation(requireContext(), convenience)
            priceValue = convenience
            gravity = Gravity.END
            setTextAppearance(R.style.montserrat_medium_color_black_size14)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0F
            )
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 10
                marginEnd = 60 // Add right margin
            }
        }
        newLayout.addView(newTextView1)
        newLayout.addView(newTextView2)
        boundView.addView(newLayout)
    }

    /**
     * Turns a timestamp in the input pattern into hour and minute text. Both formatters use the
     * default time zone, so a time part of 06:45:00 shows as "06:45". A string that does not match
     * the pattern makes parse throw ParseException.
     */
    private fun formatDate(dateString: String): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }
}
