/*
 * Shows the price summary before payment from the view models it shares with its host activity.
 * Observers on the fare breakup and on the payment amount rebuild each leg's rows for airfare,
 * add-ons, fees and convenience fee, and sum them into that leg's total text. Those totals are
 * then read back from the text views and passed to setupTotalAndWallet, which takes off stored
 * loyalty points for logged-in users and writes the payable text into
 * bookingViewModel.paymentFare. The binding must be inflated before any setup call, since the
 * listeners, observers and loyalty rows all write into it, and a main-thread handler schedules a
 * session-timeout dialog.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.view.fragment.makeNavitaireCalls as navitaireCallsBody
import android.app.Activity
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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.databinding.ListFareBreakupItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.PassengerFare
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Gets its three view models from Koin's sharedViewModel, so they are the host activity's
 * instances, and selections made on earlier screens are read from them rather than from fragment
 * arguments.
 */
class PaymentFragment : Fragment() {

    /**
     * Filled in onCreate from the "param1" and "param2" argument keys, which newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentPaymentBinding? = null
    /**
     * Non-null view of _binding; reading it while _binding is null throws, so it is only usable
     * after onCreateView has inflated the layout.
     */
    private val binding: FragmentPaymentBinding get() = _binding !!
    /**
     * These are activity-scoped instances, so values such as webUrl and paymentFare written here
     * are seen by other fragments of the same activity.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    val bookingViewModel: BookingViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Read from stored strings in onCreateView; loyaltyBenefit shows discount rows only when
     * loyalCustomer is exactly "Y".
     */
    var loyalCustomer : String? = ""
    var slabNumber : String? = ""
    var slabName : String? = ""

