/*
 * Fills the "Fare Summary" views from a FareBreakupAndStateResponse, one leg per breakup index (0
 * onward, 1 return). For each leg it sets the times, flight number and stations, then builds the
 * convenience fee, fare, add-ons and fee-and-tax rows. It also sets the totals, the loyalty
 * discount rows and the wallet rows. makeConvenienceFee stores the fee in priceValue, and every
 * total reads it later, so the fill methods must run before getTotalFare. The loyalty fields
 * (loyalCustomer, slabNumber and the two fare types) must also be set before the totals, because
 * they decide the discount.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentFaresSummaryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat

/**
 * The "Fare Summary" tab's views, filled from a fare breakup: GuestFareSummaryFragment (booking)
 * and PaymentFareBreakupFragment (payment and saved cart) load the breakup each their own way and
 * fill it with this code (moved here from GuestFareSummaryFragment).
 */
abstract class FareSummaryTabFragment : Fragment() {

    /**
     * Shared with the activity: gives the flight times and numbers for each leg and the journey
     * type that decides whether the discount is doubled.
     */
    internal val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    /**
     * Gives the detailed passengers (loyalty slab names) and the selected passengers' total count
     * (convenience fee).
     */
    internal val bookingViewModel: BookingViewModel by sharedViewModel()

    /**
     * Has no time zone part, so the timestamp is read as local time; formatDate turns a value
     * ending in T14:05:00 into 14:05.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")

    /**
     * Gives the currency details that Utils.getCurrencyConvFee needs for the convenience fee.
     */
    private val cmsRepository: CmsRepository by inject()

    // Convenience fee of the last built breakup, added to every total
    private var priceValue: Double = 0.0

    /**
     * Only "Y" turns on the loyalty rows and the discount on the wallet-covered amount.
     */
    var loyalCustomer: String? = ""
    /**
     * "1" to "4" pick a discount of 100, 150, 200 or 250 in getDiscountFareLoyalty; any other
     * value gives 0.
     */
    var slabNumber: String? = ""
    var slabName: String? = ""
    /**
     * A fare type of "SME" or null gets no loyalty discount in setUpTotalAndWaller.
     */
    var onwardFareType: String? = ""
    var returnFareType: String? = ""

    /**
     * Valid only while _binding is set; reading it at any other time throws.
     */
    internal val binding get() = _binding!!
    internal var _binding: FragmentFaresSummaryBinding? = null

