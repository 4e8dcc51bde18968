/*
 * Renders a fare breakdown for one or two flight legs from the quote held in the shared booking
 * view model, and wires back, continue and terms-and-conditions actions. On view creation it reads
 * stored loyalty strings, sets up click handlers and observers, then adds loyalty discount rows
 * when the stored flags allow it. When the quote reaches SUCCESS, leg 0 is filled and, if a second
 * breakup exists, leg 1 too; each leg builds its rows in code inside the layout's containers. Leg
 * and header totals combine breakup amounts, the convenience fee cached in priceValue, a
 * slab-based discount and stored loyalty points, so the fee must be computed before a total reads
 * priceValue.
 */
package com.drararex.AIX.view.fragment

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
import com.drararex.AIX.databinding.FareBreakupFragmentBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AAIAppHelper.LOYALTY_POINTS
import com.drararex.AIX.model.entity.AAIAppHelper.isLoggedInEnabled
import com.drararex.AIX.model.entity.Breakup
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.utility.Utils.fareStringCreation
import com.drararex.AIX.model.utility.Utils.isUserLoggedIn
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat

/**
 * Reads and writes views only through binding, so every method below is valid only between
 * onCreateView and onDestroyView.
 */
class FareBreakUpFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var originStation: String? = null
    private var destStation: String? = null
    /**
     * The pattern yields an abbreviated weekday, an abbreviated month and the day of the month, in
     * the default locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Both view models are obtained with sharedViewModel, so they are scoped to the host activity
     * and hold the same instances that other fragments of that activity see.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    /**
     * Backing field for binding; it is null outside the view lifecycle.
     */
    private var _binding: FareBreakupFragmentBinding? = null
    /**
     * Convenience fee last computed by makeConvenienceFee, added into every leg total; it stays
     * 0.0 until that method has run once.
     */
    private  var  priceValue = 0.0

    /**
     * Throws if read after onDestroyView has nulled the backing field.
     */
    private val binding  get() = _binding!!

    /**
     * Supplies the currency details that makeConvenienceFee reads through aemHomeModel.
     */
    private val cmsRepository: CmsRepository by inject()
    /**
     * Set in onCreateView from stored strings; "Y" here is one of the conditions for the loyalty
     * rows and for the slab adjustment of the wallet amount.
     */
    var loyalCustomer : String? =""
    /**
     * Selects the fixed discount in getDiscountFareLoyalty; an empty value makes the slab
     * adjustment in the wallet code not apply.
     */
    var slabNumber : String? =""
    var slabName : String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them both params stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        _binding = FareBreakupFragmentBinding.inflate(inflater, container, false)

        // Passes AAIAppHelper.screenView and a bundle built from this fragment's class to
        // AnalyticsUtils each time the view is created.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,1)
        )

        // These stored values must be loaded before loyaltyBenefit and the quote observer run, as
        // both branch on them.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(),AAIAppHelper.LOYAL_CUSTOMER_SLAB)
        // LiveData delivers values only once the view lifecycle is started, so the observers
        // registered here first fire after this method returns, and loyaltyBenefit has already run
        // by then.
        setupView()
        setupViewModel()
        loyaltyBenefit()

        // Only the HOME and BOOKING flows make the wallet section visible; other flows keep the
        // visibility set in the layout.
        if( AppState.navFlow == NavigationFlow.HOME || AppState.navFlow == NavigationFlow.BOOKING)
            binding.clWalletBalance.visibility = View.VISIBLE

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it while on the back stack.
        _binding = null
    }

    /**
     * Shows a discount row on each leg only when login is enabled, loyalCustomer is "Y", the
     * stored currency equals AAIAppHelper.indianCurrencyCode and the stored journey type is
     * "Domestic"; each of the four failing cases hides the loyalty total layout and divider on
     * both legs.
     */
    private fun loyaltyBenefit() {
        if (AAIAppHelper.isLoggedInEnabled) {
            if (loyalCustomer == "Y") {
                if (Utils.getString(requireContext(), "CurrencyCode") == AAIAppHelper.indianCurrencyCode) {
                    if (Utils.getString(requireContext(), "JourneyType") == "Domestic") {
                        binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                        binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE

                        // Inflated without attaching so that each row is added once, by the
                        // addView calls below; a row is added to the return leg even when that leg
                        // is later left hidden.
                        val imageView1 = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeOnwardBreakup.benefitView, false)
                        val imageView2 = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeReturnBreakup.benefitView, false)

                        // A stored slab X gives the title "X Discount"; getDiscountPrice below
                        // uses the same stored slab, and the !! throws if it was never stored.
                        imageView1.textBreakupTitle.text = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB) + " Discount"
                        imageView1.textBreakupFare.text = Utils.fareStringCreation(
                            requireContext(),
                            Utils.getDiscountPrice(Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble()
                        )
                        binding.includeOnwardBreakup.benefitView.addView(imageView1.root)

                        binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                        binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE

                        imageView2.textBreakupTitle.text = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB) + " Discount"
                        imageView2.textBreakupFare.text = Utils.fareStringCreation(
                            requireContext(),
                            Utils.getDiscountPrice(Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)!!).toDouble()
                        )
                        binding.includeReturnBreakup.benefitView.addView(imageView2.root)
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
     * Binds the static controls; nothing here depends on the quote, so it can run before any data
     * arrives.
     */
    private fun setupView() {
        with(binding) {
            bottomFixedBar.visibility = View.VISIBLE

            imgFareDropDown.setOnClickListener {
                findNavController().popBackStack()
            }

            // In the BOOKING flow the booking screen is already below on the stack, so popping
            // returns to it; other flows navigate forward to the booking activity.
            btnContinue.setOnClickListener {
                val action = FareBreakUpFragmentDirections.actionFareBreakUpFragmentToBookingActivity()

                if (AppState.navFlow == NavigationFlow.BOOKING)
                    findNavController().popBackStack()
                else
                    findNavController().navigate(action)
            }

            // The URL is stored in the shared search view model before navigating, so it is
            // already set when the terms screen opens.
            txtBottomDesc2.setOnClickListener {
                val url: String = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                Utils.write("url==$url")
                searchFlightViewModel.setWebUrl(url)
                findNavController().navigate(R.id.termsAndConditionFragment)
            }
        }
    }

    private fun setupViewModel () {
        // The onward and return dates are observed with the view lifecycle as owner, so these
        // callbacks stop when the view is destroyed.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner) {
            // The observed value's time is passed to the formatter, giving the weekday, month and
            // day text for the onward leg.
            binding.includeOnwardBreakup.txtFlightDate.text = dateFormatter.format(it.time)
        }

        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) {
            binding.includeReturnBreakup.txtFlightDate.text = dateFormatter.format(it.time)
        }

        // A null value is ignored; otherwise the header totals below are written on every
        // delivery, before and independent of the status check.
        bookingViewModel.quoteData.observe(viewLifecycleOwner) {res ->
            if(res != null) {
                // Any exception in this block, such as a non-numeric LOYALTY_POINTS string or a
                // missing breakup index, is only printed.
                // The views keep whatever was already written.
                try{
                    // Worked example, logged in: total 5000.0 and stored points 1200 give a wallet
                    // text of "1200" and balance and total of 3800.0; total 800.0 with the same
                    // points takes the else branch.
                    if (res.data?.breakdown?.totalAmount != null) {
                    binding.textTotalFare.text = fareStringCreation(requireContext(), res.data?.breakdown?.totalAmount!!)
                    binding.txtBalancePrice.text = fareStringCreation(requireContext(), res.data?.breakdown?.totalAmount!!)
                    if (isUserLoggedIn(requireActivity())) {
                        val walletBalance = res.data?.breakdown?.totalAmount!!
                        // A missing stored value counts as 0.0, so the first branch applies
                        // whenever the total is not negative; a non-numeric string throws and
                        // lands in the catch below.
                        val loyalityPints = Utils.getString(requireActivity(),LOYALTY_POINTS)?.toDouble() ?: 0.0
                        val loyaltyAmount = getDiscountFareLoyalty()
                        //Booking amount more than or equal to wallet points.
                        if (walletBalance >= loyalityPints) {
                            // toInt drops any fraction, so 1200.75 points deduct exactly 1200.
                            val amount = loyalityPints.toInt()
                            val finalAmous =  walletBalance - amount
                            binding.txtWalletPrice.text = amount.toString()
                            // Update balance
                            binding.txtBalancePrice.text = fareStringCreation(requireContext(), finalAmous)
                            // Update full total price section.
                            binding.textTotalFare.text = fareStringCreation(requireContext(), finalAmous)
                        } else {
                            //apply the loyalty discount when eligible
                            val amount = if (isLoggedInEnabled && loyalCustomer == "Y" && slabNumber != "") (res.data!!.breakdown!!.totalAmount!! - loyaltyAmount)  else walletBalance

                            // With slab "1" and the loyalty flags set, a total of 800.0 shows
                            // "700.0" here as raw Double text, while balance and total both show
                            // 0.0.
                            binding.txtWalletPrice.text = amount.toString()
                            // Update balance
                            binding.txtBalancePrice.text = fareStringCreation(requireContext(), 0.0)
                            // Update full total price section.
                            binding.textTotalFare.text = fareStringCreation(requireContext(), 0.0)
                        }
                    }

                    }
                    // For SUCCESS, fillOnwardDetails and then fillReturnDetails rewrite the header
                    // totals written above, so the values shown come from the last of those three
                    // writers.
                    when (res.status){
                        Status.SUCCESS -> {
                            binding.loaderBreakup.root.visibility = View.GONE

                            // A null data throws here and is caught below, leaving the loader
                            // hidden and the legs empty.
                            fillOnwardDetails(res.data!!)
                            // The return leg is filled and shown only when a second breakup
                            // exists; otherwise the return section keeps its layout visibility.
                            if (res.data!!.breakups.size > 1) {
                                fillReturnDetails(res.data!!)
                                binding.includeReturnBreakup.root.visibility = View.VISIBLE
                            }
                        }
                        Status.LOADING -> {
                            binding.loaderBreakup.root.visibility = View.VISIBLE
                        }
                        // ERROR and CODE are handled the same way: the loader is hidden and a 401
                        // opens the session timeout dialog.
                        Status.ERROR -> {
                            binding.loaderBreakup.root.visibility = View.GONE
                            if(res.code==401){
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                        Status.CODE ->{
                            binding.loaderBreakup.root.visibility = View.GONE
                            if(res.code==401){
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Parses the server's local date-time text and keeps only the hour and minute, so a value
     * ending in T14:05:00 becomes "14:05".
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")

    private fun formatDate(dateString: String): String {
        // Text not matching the input pattern throws a ParseException, which the quote observer's
        // catch absorbs.
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date!!)
    }
    /**
     * Fills leg 0: times and flight number come from the search view model for ONWARD, and
     * endpoints and amounts from breakups[0].
     */
    private fun fillOnwardDetails(fareBreakupResponse: QuoteResponse) {
        binding.includeOnwardBreakup.apply {
            txtDepTime.text = formatDate(
                searchFlightViewModel.computeFlightDepartureTime(
                    CalendarSelectionState.ONWARD
                )
            )
            txtArrvTime.text = formatDate(
                searchFlightViewModel.computeFlightArrivalTime(
                    CalendarSelectionState.ONWARD
                )
            )
            txtBrkupFlightNo.text = searchFlightViewModel.computeFlightNumber(
                CalendarSelectionState.ONWARD
            )
        }

       // The return section first gets leg 0's endpoints; fillReturnDetails replaces them with
       // breakups[1] only when a second leg exists.
       binding.includeReturnBreakup.apply {
           txtSource.text  = fareBreakupResponse.breakups[0].origin
           txtDest.text = fareBreakupResponse.breakups[0].destination
       }

        binding.includeOnwardBreakup.apply {
            txtSource.text  = fareBreakupResponse.breakups[0].origin
            txtDest.text = fareBreakupResponse.breakups[0].destination
        }

        // Runs before the totals so that priceValue holds this leg's convenience fee when they are
        // summed.
        makeConvenienceFee(fareBreakupResponse.breakups, binding.includeOnwardBreakup.breakupItemConvenienceFee, 0)


        // The discount depends only on slabNumber, so it is subtracted here whenever the slab is
        // "1" to "4", without checking the loyalty flags.
        val LoyaltyDiscount : Double = getDiscountFareLoyalty()

        binding.includeOnwardBreakup.apply {
            // Worked example: add-ons 300, fees and taxes 700, passenger fare 4000, fee 150 and
            // slab "1" give 300 + 700 + 4000 + 150 - 100 = 5050.
            textTotalFare.text =fareStringCreation(
                requireContext(), (fareBreakupResponse.breakups[0].totalAddOns +
                    fareBreakupResponse.breakups[0].totalFeeAndTaxes +
                    fareBreakupResponse.breakups[0].totalPasengerFare + priceValue - LoyaltyDiscount)
            )
        }

        if (isUserLoggedIn(requireActivity())) {
            // Unlike the leg total above, this amount does not subtract the slab discount; the
            // eligibility check in the else branch applies it only to the wallet text.
            val walletBalance = fareBreakupResponse.breakups[0].totalAddOns +
                    fareBreakupResponse.breakups[0].totalFeeAndTaxes +
                    fareBreakupResponse.breakups[0].totalPasengerFare + priceValue
            val loyalityPints = Utils.getString(requireActivity(),LOYALTY_POINTS)?.toDouble() ?: 0.0
            val loyaltyAmount = getDiscountFareLoyalty()


            //Booking amount more than or equal to wallet points.
            if (walletBalance >= loyalityPints) {
                val amount = loyalityPints.toInt()
                val finalAmous =  walletBalance - amount
                binding.txtWalletPrice.text = amount.toString()
                // Update balance
                binding.txtBalancePrice.text = fareStringCreation(requireContext(), finalAmous)
                // Update full total price section.
                binding.textTotalFare.text = fareStringCreation(requireContext(), finalAmous)
            } else {
                //apply the loyalty discount when eligible
                val amount = if (isLoggedInEnabled && loyalCustomer == "Y" && slabNumber != "") (walletBalance - loyaltyAmount)  else walletBalance
                binding.txtWalletPrice.text = amount.toString()
                // Update balance
                binding.txtBalancePrice.text = fareStringCreation(requireContext(), 0.0)
                // Update full total price section.
                binding.textTotalFare.text = fareStringCreation(requireContext(), 0.0)
            }
        }

        // The add-ons container is hidden, yet makeAddOnsHeader still appends its row into it
        // below.
        binding.includeOnwardBreakup.breakupItemAddons.visibility = View.GONE

        // Containers are not cleared first, so each SUCCESS delivery to the same view appends
        // another set of rows.
        makeAircraftFeeHeader(fareBreakupResponse.breakups,binding.includeOnwardBreakup.breakupItemAirfare,0)
        makeAddOnsHeader(fareBreakupResponse.breakups,binding.includeOnwardBreakup.breakupItemAddons,0)
        makeFeeAndTax(fareBreakupResponse.breakups,binding.includeOnwardBreakup.breakupItemFeeTax,0)
    }
    /**
     * Fills leg 1 from breakups[1] and the RETURN selection; it is called only when at least two
     * breakups exist.
     */
    private fun fillReturnDetails(fareBreakupResponse: QuoteResponse) {
        binding.includeReturnBreakup.apply {
            txtDepTime.text = formatDate(
                searchFlightViewModel.computeFlightDepartureTime(
                    CalendarSelectionState.RETURN
                )
            )
            txtArrvTime.text = formatDate(
                searchFlightViewModel.computeFlightArrivalTime(
                    CalendarSelectionState.RETURN
                )
            )
            txtBrkupFlightNo.text = searchFlightViewModel.computeFlightNumber(
                CalendarSelectionState.RETURN
            )
        }

       binding.includeReturnBreakup.apply {
           txtSource.text = (fareBreakupResponse.breakups[1].origin)
           txtDest.text = (fareBreakupResponse.breakups[1].destination)
       }




        // priceValue still holds the fee from the onward call here, because this leg's
        // makeConvenienceFee runs only at the end of this method.
        val LoyaltyDiscount : Double = getDiscountFareLoyalty()


        binding.includeReturnBreakup.apply {
            textTotalFare.text =fareStringCreation(
                requireContext(), (fareBreakupResponse.breakups[1].totalAddOns +
                    fareBreakupResponse.breakups[1].totalFeeAndTaxes +
                    fareBreakupResponse.breakups[1].totalPasengerFare + priceValue - LoyaltyDiscount) )
        }



        // The header amount adds both full leg totals, each including priceValue minus the
        // discount; legs of 5050 and 4050 give 9100, and 2000 stored points then show "2000" and a
        // balance of 7100.
        if (isUserLoggedIn(requireActivity())) {
            val walletBalance = (fareBreakupResponse.breakups[0].totalAddOns +
                    fareBreakupResponse.breakups[0].totalFeeAndTaxes +
                    fareBreakupResponse.breakups[0].totalPasengerFare + priceValue - LoyaltyDiscount) + (fareBreakupResponse.breakups[1].totalAddOns +
                    fareBreakupResponse.breakups[1].totalFeeAndTaxes +
                    fareBreakupResponse.breakups[1].totalPasengerFare + priceValue - LoyaltyDiscount)
            val loyalityPints = Utils.getString(requireActivity(),LOYALTY_POINTS)?.toDouble() ?: 0.0

            //Booking amount more than or equal to wallet points.
            if (walletBalance >= loyalityPints) {
                val amount = loyalityPints.toInt()
                val finalAmous =  walletBalance - amount
                binding.txtBalancePrice.text = fareStringCreation(requireContext(), finalAmous)
                binding.txtWalletPrice.text = amount.toString()
                // Update full total price section.
                binding.textTotalFare.text = fareStringCreation(requireContext(), finalAmous)
            } else {
                // In this branch the wallet text is the raw combined amount, with no separate slab
                // adjustment beyond what each leg total already subtracted.
                binding.txtBalancePrice.text = fareStringCreation(requireContext(), 0.0)
                binding.txtWalletPrice.text = walletBalance.toString()
                // Update full total price section.
                binding.textTotalFare.text = fareStringCreation(requireContext(), 0.0)
            }
        }

        binding.includeReturnBreakup.breakupItemAddons.visibility = View.GONE

        makeAircraftFeeHeader(fareBreakupResponse.breakups,binding.includeReturnBreakup.breakupItemAirfare,1)
        makeAddOnsHeader(fareBreakupResponse.breakups,binding.includeReturnBreakup.breakupItemAddons,1)
        makeFeeAndTax(fareBreakupResponse.breakups,binding.includeReturnBreakup.breakupItemFeeTax,1)
        // Overwrites priceValue with the value computed for this call, after the totals above have
        // already used the onward value.
        makeConvenienceFee(fareBreakupResponse.breakups, binding.includeReturnBreakup.breakupItemConvenienceFee, 1)
    }

    /**
     * Maps slab "1" to "4" to 100, 150, 200 and 250; any other value, including null or empty,
     * gives 0.0.
     */
    private fun getDiscountFareLoyalty () : Double {
        return when(slabNumber) {
            "1" -> 100
            "2" -> 150
            "3" -> 200
            "4" -> 250
            else -> {
                0
            }
        }.toDouble()
    }

    /**
     * Appends one row per passenger fare entry, such as "2 X" followed by the service type name,
     * with the fare right-aligned; a null list or null passengerFares adds nothing, and a missing
     * index throws.
     */
    private fun makeAircraftFeeHeader(fareBreakupResponse: List<Breakup>? , boundView: LinearLayout,flightIndex: Int){

        fareBreakupResponse?.get(flightIndex)?.passengerFares?.forEach {
            val linearLayout = LinearLayout(requireContext())
            linearLayout.orientation = LinearLayout.HORIZONTAL
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linearLayout.layoutParams = layoutParams

            val textView = TextView(requireContext())
            textView.text = it.count.toString() + " X " + it.serviceTypeName
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            // Weights 1.5 and 0.5 split the row's leftover width 3:1 between label and amount;
            // margins are in raw pixels.
            val textViewParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            )
            textView.layoutParams = textViewParams
            (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (textView.layoutParams as LinearLayout.LayoutParams).marginStart = 20


            val textView1 = TextView(requireContext())
            textView1.text = fareStringCreation(requireContext(), it.fare)
            textView1.gravity = Gravity.END
            textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            val textView1Params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.5f
            )
            textView1.layoutParams = textView1Params
            (textView1.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (textView1.layoutParams as LinearLayout.LayoutParams).marginEnd = 20

            linearLayout.addView(textView)
            linearLayout.addView(textView1)

            boundView.addView(linearLayout)
        }

    }
    /**
     * Always appends exactly one "Add Ons" row, whose amount text may stay empty.
     */
    private fun makeAddOnsHeader(fareBreakupResponse: List<Breakup>? , boundView: LinearLayout,flightIndex: Int){
        val linearLayout = LinearLayout(requireContext())
        linearLayout.orientation = LinearLayout.HORIZONTAL
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        linearLayout.layoutParams = layoutParams

        val textView = TextView(requireContext())
        textView.text = "Add Ons"
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        val textViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        textView.layoutParams = textViewParams
        (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (textView.layoutParams as LinearLayout.LayoutParams).marginStart = 20

        val textView1 = TextView(requireContext())
        // For leg 0 both branches set the same text, so the amount is shown for any host activity;
        // a null list throws through the !!.
        if (flightIndex == 0){
            when (activity) {
                is SeatSelectionActivity -> {
                    textView1.text = fareStringCreation(requireContext(), fareBreakupResponse?.get(flightIndex)?.totalAddOns!!)
                }
                else -> {
                    textView1.text = fareStringCreation(requireContext(), fareBreakupResponse?.get(flightIndex)?.totalAddOns!!)
                }
            }
        }

         // Leg 1 gets an amount only inside SeatSelectionActivity; in any other activity its
         // amount text stays empty.
         if (flightIndex == 1) {
            when (activity) {
                is SeatSelectionActivity -> {
                    textView1.text = fareStringCreation(requireContext(), fareBreakupResponse?.get(flightIndex)?.totalAddOns!!)
                }
            }
        }

        textView1.gravity = Gravity.END
        textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        val textView1Params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.5f
        )
        textView1.layoutParams = textView1Params
        (textView1.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (textView1.layoutParams as LinearLayout.LayoutParams).marginEnd = 20

        linearLayout.addView(textView)
        linearLayout.addView(textView1)

        boundView.addView(linearLayout)
    }
    /**
     * Appends one row per fee or tax entry of the given leg; a null list or null feeAndTaxes adds
     * nothing.
     */
    private fun makeFeeAndTax(fareBreakupResponse: List<Breakup>? , boundView: LinearLayout,flightIndex: Int){
        fareBreakupResponse?.get(flightIndex)?.feeAndTaxes?.forEach{
            val linearLayout = LinearLayout(requireContext())
            linearLayout.orientation = LinearLayout.HORIZONTAL
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linearLayout.layoutParams = layoutParams
            (linearLayout.layoutParams as LinearLayout.LayoutParams).topMargin = 10

            val textView = TextView(requireContext())
            textView.text = it.serviceTypeName
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            val textViewParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            )
            textView.layoutParams = textViewParams
            (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (textView.layoutParams as LinearLayout.LayoutParams).marginStart = 20


            val textView1 = TextView(requireContext())
            textView1.text = fareStringCreation(requireContext(), it.fare)

            textView1.gravity = Gravity.END
            textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            val textView1Params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.5f
            )
            textView1.layoutParams = textView1Params
            (textView1.layoutParams as LinearLayout.LayoutParams).topMargin = 10
            (textView1.layoutParams as LinearLayout.LayoutParams).marginEnd = 20

            linearLayout.addView(textView)
            linearLayout.addView(textView1)

            boundView.addView(linearLayout)
        }
    }
    /**
     * Appends a single convenience fee row and caches the fee in priceValue, which the leg totals
     * read.
     */
    private fun makeConvenienceFee(fareBreakupResponse: List<Breakup>?, boundView: LinearLayout, flightIndex: Int) {
        val linearLayout = LinearLayout(requireContext())
        linearLayout.orientation = LinearLayout.HORIZONTAL
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        linearLayout.layoutParams = layoutParams

        val textView = TextView(requireContext())
        textView.text = "Convenience Fee"
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        val textViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        textView.layoutParams = textViewParams
        (textView.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (textView.layoutParams as LinearLayout.LayoutParams).marginStart = 20

        val textView1 = TextView(requireContext())
        // Throws if no passengers are selected or the CMS home model is not loaded; during a quote
        // update the observer's catch absorbs it and the rest of that leg stays unfilled.
        val value = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        textView1.text = fareStringCreation(requireContext(), value)
        priceValue = value

        textView1.gravity = Gravity.END
        textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        val textView1Params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.5f
        )
        textView1.layoutParams = textView1Params

        (textView1.layoutParams as LinearLayout.LayoutParams).topMargin = 10
        (textView1.layoutParams as LinearLayout.LayoutParams).marginEnd = 20

        linearLayout.addView(textView)
        linearLayout.addView(textView1)

        boundView.addView(linearLayout)
    }
}

/**
 * Same keys that onCreate reads as string literals.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