    /**
     * inputDateFormatter parses the journey designator times, outputDateFormatter keeps hours and
     * minutes, and dateFormatter writes the weekday, month and day for the date labels.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")

    private var addOnService: AddOnSelectionService? = null
    private var journeyType: JourneyType? = null
    private var originStation: String? = null
    private var destStation: String? = null
    /**
     * Convenience fee from the last makeConvenienceFee call; it is added into both leg totals, so
     * it must be set before a total is computed.
     */
    private var priceValue = 0.0
    /**
     * Amount handed to the payment options screen; only the logged-in branch of
     * setupTotalAndWallet sets it, so for guests it keeps its previous value, 0.0 at first.
     */
    private var totalAmount: Double = 0.0
    /**
     * Bound to the main looper, so the timeout callback can show a dialog without switching
     * threads.
     */
    private val sessionHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            param1 = bundle.getString("param1")
            param2 = bundle.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before everything else in this method, because every later call writes through
        // binding.
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        // A nullable cast: if the fragment is detached, activity is null and the toolbar call is
        // skipped.
        val bookingActivity = activity as BookingActivity?
        bookingActivity?.getToolBar(getString(R.string.price_summary))
        // Session timeout after 15 minutes
        activity?.let {
            // The callback runs on the main thread 900000 ms after the view is created, unless
            // the view is destroyed first. It captures the activity instance that existed at
            // that moment.
            sessionHandler.postDelayed(
                { Utils.sessionTimeOutDialog(it) },
                900000L
            )
        }
        // Wraps the shared add-ons view model; it must be built after addOnsViewModel is
        // reachable, which sharedViewModel allows once the fragment is attached.
        addOnService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Loaded before loyaltyBenefit runs, because that method branches on loyalCustomer.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)
        // Listeners and observers are set up before the fetch starts, so the loading and success
        // states it may post are not missed.
        setupListener()
        setupViewModel()
        makeNavitaireCalls()
        loyaltyBenefit()

        // Screen-view analytics use the bundle built for this fragment class.
        val screenName = AAIAppHelper.screenView
        val activity: Activity = requireActivity()
        val bundleVal = AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
        AnalyticsUtils.prepareAnalyticsParams(activity, screenName, bundleVal)

        // The wallet row stays hidden unless the navigation flow is BOOKING or SHOPPING_CART.
        binding.imgFareDropDown.visibility = View.GONE
        if (AppState.navFlow == NavigationFlow.BOOKING || AppState.navFlow == NavigationFlow.SHOPPING_CART) {
            binding.clWalletBalance.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onDestroyView() {
        // sessionHandler posts only the session timeout, so this drops just that.
        sessionHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun makeNavitaireCalls(){
        // Runs on the default dispatcher and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // The top-level extension is imported under the alias navitaireCallsBody; calling it
            // by its own name would resolve to this private member of the same name, since members
            // win over extensions, and recurse.
            this@PaymentFragment.navitaireCallsBody()
        }
    }

    /**
     * Shows a loyalty discount line per eligible traveller in the onward and return breakups.
     */
    private fun loyaltyBenefit(){


        // Only travellers who are not EXTRASEAT and have a non-empty slab name get a row; for
        // example an adult with a slab, an extra seat with a slab and a child without one yield
        // one row.
        val selectedPassengersList = bookingViewModel.detailedPassengers.value
        val filteredPassengersList = selectedPassengersList?.filter { passenger ->
            passenger.passengerType != PassengerType.EXTRASEAT && passenger.loyaltySlabName?.isNotEmpty() == true
        }


        // All four checks must pass (logged-in flag, loyalCustomer "Y", Indian currency code,
        // Domestic journey); every other combination hides both loyalty sections.
        if(AAIAppHelper.isLoggedInEnabled){
            if(loyalCustomer == "Y"){
                if(Utils.getString(requireContext(), "CurrencyCode") == AAIAppHelper.indianCurrencyCode){
                    if (Utils.getString(requireContext(), "JourneyType") == "Domestic"){

                        // Onward OneWay Binding.
                        binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                        binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                        // Rows are appended without clearing benefitView, so each view creation
                        // adds exactly one set.
                        if (filteredPassengersList?.size!! > 0) {
                            for (i in filteredPassengersList.indices){
                                val loyaltyItemBinding1 = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeOnwardBreakup.benefitView, false)
                                // The title is the slab name plus " Discount", and the amount
                                // comes from Utils.getDiscountPrice for that slab name.
                                loyaltyItemBinding1.textBreakupTitle.text = "${filteredPassengersList[i].loyaltySlabName} Discount"
                                loyaltyItemBinding1.textBreakupFare.text = Utils.fareStringCreation(requireContext(), Utils.getDiscountPrice(filteredPassengersList[i].loyaltySlabName!!).toDouble(),false,false,true)
                                binding.includeOnwardBreakup.benefitView.addView(loyaltyItemBinding1.root)
                            }
                        }
                        // Return Binding.
                        binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                        // The same rows go into the return breakup even for one-way trips; that
                        // section only becomes visible when the fare breakup has a second leg.
                        binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                        if (filteredPassengersList.size > 0) {
                            for (i in filteredPassengersList.indices){
                                val loyaltyItemBinding2 = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeReturnBreakup.benefitView, false)
                                loyaltyItemBinding2.textBreakupTitle.text = "${filteredPassengersList[i].loyaltySlabName} Discount"
                                loyaltyItemBinding2.textBreakupFare.text = Utils.fareStringCreation(requireContext(), Utils.getDiscountPrice(filteredPassengersList[i].loyaltySlabName!!).toDouble(),false,false,true)
                                binding.includeReturnBreakup.benefitView.addView(loyaltyItemBinding2.root)
                            }
                        }
                    }else{

                        // Hides the loyalty total layouts and dividers of both legs so no stale
                        // discount shows when the user does not qualify.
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
            }else {
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
                binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
            }
        }else {
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
        }
    }

    /**
     * Sets the click listeners for the insurance info, the pay button and the terms links.
     */
    private fun setupListener() {
        // Shows an informational dialog through Utils.seatSelectDialog; the fragment's activity
        // must be present, otherwise the tap does nothing.
        binding.imgAIG.setOnClickListener(View.OnClickListener {
            activity?.let { activityFragment ->
                Utils.seatSelectDialog(
                    activityFragment,
                    "TATA AIG Insurance", "Applicable for both journeys if travel date is within 30 days", R.drawable.ic_group_info
                )
            }
        })

        // Sends totalAmount under the "totalAmount" key to the payment options destination.
        binding.btnPay.setOnClickListener {
            val bundle = bundleOf("totalAmount" to totalAmount)
            findNavController().navigate(R.id.action_paymentFragment_to_paymentOptionFragment,bundle)
        }
//Terms text with clickable links
        val spannableValue =
            SpannableString("By clicking Pay Now, you abide by our Terms and Conditions, Terms of Use, and Privacy Statement.")

//Adding click listener to Terms and condition text
        val textClickListenerConditions = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each link writes the page URL and title into the shared view model before
                // navigating, so the web page destination shows the matching page.
                searchFlightViewModel.webUrl = AAIAppHelper.cmsBaseUrl+"/terms-and-conditions"
                searchFlightViewModel.webViewTitle = "Terms and Conditions"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            // Overriding without calling super skips ClickableSpan's default link color, so the
            // ForegroundColorSpan on the same range supplies the color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // set to false to remove underline
            }
        }
        val textClickListenerTerms = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Uses the same terms-and-conditions path as the first link; only the title
                // differs.
                searchFlightViewModel.webUrl = AAIAppHelper.cmsBaseUrl+"/terms-and-conditions"
                searchFlightViewModel.webViewTitle = "Terms of Use"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // set to false to remove underline
            }
        }
        val textClickListenerStatement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The privacy link is the only one built on the privacy-policy path.
                searchFlightViewModel.webUrl = AAIAppHelper.cmsBaseUrl+"/privacy-policy"
                searchFlightViewModel.webViewTitle = "Privacy Statement"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // set to false to remove underline
            }
        }