    /**
     * journeyFareType is "Both", "Onward" or "Return" and picks which leg's breakup gets a
     * discount row per eligible passenger. The rows are shown only for a logged-in loyal customer
     * ("Y") paying in the Indian currency code on a Domestic journey. Any other case hides the
     * loyalty layouts of both legs.
     */
    internal fun loyaltyBenefit(journeyFareType: String) {

        val loyaltyDiscount = bookingViewModel.detailedPassengers.value
        // Extra-seat passengers and passengers with no slab name get no discount row. If
        // detailedPassengers is null, this is null, and the !! below throws once the loyalty
        // conditions hold.
        val notEmptyLoyalty = loyaltyDiscount?.filter { passenger ->
            passenger.passengerType != PassengerType.EXTRASEAT && passenger.loyaltySlabName.isNullOrEmpty() != true
        }

        if (AAIAppHelper.isLoggedInEnabled() && loyalCustomer == "Y" && Utils.getString(requireContext(), "CurrencyCode") == AAIAppHelper.indianCurrencyCode &&
            Utils.getString(requireContext(), "JourneyType") == "Domestic"){
            // Shown for any fare type once the conditions hold, so a fare type other than the
            // three names leaves only the onward layout visible, with no rows.
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
            if (journeyFareType == "Both") {
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                if(notEmptyLoyalty!!.isNotEmpty()) {
                    for (i in notEmptyLoyalty.indices) {
                        val loyaltyItemBinding = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeOnwardBreakup.benefitView, false)
                        loyaltyItemBinding.textBreakupTitle.text = notEmptyLoyalty[i].loyaltySlabName + " Discount"
                        loyaltyItemBinding.textBreakupFare.text = Utils.fareStringCreation(requireContext(),
                            Utils.getDiscountPrice(notEmptyLoyalty[i].loyaltySlabName!!).toDouble())
                        // Adds a row only while the container holds fewer rows than there are
                        // eligible passengers, so a repeat call adds nothing. For example, with 2
                        // eligible passengers the first call adds 2 rows and a second call finds 2
                        // children and skips both. The rows keep the text from the first call.
                        if(binding.includeOnwardBreakup.benefitView.childCount < notEmptyLoyalty.size) {
                            binding.includeOnwardBreakup.benefitView.addView(loyaltyItemBinding.root)
                        }
                    }
                }
                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                // Already known to be non-null here, because of the !! check on the onward side.
                if(notEmptyLoyalty.isNotEmpty()) {
                    for (i in notEmptyLoyalty.indices) {
                        val loyaltyItemBinding = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeReturnBreakup.benefitView, false)
                        loyaltyItemBinding.textBreakupTitle.text = notEmptyLoyalty[i].loyaltySlabName + " Discount"
                        loyaltyItemBinding.textBreakupFare.text = Utils.fareStringCreation(requireContext(),
                            Utils.getDiscountPrice(notEmptyLoyalty[i].loyaltySlabName!!).toDouble())
                        if(binding.includeReturnBreakup.benefitView.childCount < notEmptyLoyalty.size) {
                            binding.includeReturnBreakup.benefitView.addView(loyaltyItemBinding.root)
                        }
                    }
                }
                return
            } else if (journeyFareType == "Onward") {
                binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                binding.includeOnwardBreakup.view2OneWay.visibility = View.VISIBLE
                if(notEmptyLoyalty!!.isNotEmpty()) {
                    for (i in notEmptyLoyalty.indices) {
                        val loyaltyItemBinding = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeOnwardBreakup.benefitView, false)
                        loyaltyItemBinding.textBreakupTitle.text = notEmptyLoyalty[i].loyaltySlabName + " Discount"
                        loyaltyItemBinding.textBreakupFare.text = Utils.fareStringCreation(requireContext(),
                            Utils.getDiscountPrice(notEmptyLoyalty[i].loyaltySlabName!!).toDouble())
                        if(binding.includeOnwardBreakup.benefitView.childCount < notEmptyLoyalty.size) {
                            binding.includeOnwardBreakup.benefitView.addView(loyaltyItemBinding.root)
                        }
                    }
                }
                return
            } else if (journeyFareType == "Return") {
                binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.VISIBLE
                binding.includeReturnBreakup.view2OneWay.visibility = View.VISIBLE
                // Only this branch checks for a null or empty list before it reaches !!.
                if((notEmptyLoyalty?.size ?: 0) > 0) {
                    for (i in notEmptyLoyalty!!.indices) {
                        val loyaltyItemBinding = BenefitDiscountItemBinding.inflate(layoutInflater, binding.includeReturnBreakup.benefitView, false)
                        loyaltyItemBinding.textBreakupTitle.text = notEmptyLoyalty[i].loyaltySlabName + " Discount"
                        loyaltyItemBinding.textBreakupFare.text = Utils.fareStringCreation(requireContext(),
                            Utils.getDiscountPrice(notEmptyLoyalty[i].loyaltySlabName!!).toDouble())
                        if(binding.includeReturnBreakup.benefitView.childCount < notEmptyLoyalty.size) {
                            binding.includeReturnBreakup.benefitView.addView(loyaltyItemBinding.root)
                        }
                    }
                }
                return
            }
        }else{
            // Both legs are hidden together, so a non-loyal or international booking shows no
            // discount section at all.
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeOnwardBreakup.view2OneWay.visibility = View.GONE
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = View.GONE
            binding.includeReturnBreakup.view2OneWay.visibility = View.GONE
        }

    }

    /**
     * A string that does not match the input pattern makes parse throw a ParseException.
     */
    private fun formatDate(dateString: String): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }

    /**
     * Each leg's total is add-ons + fees and taxes + passenger fare + priceValue. For example,
     * 3000 + 800 + 5000 + 250 gives 9050. With the Indian currency code and a loyalty discount of
     * 150, the leg shows 8900. The wallet rows are set from the onward total, then set again from
     * both legs together when a return breakup exists.
     */
    internal fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse) {
        val totalPrice = fareBreakupResponse.breakups[0].totalAddOns + fareBreakupResponse.breakups[0].totalFeeAndTaxes + fareBreakupResponse.breakups[0].totalPasengerFare + priceValue
        val totalDiscount = fareBreakupResponse.breakups[0].totalLoyaltyDiscount

        binding.includeOnwardBreakup.textTotalFare.text = if(Utils.getString(requireContext(),
                "CurrencyCode") == AAIAppHelper.indianCurrencyCode) {
            Utils.fareStringCreation(requireContext(), (totalPrice - totalDiscount))
        }
        else
        {
            Utils.fareStringCreation(
                requireContext(),
                totalPrice
            )
        }

        // Receives the total before the server's loyalty discount is taken off;
        // setUpTotalAndWaller takes off its own slab-based discount.
        setUpTotalAndWaller(totalPrice, "Onward")
        Utils.write("totalp==" + Utils.formatPriceTwoDigitPostDecimal(totalPrice))

        // A second breakup means a return leg. Its wallet call, with the sum of both legs,
        // replaces the onward-only wallet rows.
        if (fareBreakupResponse.breakups.size > 1) {

            val returnPrice = fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare + priceValue
            val returndiscount = fareBreakupResponse.breakups[1].totalLoyaltyDiscount
            binding.includeReturnBreakup.textTotalFare.text = if(Utils.getString(requireContext(),
                    "CurrencyCode") == AAIAppHelper.indianCurrencyCode) {
                Utils.fareStringCreation(requireContext(), (returnPrice - returndiscount))
            }
            else
                Utils.fareStringCreation(requireContext(), (returnPrice))

                 setUpTotalAndWaller(totalPrice+returnPrice, "Return")
        }
    }

    /**
     * Discount by slab, for the Indian currency code only. Any other currency, or an unknown slab,
     * gives 0.
     */
    private fun getDiscountFareLoyalty(): Double{
        var disc: Double = 0.0
        if(Utils.getString(requireContext(),
                "CurrencyCode") == AAIAppHelper.indianCurrencyCode){
            disc = when(slabNumber) {
                "1" -> 100.0
                "2" -> 150.0
                "3" -> 200.0
                "4" -> 250.0
                else -> 0.0
            }
        }
        return disc;
    }

    /**
     * Sets the wallet rows and the overall total. When the total less the discount is at least the wallet balance,
     * the wallet is applied in whole rupees and any loyalty discount is subtracted. Otherwise the
     * whole amount is shown against the wallet and the balance is zero.
     */
    private fun setUpTotalAndWaller(totalFare: Double, journeyFareType: String){
            // Does nothing when the user is not logged in, so the wallet rows keep whatever they
            // showed before. Whichever call comes last (getTotalFare or fillReturnDetails) decides
            // what they show.
            var discount =0.0

    if (Utils.isUserLoggedIn(requireActivity())) {
        // The wallet balance is the stored LOYALTY_POINTS string; a missing or unparseable value
        // counts as 0.
        var walletBalance =
            Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0
        if(journeyFareType == "Onward") {
            // The discount applies unless that leg's fare type is "SME" or null; any other
            // journeyFareType leaves it at 0.
            if(onwardFareType != null && onwardFareType != "SME") discount = getDiscountFareLoyalty()
        }else if (journeyFareType == "Return"){
            if(returnFareType != null && returnFareType != "SME") discount = getDiscountFareLoyalty()
        }
        // Round trips double the discount because the total passed in may cover both legs. Slab
        // "2" gives 150 + 150 = 300, taken once from the total.
        if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
            discount += discount
        }
        // The wallet covers only part of the fare. For example, with a total of 9050, a discount
        // of 300 and a balance of 1000.7, the wallet row shows 1000 (whole rupees, from toInt) and
        // the balance and total show 9050 - 300 - 1000 = 7750. A non-Indian currency shows the
        // full total with nothing subtracted.
        if (totalFare - discount >= walletBalance ) {
            binding.txtWalletPrice.text = Utils.formatPrice(walletBalance.toInt()).toString()
            binding.txtBalancePrice.text = if(Utils.getString(requireContext(),
                    "CurrencyCode") == AAIAppHelper.indianCurrencyCode) {
                Utils.fareStringCreation(requireContext(), (totalFare - discount - walletBalance.toInt()))
            }
            else
                Utils.fareStringCreation(requireContext(), totalFare)

            binding.textTotalFare.text = if(Utils.getString(requireContext(),
                    "CurrencyCode") == AAIAppHelper.indianCurrencyCode) {
                Utils.fareStringCreation(requireContext(), (totalFare-discount - walletBalance.toInt()))
            }
            else
                Utils.fareStringCreation(requireContext(), totalFare)

        } else {
            // The wallet covers the whole fare, so the balance and total show 0. The wallet row
            // shows the fare less the discount only when loyalty login is on and the customer is
            // loyal with a slab set. Otherwise it shows the full fare.
            val deductedAmount = if (AAIAppHelper.isLoggedInEnabled() && (loyalCustomer == "Y" && slabNumber != "")) {
                totalFare - discount
            } else totalFare
            binding.txtWalletPrice.text = Utils.formatPriceTwoDigitPostDecimal(deductedAmount).toString()
            binding.txtBalancePrice.text = Utils.fareStringCreation(requireContext(), 0.0)
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)

        }
    }

}

    /**
     * The convenience fee must be built first, because it sets priceValue and the total below
     * reads it. This method does not set the wallet rows; getTotalFare does.
     */
    internal fun fillOnwardDetails(fareBreakupResponse: FareBreakupAndStateResponse) {
        binding.includeOnwardBreakup.txtDepTime.text =
            formatDate(searchFlightViewModel.computeFlightDepartureTime(CalendarSelectionState.ONWARD))
        binding.includeOnwardBreakup.txtArrvTime.text =
            formatDate(searchFlightViewModel.computeFlightArrivalTime(CalendarSelectionState.ONWARD))
        binding.includeOnwardBreakup.txtBrkupFlightNo.text =
            searchFlightViewModel.computeFlightNumber(CalendarSelectionState.ONWARD)
        // Index 0 is the onward leg; a response with no breakups throws here.
        binding.includeOnwardBreakup.txtSource.text = fareBreakupResponse.breakups[0].origin
        binding.includeOnwardBreakup.txtDest.text = fareBreakupResponse.breakups[0].destination

        makeConvenienceFee(
            fareBreakupResponse, binding.includeOnwardBreakup.breakupItemConvenienceFee, 0
        )


        val totalPrice =
            fareBreakupResponse.breakups[0].totalAddOns + fareBreakupResponse.breakups[0].totalFeeAndTaxes + fareBreakupResponse.breakups[0].totalPasengerFare + priceValue
        val totalDiscount = fareBreakupResponse.breakups[0].totalLoyaltyDiscount

        binding.includeOnwardBreakup.textTotalFare.text = if(Utils.getString(requireContext(), "CurrencyCode") == AAIAppHelper.indianCurrencyCode) {
            Utils.fareStringCreation(requireContext(), (totalPrice - totalDiscount))
        }
        else
            Utils.fareStringCreation(requireContext(), (totalPrice))

        makeAircraftFeeHeader(
            fareBreakupResponse, binding.includeOnwardBreakup.breakupItemAirfare, 0
        )

        makeAddOnsHeader(fareBreakupResponse, binding.includeOnwardBreakup.breakupItemAddons, 0)

        makeFeeAndTax(fareBreakupResponse, binding.includeOnwardBreakup.breakupItemFeeTax, 0)

    }

    /**
     * Needs a second breakup (index 1); a one-way response throws. Unlike the onward fill, this
     * also sets the wallet rows, from the return leg alone.
     */
    internal fun fillReturnDetails(fareBreakupResponse: FareBreakupAndStateResponse) {
        binding.includeReturnBreakup.txtDepTime.text =
            formatDate(searchFlightViewModel.computeFlightDepartureTime(CalendarSelectionState.RETURN))
        binding.includeReturnBreakup.txtArrvTime.text =
            formatDate(searchFlightViewModel.computeFlightArrivalTime(CalendarSelectionState.RETURN))
        binding.includeReturnBreakup.txtBrkupFlightNo.text =
            searchFlightViewModel.computeFlightNumber(CalendarSelectionState.RETURN)
        binding.includeReturnBreakup.txtSource.text = fareBreakupResponse.breakups[1].origin
        binding.includeReturnBreakup.txtDest.text = fareBreakupResponse.breakups[1].destination

        makeConvenienceFee(
            fareBreakupResponse, binding.includeReturnBreakup.breakupItemConvenienceFee, 1
        )

        // Both branches pass the same return total.
        if(activity is SeatSelectionActivity){
            setUpTotalAndWaller(fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare+ priceValue, "Return")
        }else{
            setUpTotalAndWaller(fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare+ priceValue, "Return")
        }

        // Both branches show the same figure, with no loyalty discount taken off. If getTotalFare
        // runs later, it replaces this with the discounted figure for the Indian currency code.
        binding.includeReturnBreakup.textTotalFare.text =
            if (activity is SeatSelectionActivity)
                Utils.fareStringCreation(requireContext(),
                    (fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare + priceValue))
            else
                Utils.fareStringCreation(requireContext(),
                    (fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare + priceValue))


        makeAircraftFeeHeader(
            fareBreakupResponse, binding.includeReturnBreakup.breakupItemAirfare, 1
        )

        makeAddOnsHeader(fareBreakupResponse, binding.includeReturnBreakup.breakupItemAddons, 1)

        makeFeeAndTax(fareBreakupResponse, binding.includeReturnBreakup.breakupItemFeeTax, 1)

    }

    /**
     * Clears the container, then adds one row per passenger fare of the leg. A count of 1 shows
     * the service type name only; a count above 1 adds " X " and the count, as in "Adult X 2".
     */
    private fun makeAircraftFeeHeader(
        fareBreakupResponse: FareBreakupAndStateResponse,
        linearLayout: LinearLayout,
        flightIndex: Int
    ) {
        linearLayout.removeAllViews()
        fareBreakupResponse.breakups[flightIndex].passengerFares.forEach {

            val linearLayoutAirFare = LinearLayout(requireContext())
            linearLayoutAirFare.orientation = LinearLayout.HORIZONTAL
            linearLayoutAirFare.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val textViewAirFare = TextView(requireContext())
            if(it.count == 1) {
                textViewAirFare.text = it.serviceTypeName
            } else {
                textViewAirFare.text = it.serviceTypeName + " X " + it.count
            }
            textViewAirFare.setTextAppearance(R.style.montserrat_medium_color_black_size14)
            // The weights 1.5 and 1.0 split the row 60/40 between the name and the price.
            textViewAirFare.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            )
            // The params object is read back, given its top margin, then assigned again so the
            // view takes the change. Margins here are raw pixels, not dp.
            var params = textViewAirFare.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 10
            textViewAirFare.layoutParams = params

            val textViewAirFarePrice = TextView(requireContext())
            textViewAirFarePrice.text = Utils.fareStringCreation(requireContext(), it.fare)
            textViewAirFarePrice.gravity = Gravity.END
            textViewAirFarePrice.setTextAppearance(R.style.montserrat_medium_color_black_size14)
            textViewAirFarePrice.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            params = textViewAirFarePrice.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 10
            // The price keeps a right gap of 60 px, the same as in every row builder here.
            params.marginEnd = 60
            textViewAirFarePrice.layoutParams = params

            linearLayoutAirFare.addView(textViewAirFare)
            linearLayoutAirFare.addView(textViewAirFarePrice)

            linearLayout.addView(linearLayoutAirFare)
        }

    }

    /**
     * Clears the container and adds one fixed "Add Ons" row with the leg's totalAddOns; it has no
     * per-item detail.
     */
    private fun makeAddOnsHeader(
        fareBreakupResponse: FareBreakupAndStateResponse,
        linearLayout: LinearLayout,
        flightIndex: Int
    ) {
        linearLayout.removeAllViews()
        val linearLayoutAddOns = LinearLayout(requireContext())
        linearLayoutAddOns.orientation = LinearLayout.HORIZONTAL
        linearLayoutAddOns.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val textViewAddOns = TextView(requireContext())
        textViewAddOns.text = "Add Ons"
        textViewAddOns.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        textViewAddOns.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        var params = textViewAddOns.layoutParams as LinearLayout.LayoutParams
        params.topMargin = 10
        textViewAddOns.layoutParams = params

        val textViewAddOnsPrice = TextView(requireContext())
        textViewAddOnsPrice.text = Utils.fareStringCreation(
            requireContext(),
            fareBreakupResponse.breakups[flightIndex].totalAddOns
        )
        textViewAddOnsPrice.gravity = Gravity.END
        textViewAddOnsPrice.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        textViewAddOnsPrice.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        params = textViewAddOnsPrice.layoutParams as LinearLayout.LayoutParams
        params.topMargin = 10
        params.marginEnd = 60
        textViewAddOnsPrice.layoutParams = params

        linearLayoutAddOns.addView(textViewAddOns)
        linearLayoutAddOns.addView(textViewAddOnsPrice)

        linearLayout.addView(linearLayoutAddOns)
    }

    /**
     * Clears the container and adds one row per fee or tax of the leg: the name in the grey text
     * style, the amount in black.
     */
    private fun makeFeeAndTax(
        fareBreakupResponse: FareBreakupAndStateResponse,
        linearLayout: LinearLayout,
        flightIndex: Int
    ) {
        linearLayout.removeAllViews()
        fareBreakupResponse.breakups[flightIndex].feeAndTaxes.forEach {
            val linearLayoutFeeAndTaxes = LinearLayout(requireContext())
            linearLayoutFeeAndTaxes.orientation = LinearLayout.HORIZONTAL
            linearLayoutFeeAndTaxes.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // This is the row's own params object, changed in place, so the extra top margin
            // applies when the row is added.
            val paramsLinear = linearLayoutFeeAndTaxes.layoutParams as LinearLayout.LayoutParams
            paramsLinear.topMargin = 10

            val textViewBaseFare = TextView(requireContext())
            textViewBaseFare.text = it.serviceTypeName
            textViewBaseFare.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size14)
            textViewBaseFare.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.5f
            )
            var params = textViewBaseFare.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 10
            textViewBaseFare.layoutParams = params

            val textViewBaseFarePrice = TextView(requireContext())
            textViewBaseFarePrice.text =
                Utils.fareStringCreation(
                    requireContext(),
                    it.fare
                )
            textViewBaseFarePrice.gravity = Gravity.END
            textViewBaseFarePrice.setTextAppearance(R.style.montserrat_medium_color_black_size14)
            textViewBaseFarePrice.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            params = textViewBaseFarePrice.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 10
            params.marginEnd = 60
            textViewBaseFarePrice.layoutParams = params

            linearLayoutFeeAndTaxes.addView(textViewBaseFare)
            linearLayoutFeeAndTaxes.addView(textViewBaseFarePrice)
            linearLayout.addView(linearLayoutFeeAndTaxes)
        }

    }

    /**
     * Clears the container and adds one "Convenience Fee" row. The fee comes from the selected
     * passengers' total count and the CMS currency details. Both must be loaded, or the !! below
     * throws.
     */
    private fun makeConvenienceFee(
        fareBreakupResponse: FareBreakupAndStateResponse,
        linearLayout: LinearLayout,
        flightIndex: Int
    ) {
        linearLayout.removeAllViews()
        val linearLayoutConvenienceFee = LinearLayout(requireContext())
        linearLayoutConvenienceFee.orientation = LinearLayout.HORIZONTAL
        linearLayoutConvenienceFee.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val textViewConvenienceFee = TextView(requireContext())
        textViewConvenienceFee.text = "Convenience Fee"
        textViewConvenienceFee.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        textViewConvenienceFee.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.5f
        )
        var params = textViewConvenienceFee.layoutParams as LinearLayout.LayoutParams
        params.topMargin = 10
        textViewConvenienceFee.layoutParams = params

        val textViewConvenienceFeePrice = TextView(requireContext())
        val totaldata = bookingViewModel.selectedPassengers.value?.totalCount
        val convenienceData =
            Utils.getCurrencyConvFee(
                requireContext(),
                totaldata!!,
                cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
            )
        textViewConvenienceFeePrice.text = Utils.fareStringCreation(
            requireContext(),
            convenienceData
        )
        // Stores the fee for the totals. Each leg call overwrites it, so the totals use the fee of
        // the last leg built.
        priceValue = convenienceData.toDouble()
        textViewConvenienceFeePrice.gravity = Gravity.END
        textViewConvenienceFeePrice.setTextAppearance(R.style.montserrat_medium_color_black_size14)
        textViewConvenienceFeePrice.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        params = textViewConvenienceFeePrice.layoutParams as LinearLayout.LayoutParams
        params.topMargin = 10
        params.marginEnd = 60
        textViewConvenienceFeePrice.layoutParams = params

        linearLayoutConvenienceFee.addView(textViewConvenienceFee)
        linearLayoutConvenienceFee.addView(textViewConvenienceFeePrice)
        linearLayout.addView(linearLayoutConvenienceFee)
    }
}