//Applying click on Terms and condition
        spannableValue.setSpan(textClickListenerConditions, 38, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Applying Color to Terms and condition
        spannableValue.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            38,
            58,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

//Applying click on Terms of use
        spannableValue.setSpan(textClickListenerTerms, 60, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Applying color to Terms of use
        spannableValue.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            60,
            72,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

//Applying click on Privacy Statement
        spannableValue.setSpan(textClickListenerStatement, 78, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        //Applying color to Privacy statement
        spannableValue.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            78,
            96,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The offsets index the sentence: 38 to 58 covers "Terms and Conditions", 60 to 72 covers
        // "Terms of Use", and the third range starts at 78, where "Privacy Statement" begins;
        // without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects.
        binding.txtBottomDesc1.movementMethod = LinkMovementMethod.getInstance()

        // Set after the movement method so the spans are clickable as soon as the text is shown.
        binding.txtBottomDesc1.text = spannableValue
    }


    /**
     * Formats a date-time string as HH:mm
     *
     * @param dateString
     * @return
     */

    private fun formatDate(dateString: String): String {
        // The input has to match yyyy-MM-dd'T'HH:mm:ss; a value whose time is 07:45:00 comes out
        // as "07:45".
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }
    private fun setupViewModel() {

        // LiveData sends the latest date once the view owner is started, so the label fills
        // without waiting for a change.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner) { calendar: Calendar ->
            binding.includeOnwardBreakup.txtFlightDate
                .text = dateFormatter.format(calendar.time)
        }

        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) { calendar: Calendar ->
            binding.includeReturnBreakup.txtFlightDate
                .text = dateFormatter.format(calendar.time)
        }

        // The origin code is the onward source and also the return trip's destination; it is kept
        // in originStation too.
        searchFlightViewModel.origin.observe(viewLifecycleOwner) { response ->
            binding.includeOnwardBreakup.txtSource.setText(response.stationCode)
            binding.txtReturnTripDestination.setText(response.stationCode)
            originStation = response.stationCode
        }

        // Mirror of the origin observer: the destination is the onward destination and the return
        // trip's source.
        searchFlightViewModel.destination.observe(viewLifecycleOwner) { response ->
            binding.includeOnwardBreakup.txtDest.setText(response.travelLocationCode)
            binding.txtReturnTripSource.setText(response.travelLocationCode)
            destStation = response.travelLocationCode
        }


        // Writes the date into txtDepTime, which fillOnwardDetails also sets to a time, so
        // whichever runs last decides the text.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner) { calendar ->
            binding.includeOnwardBreakup.txtDepTime
                .text = dateFormatter.format(calendar.time)
        }
        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) { calendar ->
            binding.txtReturnTripFlightDate
                .text = dateFormatter.format(calendar.time)
        }

        // Uses viewLifecycleOwner, like the observers above.
        searchFlightViewModel.selectedPassengers.observe(viewLifecycleOwner) { response ->
            binding.txtReturnTripPassCount.text = response.totalCount.toString()
        }

        searchFlightViewModel.journeyType.observe(viewLifecycleOwner) { }

        // Drives the loader and both leg sections from the shared fare breakup state.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner) { response ->

            when (response.status) {
                Status.LOADING -> {
                    binding.loaderBreakup.root.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderBreakup.root.visibility = View.GONE
                    response.data?.let {
                        //Setup Onward Details
                        fillOnwardDetails(it)
                    }
                    // A second breakup means a return leg; with one breakup the return section
                    // keeps its layout visibility.
                    if (response.data!!.breakups.size > 1) {
                        fillReturnDetails(response.data!!)
                        binding.includeReturnBreakup.root.visibility = View.VISIBLE
                    }
                    // The total is read back from the onward text that fillOnwardDetails wrote
                    // just above, so that call must come first.
                    if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
                        val onw = Utils.removeCurrencyCode(requireContext(), binding.includeOnwardBreakup.textTotalFare.text.toString()).trim().toString()
                        val ow:String?
                        if (onw != "") {
                            // Commas are stripped before parsing, so "4,500" becomes "4500" and
                            // then 4500.0; an empty text falls back to the breakdown's balanceDue.
                            ow = onw.replace(",", "").toInt().toString()
                        } else {
                            ow = response.data?.breakdown?.balanceDue?.let {
                                BigDecimal(
                                    it.toString()
                                ).toString()
                            }
                        }
                        setupTotalAndWallet(ow!!.toDouble())
                    }
                    // Adds the two leg totals written by fillOnwardDetails and fillReturnDetails,
                    // for example 4850.0 and 3900.0 give 8750.0.
                    if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                        val onw = Utils.removeCurrencyCode(requireContext(), binding.includeOnwardBreakup.textTotalFare.text.toString()).trim().toString()
                        val rt = Utils.removeCurrencyCode(requireContext(), binding.includeReturnBreakup.textTotalFare.text.toString()).trim().toString()
                        val total = onw.toDouble() + rt.toDouble()
                        setupTotalAndWallet(total)
                    }
                }

                // ERROR and CODE both hide the loader and show the session timeout dialog only for
                // code 401.
                Status.ERROR -> {
                    binding.loaderBreakup.root.visibility = View.GONE
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> {
                    binding.loaderBreakup.root.visibility = View.GONE
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
            }
        }
        // Runs each time the payment amount changes and recomputes the total the same way as the
        // fare breakup observer.
        bookingViewModel.bookingPaymentAmount.observe(viewLifecycleOwner) { response ->

            if(binding.btnPay.text == "Pay"){
                // The button is restyled and enabled only while its label is exactly "Pay".
                binding.btnPay.isEnabled = true
                binding.btnPay.setBackgroundResource(R.drawable.rounded_border)
                binding.btnPay.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.light_orange_FF6423)
            }

            // On success the leg totals shown on screen, not the response amount, feed
            // setupTotalAndWallet unless the onward text is empty.
            if (response.status == Status.SUCCESS) {
                if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
                    val onwardTotalPrice = Utils.removeCurrencyCode(requireContext(), binding.includeOnwardBreakup.textTotalFare.text.toString()).trim().toString()
                    val ow:String?
                    if (onwardTotalPrice != "") {
                        // Same comma stripping as in the fare breakup observer, so "12,300"
                        // becomes 12300.0.
                        ow = onwardTotalPrice.replace(",", "").toInt().toString()
                    } else {
                        ow = response.data?.breakdown?.let { BigDecimal(it.balanceDue.toString()) }.toString()
                    }
                    setupTotalAndWallet(ow!!.toDouble())
                } else if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                    val onw = Utils.removeCurrencyCode(requireContext(), binding.includeOnwardBreakup.textTotalFare.text.toString()).trim().toString()
                    val rt = Utils.removeCurrencyCode(requireContext(), binding.includeReturnBreakup.textTotalFare.text.toString()).trim().toString()
                    val total = onw.toDouble() + rt.toDouble()
                    setupTotalAndWallet(total)
                }
                // Stores the text that setupTotalAndWallet has just written to textTotalFare.
                bookingViewModel.paymentFare = binding.textTotalFare.text.toString()
            } else {
                if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
            }
        }
    }


    /**
     * Applies the loyalty wallet balance to the total fare.
     *
     */

    private fun setupTotalAndWallet(totalPrice: Double){
        // The wallet is applied only for logged-in users; a guest's total is shown as it is.
        if (Utils.isUserLoggedIn(requireActivity())) {

            // Keeps the total before wallet deduction for later screens, then mirrors it in
            // totalAmount for the pay button.
            bookingViewModel.paymentFareWithOutConv = totalPrice
            totalAmount = totalPrice
            // Missing or non-numeric stored points count as 0.0, so the whole total is payable.
            val loyaltyPoints = Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0
            val walletBalanceAmount: Double
            // With a total of 5000.0 and 1200.7 points, the wallet part is truncated to 1200.0 and
            // the balance and total show 3800.0.
            if(totalPrice >= loyaltyPoints){
                walletBalanceAmount = loyaltyPoints.toInt().toDouble()
                binding.txtWalletPrice.text = walletBalanceAmount.toInt().toString()
                binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(),(totalPrice - walletBalanceAmount))
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),(totalPrice - walletBalanceAmount))
                binding.txtWalletPrice.text = Utils.fareStringCreation(requireContext(),(walletBalanceAmount))
            }else {
                // When points exceed the total, the wallet shows the whole total and both balance
                // and total show 0.0.
                binding.txtWalletPrice.text = totalPrice.toString()
                binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(),(0.0))
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),(0.0))
            }
        } else {
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPrice)
        }
        // Runs whether or not the user is logged in, so paymentFare always matches textTotalFare
        // (the payment options take a voucher off it).
        bookingViewModel.paymentFare = binding.textTotalFare.text.toString()
    }

    /**
     * Used when the search view model has no selected flight; with no selected journey the result
     * is an empty string.
     */
    fun computeFlightDepartureTimeAddOn(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                addOnsViewModel.selectedOnwardJourney?.designator?.departure ?: ""
            }

            CalendarSelectionState.RETURN -> {
                addOnsViewModel.selectedReturnJourney?.designator?.departure?: ""
            }
        }

    }

    /**
     * Arrival counterpart of computeFlightDepartureTimeAddOn, with the same empty-string result
     * when no journey is selected.
     */
    fun computeFlightArrivalTimeAddOn(journeyState: CalendarSelectionState): String {

        return when (journeyState) {

            CalendarSelectionState.ONWARD -> {
                addOnsViewModel.selectedOnwardJourney?.designator?.arrival?: ""
            }

            CalendarSelectionState.RETURN -> {
                addOnsViewModel.selectedReturnJourney?.designator?.arrival?: ""
            }
        }
    }

    /**
     * Builds the flight number text from the add-ons view model's selected journeys.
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
     * The carrier code is printed once, before the first identifier: two segments give "CC 101,
     * 202" and three give "CC 101, 202, 303"; the selected onward journey and its segment list
     * must be present.
     */
    private fun getOnwardFlightNo():String{
        val segments = addOnsViewModel.selectedOnwardJourney?.segments

        val firstSegmentId = segments!![0].identifier
        if(segments.size < 2)
            return "${firstSegmentId?.carrierCode} ${firstSegmentId?.identifier}"
        val secondSegmentId = segments[1].identifier
        var flightNo = "${firstSegmentId?.carrierCode} ${firstSegmentId?.identifier}"+", ${secondSegmentId?.identifier}"
        if(segments.size == 3)
        {
            val thirdSegmentId = segments[2].identifier
            flightNo = "${firstSegmentId?.carrierCode} ${firstSegmentId?.identifier}"+", ${secondSegmentId?.identifier}"+", ${thirdSegmentId?.identifier}"
        }
        return flightNo

    }

    /**
     * Same format as the onward version but with two spaces after each comma; a missing journey
     * gives size 0 and takes the single-segment return.
     */
    private fun getReturnFlightNo() :String{
        val segments = addOnsViewModel.selectedReturnJourney?.segments
        val size = segments?.size?:0
        val firstSegmentId = segments?.get(0)?.identifier
        if(size < 2)
            return "${firstSegmentId?.carrierCode} ${firstSegmentId?.identifier}"
        val secondSegmentId = segments?.get(1)?.identifier
        var flightNo = "${firstSegmentId?.carrierCode} ${firstSegmentId?.identifier}"+",  ${secondSegmentId?.identifier}"
        if(segments?.size == 3)
        {
            val thirdSegmentId = segments?.get(2)?.identifier
            flightNo = "${firstSegmentId?.carrierCode} ${firstSegmentId?.identifier}"+",  ${secondSegmentId?.identifier}"+",  ${thirdSegmentId?.identifier}"
        }
        return flightNo
    }
    /**
     * Times and flight number come from the booking view model when an onward flight was chosen in
     * search, otherwise from the add-ons selection.
     */
    private fun fillOnwardDetails(fareBreakupResponse: FareBreakupAndStateResponse) {

        if(searchFlightViewModel.onwardSelectedFlight.value!=null) {
            binding.includeOnwardBreakup.txtDepTime.text =
                formatDate(bookingViewModel.computeFlightDepartureTime(CalendarSelectionState.ONWARD))
            binding.includeOnwardBreakup.txtArrvTime.text =
                formatDate(bookingViewModel.computeFlightArrivalTime(CalendarSelectionState.ONWARD))
            binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                bookingViewModel.computeFlightNumber(CalendarSelectionState.ONWARD)
        }else{
            binding.includeOnwardBreakup.txtDepTime.text =
                formatDate(computeFlightDepartureTimeAddOn(CalendarSelectionState.ONWARD))
            binding.includeOnwardBreakup.txtArrvTime.text =
                formatDate(computeFlightArrivalTimeAddOn(CalendarSelectionState.ONWARD))
            binding.includeOnwardBreakup.txtBrkupFlightNo.text =
                computeFlightNumber(CalendarSelectionState.ONWARD)
        }

        // makeConvenienceFee runs before the total below because it sets priceValue, which that
        // total adds.
        makeAircraftFeeHeader(fareBreakupResponse,binding.includeOnwardBreakup.breakupItemAirfare,0)
        makeAddOnsHeader(fareBreakupResponse,binding.includeOnwardBreakup.breakupItemAddons,0)

        makeFeeAndTax(fareBreakupResponse,binding.includeOnwardBreakup.breakupItemFeeTax, 0)

        makeConvenienceFee(fareBreakupResponse,binding.includeOnwardBreakup.breakupItemConvenienceFee, 0)
        // Breakup 0 total: add-ons 300 + fees 700 + passenger fare 4000 + convenience 50 - loyalty
        // 200 gives 4850.
        binding.includeOnwardBreakup.textTotalFare.text =
            Utils.fareStringCreation(requireContext(),(fareBreakupResponse.breakups[0].totalAddOns + fareBreakupResponse.breakups[0].totalFeeAndTaxes+  fareBreakupResponse.breakups[0].totalPasengerFare+ priceValue)-fareBreakupResponse.breakups[0].totalLoyaltyDiscount)
    }
    private fun fillReturnDetails(fareBreakupResponse: FareBreakupAndStateResponse) {

        if(searchFlightViewModel.returnSelectedFlight.value!=null) {
            binding.includeReturnBreakup.txtDepTime.text =
                formatDate(bookingViewModel.computeFlightDepartureTime(CalendarSelectionState.RETURN))
            binding.includeReturnBreakup.txtArrvTime.text =
                formatDate(bookingViewModel.computeFlightArrivalTime(CalendarSelectionState.RETURN))
            binding.includeReturnBreakup.txtBrkupFlightNo.text =
                bookingViewModel.computeFlightNumber(CalendarSelectionState.RETURN)
        }else{
            binding.includeReturnBreakup.txtDepTime.text =
                formatDate(computeFlightDepartureTimeAddOn(CalendarSelectionState.RETURN))
            binding.includeReturnBreakup.txtArrvTime.text =
                formatDate(computeFlightArrivalTimeAddOn(CalendarSelectionState.RETURN))
            binding.includeReturnBreakup.txtBrkupFlightNo.text =
                computeFlightNumber(CalendarSelectionState.RETURN)
        }

        // Return source and destination come from breakup 1 rather than from the search observers.
        binding.includeReturnBreakup.txtSource.text = fareBreakupResponse.breakups[1].origin
        binding.includeReturnBreakup.txtDest.text = fareBreakupResponse.breakups[1].destination

        makeAircraftFeeHeader(fareBreakupResponse,binding.includeReturnBreakup.breakupItemAirfare,1)
        makeAddOnsHeader(fareBreakupResponse,binding.includeReturnBreakup.breakupItemAddons,1)

        makeFeeAndTax(fareBreakupResponse,binding.includeReturnBreakup.breakupItemFeeTax, 1)

        makeConvenienceFee(fareBreakupResponse,binding.includeReturnBreakup.breakupItemConvenienceFee, 1)
        // Same formula as the onward total, using breakup index 1.
        binding.includeReturnBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(),(fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare+ priceValue)-fareBreakupResponse.breakups[1].totalLoyaltyDiscount)
    }
    /**
     * Adds one row per passenger fare of the given leg; removeAllViews first stops repeated
     * answers from duplicating rows.
     */
    private fun makeAircraftFeeHeader(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex:Int
    ) {

        // Each answer the screen observes (the view model's last one, then its own fetch) refills
        // the rows, as FaresSummaryFragment does.
        boundView.removeAllViews()
        fareBreakupResponse?.breakups?.let {
            // Returns without rows when breakups is null; an index past the list end throws.
            fareBreakupResponse.breakups[flightIndex]?.passengerFares?.forEach { item ->
                val layout = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                }
                val textView1 = TextView(requireContext()).apply {
                    // A count of 2 and a service name N produce the label "2 X N".
                    text = "${item.count} X ${item.serviceTypeName}"
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.5f
                    ).apply {
                        // LayoutParams margins are in pixels, so these spacings scale differently
                        // across screen densities.
                        topMargin = 10
                        marginStart = 20
                    }
                }

                val textView2 = TextView(requireContext()).apply {
                    text = Utils.fareStringCreation(requireContext(),item.fare)
                    // The 1.5 to 0.5 weights give the label three quarters of the row width and
                    // the amount the rest.
                    gravity = Gravity.END
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        0.5f
                    ).apply {
                        topMargin = 10
                        marginEnd = 20
                    }
                }

                layout.addView(textView1)
                layout.addView(textView2)

                boundView.addView(layout)
            }
        }
    }


    /**
     * Always builds a single "Add Ons" row, even when the response is null, in which case the
     * amount is 0.0.
     */
    private fun makeAddOnsHeader(fareBreakupResponse: FareBreakupAndStateResponse?,
                                 boundView: LinearLayout,
                                flightIndex:Int
    ) {
        boundView.removeAllViews()
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        val textView1 = TextView(requireContext()).apply {
            text = "Add Ons"
            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            ).apply {
                topMargin = 10
                marginStart = 20
            }
        }

        val textView2 = TextView(requireContext()).apply {
            // For the onward leg both branches write the same amount; for the return leg the
            // amount is set only when the host is SeatSelectionActivity and stays empty otherwise.
            if (flightIndex == 0) {
                if (activity is SeatSelectionActivity) {
                    text = Utils.fareStringCreation(requireContext(), fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
                } else {
                    text = Utils.fareStringCreation(requireContext(), fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)
                }
            }
            if (flightIndex == 1) {
                if (activity is SeatSelectionActivity) {
                    text = Utils.fareStringCreation(requireContext(), fareBreakupResponse?.breakups?.get(flightIndex)?.totalAddOns ?: 0.0)

                }
            }
            gravity = Gravity.END
            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.5f
            ).apply {
                topMargin = 10
                marginEnd = 20
            }
        }
        layout.addView(textView1)
        layout.addView(textView2)
        boundView.addView(layout)
    }

    /**
     * One row per fee or tax item of the leg; a null response or item list leaves the container
     * empty after clearing.
     */
    private fun makeFeeAndTax(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex:Int
    ) {

        boundView.removeAllViews()
        fareBreakupResponse?.breakups?.get(flightIndex)?.feeAndTaxes?.forEach { item ->
            /*  Create a new LinearLayout */
            val layout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                //          Add layout parameters for the LinearLayout
                val params = layoutParams as LinearLayout.LayoutParams
                // The row's own top margin adds to the label's, so these rows sit further apart
                // than the airfare rows.
                params.topMargin = 10

            }
            val textView1 = TextView(requireContext()).apply {
                text = item.serviceTypeName
                setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.5f
                ).apply {
                    topMargin = 10
                    marginStart = 20
                }
            }

            val textView2 = TextView(requireContext()).apply {
                text = Utils.fareStringCreation(requireContext(),item.fare)
                gravity = Gravity.END
                setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                ).apply {
                    topMargin = 10
                    marginEnd = 20
                }
            }
            layout.addView(textView1)
            layout.addView(textView2)
            boundView.addView(layout)
        }
    }



    /**
     * Builds the single convenience fee row and, as a side effect, updates priceValue used in both
     * leg totals.
     */
    private fun makeConvenienceFee(
        fareBreakupResponse: FareBreakupAndStateResponse?,
        boundView: LinearLayout,
        flightIndex:Int
    ) {
        boundView.removeAllViews()
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

        }
        val textView1 = TextView(requireContext()).apply {
            text = "Convenience Fee"
            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            ).apply {
                topMargin = 10
                marginStart = 20
            }
        }

        val textView2 = TextView(requireContext()).apply {
            // The fee depends on the passenger total count and the CMS currency details; both
            // values and the CMS home model must be loaded, or the non-null assertions throw.
            text = Utils.fareStringCreation(requireContext(),Utils.getCurrencyConvFee(requireContext(), bookingViewModel.selectedPassengers.value!!.totalCount!!,cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails))
            // Recomputes the same fee for priceValue, so the shown fee and the amount added to
            // totals match.
            priceValue = Utils.getCurrencyConvFee(requireContext(), bookingViewModel.selectedPassengers.value!!.totalCount!!,cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails)
            gravity = Gravity.END
            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.5f
            ).apply {
                topMargin = 10
                marginEnd = 20
            }
        }
        layout.addView(textView1)
        layout.addView(textView2)
        boundView.addView(layout)
    }

    private fun makeFirstHeader(itemList: List<PassengerFare>, parent: ViewGroup, breakupTitle: String) {
        val headerItemBinding = ListFareBreakupItemBinding.inflate(
            layoutInflater, parent, false
        )

        itemList.forEach { item ->

            headerItemBinding.textBreakupTitle.text = "Airfare Cost"
            headerItemBinding.textBreakupFare.text = Utils.fareStringCreation(requireContext(),item.fare)

        }
    }


    /**
     * Builds the fragment with its two strings under the same argument keys that onCreate reads
     * back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
