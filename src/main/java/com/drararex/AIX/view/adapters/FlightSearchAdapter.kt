/*
 * Binds one row per flight for the onward or return leg of a search, showing times, flight
 * numbers, stops, duration and a price cell per fare tier, with crossed-out reference fares and
 * fare-type labels taken from the result's available fares. searchState chooses which list of
 * flightSearchResult is shown. Each bind runs a fixed sequence (colour reset, product visibility,
 * change-flight limits, selection highlight, loyalty markups, fare labels), so later steps
 * override earlier ones. A tier tap goes through sameFareNotSelect, which either shows a dialog or
 * records the position in SearchFlightViewModel, rebinds every row and reports the choice through
 * flightSelectionListener. The host pushes results, leg, SME mode and selected flights in through
 * the public update methods, each of which rebinds.
 */
package com.drararex.AIX.view.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerFlightSearchItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.FlightSearchResult
import com.drararex.AIX.model.entity.PassengerFare
import com.drararex.AIX.model.entity.ProductItem
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.manage.ManageWithPNRFragment
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * flightItemListener receives whole-row taps, and flightSelectionListener receives accepted tier
 * taps together with their FareType. In the change-flight flow context is cast to MainActivity to
 * show dialogs, so there it has to be that activity.
 */
class FlightSearchAdapter(
    private var flightSearchResult: FlightSearchResult?,
    private val flightItemListener : (FlightData) -> Unit,
    private var searchState: CalendarSelectionState,
    private var selectedOnwardFlight: SelectedFlight?,
    private var selectedReturnFlight: SelectedFlight?,
    private val flightSelectionListener: (FlightData,FareType) -> Unit,
    private var searchFlightViewModel: SearchFlightViewModel,
    private var manageViewModel: ManageViewModel,
    private var checkInService: CheckInService,
    private var productItems: List<ProductItem>,
    private var context: Context,
    private var checkInViewModel: CheckInViewModel
) : RecyclerView.Adapter<FlightSearchAdapter.ViewHolder>(), KoinComponent {
    /**
     * Decides between the SME and Vista VIP tiers in productItems: true shows SME and hides Vista
     * VIP, and false does the reverse. Only updateState changes it.
     */
    private var isSMEFare: Boolean = false

    /**
     * Used only by formatDate. Neither formatter is given a locale or time zone, so both use the
     * device defaults; because they share one zone, the hour and minute shown match the input
     * text.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm") // 14:45 format
    /**
     * Set in onCreateViewHolder from getCount and compared with 6 when onBindViewHolder decides
     * the premium price margin.
     */
    private var count : Int? = null
    /**
     * This adapter's own copy of the chosen row for the onward leg, with returnFarePosition for
     * the return leg and the matching labels below. clickedPosition writes them and
     * resetDataSelected clears them; -1 and an empty label mean nothing is chosen.
     */
    private var farePosition = -1
    private var returnFarePosition = -1
    private var type = ""
    private var returnType = ""

    /**
     * ONWARD reads onwardFlights and every other state reads returnFlights. Returns null while no
     * result is loaded, which getItemCount turns into zero rows.
     */
    private fun getDirectionalFlight(): List<FlightData>? {
        return if (searchState == CalendarSelectionState.ONWARD) {
            flightSearchResult?.onwardFlights
        } else {
            flightSearchResult?.returnFlights
        }
    }

    /**
     * The !! requires a list for the current leg. RecyclerView asks for holders only when
     * getItemCount is above zero, and that happens only when such a list exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerFlightSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The stored count is read by every later bind, not only by the row this holder is created
        // for.
        count = getCount(getDirectionalFlight()!!)
        return ViewHolder(binding)
    }

    /**
     * A missing result or missing list yields zero rows rather than an error.
     */
    override fun getItemCount(): Int {
       return getDirectionalFlight()?.size ?: 0
    }

    /**
     * Sets every part of the row again on each bind because holders are recycled: any view changed
     * for one flight keeps that state for the next flight unless it is set here again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val flightData = getDirectionalFlight()!![position]
        // Re-enables all tier cells first, because a tap on a zero fare for an earlier flight may
        // have disabled a cell in this recycled holder.
        holder.binding.llEconomy.isEnabled = true
        holder.binding.llEcoFlex.isEnabled = true
        holder.binding.llEcoLite.isEnabled = true
        holder.binding.llSME.isEnabled = true
        holder.binding.llPremium.isEnabled = true
        holder.binding.llVistaVIP.isEnabled = true
        // The test uses the Double's text. A premium fare of 99.0 has four characters and gets a
        // 15-pixel end margin, while 4500.0 has six and does not.
        if (count == 6 && flightData.fareDetails.farePremium.toString().length == 4) {
            val layoutParams = holder.binding.txtPremiumFare.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = 15
        }

        // Applies product visibility and tier backgrounds before any prices are filled in; it runs
        // again through resetBackgroundColor further down.
        productItems(holder.binding)
        var economyFareList = mutableListOf<PassengerFare>()
        var economyFareListArr = arrayListOf<Int>()

        // Looks up the economy availability entry by this flight's key and copies the passenger
        // fares of its first fare only. A missing key leaves the list empty, and the whole
        // strike-through step below is then skipped.
        flightSearchResult?.availableFares?.get(flightData.fareDetails.fareAvailabilityEconomykey)?.apply {
            fares?.get(0)?.passengerFares?.let { economyFareList.addAll(it) }
        }
        economyFareList.forEach {
            economyFareListArr.add(it.fareAmount.toInt())
        }
        // Amounts are truncated to Int before comparing. Example: passenger fares 4500.9 and
        // 3200.4 become 4500 and 3200, so the minimum is 3200 and the 3200.4 fare is picked. An
        // empty list, or a minimum of zero or below, falls back to 0.
        val economyFareMinimum = economyFareListArr.minOrNull()
        val minimumEconomyFare = if ((economyFareMinimum ?: 0) >0) economyFareMinimum else 0
        val economySelectedFare =
            economyFareList.firstOrNull() { (it.fareAmount.toInt() == minimumEconomyFare) }
        // Service charges are sorted by type: "0" or any type containing FarePrice counts as base,
        // and "7" or any type containing Tax counts as tax. The first match of each kind is used.
        val economyBaseFare =
            economySelectedFare?.serviceCharges?.firstOrNull { it.type == "0" || it.type.contains("FarePrice") }
        val economyTaxFare =  economySelectedFare?.serviceCharges?.firstOrNull { it.type == "7" || it.type.contains("Tax") }

        // Base plus tax of the cheapest passenger fare, for example 3000 + 540 = 3540. It stays 0
        // when no tax charge is found, and the loyalty block below reads 0 as "use the listed
        // economy fare instead".
        var ecoRoundTripAmount: Double = 0.0
        if(economyTaxFare != null) {
            ecoRoundTripAmount = (economyBaseFare?.amount ?: 0.0) + economyTaxFare.amount
            // The struck row is hidden when the reference fare fareEc equals the displayed economy
            // fare, because striking out the same price would show no difference.
            if (flightData.fareDetails.fareEc == flightData.fareDetails.fareEconomy) {
                holder.binding.constraintEconomyRoundFare.visibility = View.GONE
            } else {
                holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
            }
            holder.binding.viewLine.visibility = View.VISIBLE
            holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, ecoRoundTripAmount) + "</strike>",
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Premium repeats the economy steps with the premium availability key; fareHF is the
        // reference, compared against farePremium.
        var premiumFareList = mutableListOf<PassengerFare>()
        var premiumFareListArr = arrayListOf<Int>()

        flightSearchResult?.availableFares?.get(flightData.fareDetails.fareAvailabilityPremiumkey)?.apply {
            fares?.get(0)?.passengerFares?.let { premiumFareList.addAll(it) }
        }
        premiumFareList.forEach {
            premiumFareListArr.add(it.fareAmount.toInt())
        }
        val premiumFareMinimum = premiumFareListArr.minOrNull()
        val minimumPremiumFare = if ((premiumFareMinimum ?: 0) >0) premiumFareMinimum else 0
        val premiumFareSelected =
            premiumFareList.firstOrNull() { (it.fareAmount.toInt() == minimumPremiumFare) }

        val premiumBaseFare =
            premiumFareSelected?.serviceCharges?.firstOrNull { it.type == "0" || it.type.contains("FarePrice") }
        val premiumTaxFare = premiumFareSelected?.serviceCharges?.firstOrNull { it.type == "7" || it.type.contains("Tax") }

        var premiumRoundTripAmount: Double = 0.0
        if(premiumTaxFare != null) {
            // Same base-plus-tax total as economy. It remains 0 without a tax charge and then
            // triggers the fallback in the loyalty block.
            premiumRoundTripAmount = (premiumBaseFare?.amount ?: 0.0) + premiumTaxFare.amount
            if (flightData.fareDetails.fareHF == flightData.fareDetails.farePremium) {
                holder.binding.constraintPremiumFlexRoundFare.visibility = View.GONE
            } else {
                holder.binding.constraintPremiumFlexRoundFare.visibility = View.VISIBLE
            }
            holder.binding.viewPreLine.visibility = View.VISIBLE
            holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, premiumRoundTripAmount ) + "</strike>",  HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Vista VIP repeats the same steps with its own key, comparing fareVV against
        // fareVistaVip.
        var vistavipfareList = mutableListOf<PassengerFare>()
        var vistavipfareListArr = arrayListOf<Int>()

        flightSearchResult?.availableFares?.get(flightData.fareDetails.fareAvailabilityVistaVIPKey)?.apply {
            fares?.get(0)?.passengerFares?.let { vistavipfareList.addAll(it) }
        }
        vistavipfareList.forEach {
            vistavipfareListArr.add(it.fareAmount.toInt())
        }
        val vistaVipFareMinimum = vistavipfareListArr.minOrNull()
        val minimumVistaVipFare = if ((vistaVipFareMinimum ?: 0) >0) vistaVipFareMinimum else 0
        val vistaVipFareSelected =
            vistavipfareList.firstOrNull() { (it.fareAmount.toInt() == minimumVistaVipFare) }

        val vistaVipBaseFare =
            vistaVipFareSelected?.serviceCharges?.firstOrNull { it.type == "0" || it.type.contains("FarePrice") }
        val vistaVipTaxFare = vistaVipFareSelected?.serviceCharges?.firstOrNull { it.type == "7" || it.type.contains("Tax") }

        var vistavipRoundTripAmount: Double = 0.0
        if(vistaVipTaxFare != null) {
            // Stays 0 when no tax charge is found, like the other two totals.
            vistavipRoundTripAmount = (vistaVipBaseFare?.amount ?: 0.0) + vistaVipTaxFare.amount
            if (flightData.fareDetails.fareVV == flightData.fareDetails.fareVistaVip) {
                holder.binding.constraintVistaVIPRoundFare.visibility = View.GONE
            } else {
                holder.binding.constraintVistaVIPRoundFare.visibility = View.VISIBLE
            }
            holder.binding.viewVVLine.visibility = View.VISIBLE
            holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, vistavipRoundTripAmount ) + "</strike>",  HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Build the flight number string
        val flightNumberBuilder = StringBuilder()
        // Joins the carrier code and number of each segment. Example: segments IX 101 and I5 202
        // build "IX 101, I5 202, ", and removeSuffix trims the final separator. A single segment
        // gets no separator at all.
        flightData.journey.segments.forEach { segment ->
            flightNumberBuilder.append(segment.identifier.carrierCode)
                .append(" ")
                .append(segment.identifier.identifier)

            if (flightData.journey.segments.size > 1) {
                flightNumberBuilder.append(", ")
            }
        }

        // The chips below run substring searches on this joined text. Each carrier chip appears
        // when any segment contains its code, and the separator appears only when both codes are
        // present.
        val flightNumbers = flightNumberBuilder.toString().removeSuffix(", ")

        // Set the concatenated flight number to the TextView
        holder.binding.flightIDTextView.text = flightNumbers

        // logic to show/hide chips
        holder.binding.i5textView.visibility = if (flightNumbers.contains("I5")) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.viewSeparator.visibility = if (flightNumbers.contains("I5") && flightNumbers.contains("IX")) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.binding.iXtextView.visibility = if (flightNumbers.contains("IX")) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Departure and arrival come from the journey designator and are reduced to HH:mm by
        // formatDate.
        val departureTimeStr = flightData.journey.designator?.departure ?: ""
        holder.binding.txtDepartureTime.text = formatDate(departureTimeStr)
        val arrivalTimeStr = flightData.journey.designator?.arrival ?: ""
        holder.binding.txtArrivalTime.text = formatDate(arrivalTimeStr)

        // Set the journey price
        if (flightData.fareDetails.fareEconomy.toInt() == 0){

            // The zero test truncates first, so any fare below 1, such as 0.7, also shows N/A
            // instead of a price.
            holder.binding.txtEconomyFare.text = "N/A"
        }else{

            // Utils.fareStringCreation turns the amount into display text; every price cell and
            // struck fare in this adapter goes through it.
            holder.binding.txtEconomyFare.text = Utils.fareStringCreation(context, flightData.fareDetails.fareEconomy)
        }

        // Eco Lite, Eco Flex and SME below use the same truncating zero test as economy.
        if (flightData.fareDetails.fareEcoLite.toInt() == 0){

            holder.binding.txtEcoLiteFare.text = "N/A"
        }else{

            holder.binding.txtEcoLiteFare.text = Utils.fareStringCreation(context, flightData.fareDetails.fareEcoLite)
        }

        if (flightData.fareDetails.fareEcoFlex.toInt() == 0){

            holder.binding.txtEcoFlexFare.text = "N/A"
        }else{

            holder.binding.txtEcoFlexFare.text = Utils.fareStringCreation(context, flightData.fareDetails.fareEcoFlex)
        }

        if (flightData.fareDetails.fareSme.toInt() == 0){

            holder.binding.txtSMEFare.text = "N/A"
        }else{

            holder.binding.txtSMEFare.text = Utils.fareStringCreation(context, flightData.fareDetails.fareSme)
        }

        // In the change-flight flow, the fare class of the existing booking, held statically on
        // ManageWithPNRFragment, limits which tiers can be picked. An HF or VV booking greys out
        // the economy-side tiers, and a VV booking also greys premium. Only the price texts are
        // disabled; taps still reach the cell listeners.
        if(manageViewModel.flowNavIndicator.value == NavigationPath.CHANGE_FLIGHT) {
            // Round trips check each leg separately. Other journey types use the else branch,
            // which touches only economy and premium.
            if(checkInService.checkInViewModel?.journeyType == JourneyType.ROUND_TRIP){
                if (searchState == CalendarSelectionState.ONWARD) {
                    // When no product class is stored, this block leaves the views as they are.
                    if (ManageWithPNRFragment.productClass != null) {
                        if(ManageWithPNRFragment.productClass == "HF" || ManageWithPNRFragment.productClass == "VV") {
                            holder.binding.txtEconomyFare.isEnabled = false
                            holder.binding.standardLayout.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            holder.binding.txtEcoLiteFare.isEnabled = false
                            holder.binding.llEcoLite.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            holder.binding.txtEcoFlexFare.isEnabled = false
                            holder.binding.llEcoFlex.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            holder.binding.txtSMEFare.isEnabled = false
                            holder.binding.llSME.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            // Premium is greyed only for VV, which keeps premium selectable for an
                            // HF booking.
                            if (ManageWithPNRFragment.productClass == "VV"){
                                holder.binding.txtPremiumFare.isEnabled = false
                                holder.binding.llPremium.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            }
                        }else{
                            // Any other booked class enables every tier and sets the white
                            // background back.
                            holder.binding.txtEconomyFare.isEnabled = true
                            holder.binding.standardLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtEcoLiteFare.isEnabled = true
                            holder.binding.llEcoLite.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtEcoFlexFare.isEnabled = true
                            holder.binding.llEcoFlex.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtSMEFare.isEnabled = true
                            holder.binding.llSME.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtPremiumFare.isEnabled = true
                            holder.binding.llPremium.setBackgroundColor(Color.parseColor("#ffffff"))
                        }
                    }
                }else{
                    // Return leg: runs only when productClassRoundTrip is set. In its fallback
                    // branch premium stays disabled and greyed, unlike the onward leg.
                    if(ManageWithPNRFragment.productClassRoundTrip != null) {
                        if(ManageWithPNRFragment.productClassRoundTrip == "HF" || ManageWithPNRFragment.productClass == "VV") {
                            holder.binding.txtEconomyFare.isEnabled = false
                            holder.binding.standardLayout.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            holder.binding.txtEcoLiteFare.isEnabled = false
                            holder.binding.llEcoLite.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            holder.binding.txtEcoFlexFare.isEnabled = false
                            holder.binding.llEcoFlex.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            holder.binding.txtSMEFare.isEnabled = false
                            holder.binding.llSME.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            if (ManageWithPNRFragment.productClass == "VV") {
                                holder.binding.txtPremiumFare.isEnabled = false
                                holder.binding.llPremium.setBackgroundColor(Color.parseColor("#C5C5C5"))
                            }
                        }else{
                            holder.binding.txtEconomyFare.isEnabled = true
                            holder.binding.standardLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtEcoLiteFare.isEnabled = true
                            holder.binding.llEcoLite.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtEcoFlexFare.isEnabled = true
                            holder.binding.llEcoFlex.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtSMEFare.isEnabled = true
                            holder.binding.llSME.setBackgroundColor(Color.parseColor("#ffffff"))
                            holder.binding.txtPremiumFare.isEnabled = false
                            holder.binding.llPremium.setBackgroundColor(Color.parseColor("#C5C5C5"))
                        }
                    }
                }
            }else{
                // One-way or other journey types: only economy and premium are restricted here,
                // and Eco Lite, Eco Flex and SME are left untouched.
                if (ManageWithPNRFragment.productClass != null) {
                    if(ManageWithPNRFragment.productClass == "HF" || ManageWithPNRFragment.productClass == "VV") {
                        holder.binding.txtEconomyFare.isEnabled = false
                        holder.binding.standardLayout.setBackgroundColor(Color.parseColor("#C5C5C5"))

                        if (ManageWithPNRFragment.productClass == "VV") {
                            holder.binding.txtPremiumFare.isEnabled = false
                            holder.binding.llPremium.setBackgroundColor(Color.parseColor("#C5C5C5"))
                        }

                    }else{
                        holder.binding.txtEconomyFare.isEnabled = true
                        holder.binding.standardLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                    }
                }
            }
        }

        // Set the journey price
        if (flightData.fareDetails.farePremium.toInt() == 0){

            // Premium and Vista VIP prices are filled in after the change-flight block. That block
            // changes only enabled state and backgrounds, never text, so the order does not affect
            // what is shown.
            holder.binding.txtPremiumFare.text = "N/A"
        }else{

            holder.binding.txtPremiumFare.text = Utils.fareStringCreation(context, flightData.fareDetails.farePremium)
        }

        if (flightData.fareDetails.fareVistaVip.toInt() == 0){

            holder.binding.txtVistaVIPFare.text = "N/A"
        }else{

            holder.binding.txtVistaVIPFare.text = Utils.fareStringCreation(context, flightData.fareDetails.fareVistaVip)
        }
        // Get stops text and set it
        val stopsText = getStopsText(flightData)
        holder.binding.textStopsDetails.text = stopsText

        // flightType selects the connection notice: NonStop hides it, Through shows the no-change
        // text, and any other value, including an unexpected one, shows the change-required text.
        when (flightData.journey.flightType) {

            "NonStop" -> {
                holder.binding.txtflightChange.visibility = View.GONE
            }

            "Through" -> {
                holder.binding.txtflightChange.visibility = View.VISIBLE
                holder.binding.txtflightChange.text = context.resources.getString(R.string.no_flight_change_required)
            }

            else -> {
                holder.binding.txtflightChange.visibility = View.VISIBLE
                holder.binding.txtflightChange.text = context.resources.getString(R.string.flight_change_required)
            }
        }

        // Set the total journey duration
        holder.binding.textDuration.text = getFlightDurationText(flightData)
        // processUI reads this tag back further down, so it has to be set before that call.
        holder.binding.root.tag = flightData

        // Whole-row taps report the flight without a fare tier; tier taps are handled by the cell
        // listeners below.
        holder.binding.root.setOnClickListener {
            flightItemListener(flightData)
        }
        // Sets default colours back before the highlight below, so a highlight left on this
        // recycled holder by another row is cleared.
        resetBackgroundColor(holder.binding)
        // Selection state for the highlight lives in SearchFlightViewModel for each leg, so it
        // survives rebinds. The local type here shadows the adapter field of the same name.
        var farePositions = 0
        var type = ""
        if (searchState == CalendarSelectionState.ONWARD){
            farePositions = searchFlightViewModel.onwardFarePosition
            type = searchFlightViewModel.onwardType.toString()
        }else{
            farePositions = searchFlightViewModel.returnFarePosition
            type = searchFlightViewModel.returnType.toString()
        }
        // The highlight needs all of the following: this row's position equals the stored one, the
        // stored label equals a tier's string resource, this row's journey key matches the
        // selected onward or return flight, and the view model's onward selection is confirmed.
        // Example: onwardFarePosition 2 with the economy label highlights only row 2, and only if
        // its journeyKey matches.
        if(farePositions == position) {
            if(type != "") {
                // Labels are compared with the localised string resources, so the stored label has
                // to come from the same resources, as clickedPosition's callers provide.
                if (type == context.resources.getString(R.string.economy)) {
                    if ((selectedOnwardFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey) ||
                        (selectedReturnFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey)
                    ) {
                        // The second alternative already contains the first, so in effect a
                        // confirmed onward selection is what is required, on either leg.
                        if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true ||
                            searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true && searchFlightViewModel.returnSelectedFlight.value != null &&
                            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true
                        ) {
                            // An orange cell with white text marks the chosen tier;
                            // resetBackgroundColor sets the defaults back on the next bind.
                            holder.binding.llEconomy.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.light_orange_FF6423
                                )
                            )
                            // Economy also switches its sale icon to the white variant, and reset
                            // puts the red one back.
                            holder.binding.saleImgEconomy.background =
                                ActivityCompat.getDrawable(context!!, R.drawable.ic_sale_white)
                            holder.binding.txtEconomyRoundFare.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            holder.binding.txtEconomyFare.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            holder.binding.txtEconomyFareType.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                        }
                    }
                }else if (type == context.resources.getString(R.string.eco_lite)) {
                    // Eco Lite, Eco Flex, SME, Premium and Vista VIP repeat the economy rule with
                    // their own cells and labels.
                    if ((selectedOnwardFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey) ||
                        (selectedReturnFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey)
                    ) {
                        if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true ||
                            searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true && searchFlightViewModel.returnSelectedFlight.value != null &&
                            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true
                        ) {
                            holder.binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context, R.color.light_orange_FF6423))
                            holder.binding.txtEcoLiteRoundFare.setTextColor(ContextCompat.getColor(context,R.color.white))
                            holder.binding.txtEcoLiteFare.setTextColor(ContextCompat.getColor(context,R.color.white))
                            holder.binding.txtEcoLiteFareType.setTextColor(ContextCompat.getColor(context,R.color.white))
                        }
                    }
                } else if (type == context.resources.getString(R.string.eco_flex)) {
                    if ((selectedOnwardFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey) || (selectedReturnFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey)) {
                        if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true || searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true && searchFlightViewModel.returnSelectedFlight.value != null && searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true) {
                            holder.binding.llEcoFlex.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.light_orange_FF6423
                                )
                            )
                            holder.binding.txtEcoFlexRoundFare.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            holder.binding.txtEcoFlexFare.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            holder.binding.txtEcoFlexFareType.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                        }
                    }
                } else if (type == context.resources.getString(R.string.sme)) {
                    if ((selectedOnwardFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey) ||
                        (selectedReturnFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey)
                    ) {
                        if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true ||
                            searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true && searchFlightViewModel.returnSelectedFlight.value != null &&
                            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true
                        ) {
                            holder.binding.llSME.setBackgroundColor(ContextCompat.getColor(context, R.color.light_orange_FF6423))
                            holder.binding.txtSMERoundFare.setTextColor(ContextCompat.getColor(context,R.color.white))
                            holder.binding.txtSMEFare.setTextColor(ContextCompat.getColor(context,R.color.white))
                            holder.binding.txtSMEFareType.setTextColor(ContextCompat.getColor(context,R.color.white))
                        }
                    }
                } else if (type == context.resources.getString(R.string.premium)) {
                    if ((selectedOnwardFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey) ||
                        (selectedReturnFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey)
                    ) {
                        if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true ||
                            searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true && searchFlightViewModel.returnSelectedFlight.value != null &&
                            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true
                        ) {
                            holder.binding.llPremium.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.light_orange_FF6423
                                )
                            )
                            holder.binding.txtPremiumRoundFare.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            holder.binding.txtPremiumFare.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            holder.binding.txtPremiumFareType.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                        }
                    }
                } else if (type == context.resources.getString(R.string.vista_vip)) {
                    if ((selectedOnwardFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey) || (selectedReturnFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey)) {
                        if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true || searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true && searchFlightViewModel.returnSelectedFlight.value != null && searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true) {
                            holder.binding.llVistaVIP.setBackgroundColor(ContextCompat.getColor(context, R.color.light_orange_FF6423))
                            holder.binding.txtVistaVIPRoundFare.setTextColor(ContextCompat.getColor(context, R.color.white))
                            holder.binding.txtVistaVIPFare.setTextColor(ContextCompat.getColor(context, R.color.white))
                            holder.binding.txtVistaVIPFareType.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }
                    }
                }
            }
        }

        // A tier tap reaches sameFareNotSelect only when that tier's price is above zero.
        // Otherwise the cell is disabled, so further taps are ignored until the next bind enables
        // it again.
        holder.binding.llEconomy.setOnClickListener {
            if (flightData.fareDetails.fareEconomy > 0){
                sameFareNotSelect(position,context!!.resources.getString(R.string.economy),flightData, FareType.ECONOMY,holder.binding)

            } else {
                holder.binding.llEconomy.isEnabled = false
            }
        }

        holder.binding.llEcoLite.setOnClickListener {
            if (flightData.fareDetails.fareEcoLite > 0) {
                sameFareNotSelect(position,context!!.resources.getString(R.string.eco_lite),flightData, FareType.ECOLITE,holder.binding)
            } else {
                holder.binding.llEcoLite.isEnabled = false
            }
        }

        holder.binding.llEcoFlex.setOnClickListener {
            if (flightData.fareDetails.fareEcoFlex > 0) {
                sameFareNotSelect(position,context!!.resources.getString(R.string.eco_flex),flightData, FareType.ECOFLEX,holder.binding)
            } else {
                holder.binding.llEcoFlex.isEnabled = false
            }
        }

        holder.binding.llSME.setOnClickListener {
            if (flightData.fareDetails.fareSme > 0) {
                sameFareNotSelect(position,context!!.resources.getString(R.string.sme),flightData, FareType.SME,holder.binding)
            } else {
                holder.binding.llSME.isEnabled = false
            }
        }

        holder.binding.llPremium.setOnClickListener {
            // Premium and Vista VIP test the truncated value instead. A price of 0.5 therefore
            // disables these cells, while an economy-side fare of 0.5 still counts as above zero.
            if (flightData.fareDetails.farePremium.toInt() == 0) {
                holder.binding.llPremium.isEnabled = false
            } else {
                sameFareNotSelect(position,context!!.resources.getString(R.string.premium),flightData, FareType.PREMIUM,holder.binding)
            }
        }

        holder.binding.llVistaVIP.setOnClickListener {
            if (flightData.fareDetails.fareVistaVip.toInt() == 0) {
                holder.binding.llVistaVIP.isEnabled = false
            } else {
                sameFareNotSelect(position,context!!.resources.getString(R.string.vista_vip),flightData, FareType.VISTA_VIP,holder.binding)
            }
        }

        // Runs after the tag is set and after the highlight, and replaces the root background with
        // the selected or unselected drawable.
        processUI(holder.binding)

        // Return rows are checked against the chosen onward flight's arrival; onward rows are
        // checked against the current time.
        if(searchState == CalendarSelectionState.RETURN){
            disableReturnSelection(flightData, holder.binding)
        }else if(searchState == CalendarSelectionState.ONWARD){
            val currentDate = Calendar.getInstance()
            val currentDateString = Utils.formatRequestDateWithMilliSeconds(currentDate)
            // The current time is formatted by Utils.formatRequestDateWithMilliSeconds so that
            // Utils.getTimeDiff can compare it with the journey's departure text.
            disableOnwardSelection(currentDateString, holder.binding)
        }

        // Loyalty slab number decides the markup added to the crossed-out fares
        val isLoyal = Utils.getString(context!!, AAIAppHelper.LOYAL_CUSTOMER)
        // Read through Utils.getString under AAIAppHelper keys. Markups apply only when logged-in
        // features are enabled, isLoyal is "Y" and a slab number is stored.
        val loyalNumber = Utils.getString(context, AAIAppHelper.LOYAL_SLAB_NUMBER)
        val loyalSlab = Utils.getString(context, AAIAppHelper.LOYAL_CUSTOMER_SLAB)
        var markUpFare = 0
        // Slabs 1 to 4 give a markup of 100, 150, 200 or 250. Any other slab, such as "5", leaves
        // the markup at 0, so struck prices equal the base values even for loyal users.
        when (loyalNumber) {
            "1" -> {
                markUpFare = 100
            }
            "2" -> {
                markUpFare = 150
            }
            "3" -> {
                markUpFare = 200
            }
            "4" -> {
                markUpFare = 250
            }
        }

        // Working copies of the three round-trip totals. The loyalty block may replace a zero with
        // the listed fare, and ecofare is compared again when the economy label is set further
        // down.
        var ecofare = ecoRoundTripAmount
        var premiumfare = premiumRoundTripAmount
        var vistavipfare = vistavipRoundTripAmount
        // Loyal path: a zero total falls back to the listed tier fare, and the struck price
        // becomes that value plus the markup. Example: slab "1", total 0 and fareEconomy 4000 give
        // a struck 4100, shown. A total of 3900 gives 3900 + 100 = 4000, which equals fareEconomy,
        // so the row is made INVISIBLE and keeps its space.
        if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != ""){
            if (ecofare.toInt() == 0){
                ecofare = flightData.fareDetails.fareEconomy

                if (ecofare.toInt() != 0){
                    val markFareAddedByEcoAmt = ecofare + markUpFare
                    // Economy Fare
                    if (markFareAddedByEcoAmt == flightData.fareDetails.fareEconomy){
                        holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                    }else{
                        holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                    }
                    holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, markFareAddedByEcoAmt) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                }

            }else{

                // Both branches apply the same markup rule; they differ only in whether ecofare
                // was replaced first.
                if (ecofare.toInt() != 0){
                    val markFareAddedByEcoAmt = ecofare + markUpFare
                    // Economy Fare
                    if (markFareAddedByEcoAmt == flightData.fareDetails.fareEconomy){
                        holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                    }else{
                        holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                    }
                    holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, markFareAddedByEcoAmt) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                }

            }

            // Premium follows the same fallback and markup rules, compared against farePremium.
            if (premiumfare.toInt() == 0){

                premiumfare = flightData.fareDetails.farePremium
                if (premiumfare.toInt() != 0){
                    val markFareAddedByPremiumAmt = premiumfare + markUpFare
                    // Premium Fare
                    if (markFareAddedByPremiumAmt == flightData.fareDetails.farePremium){
                        holder.binding.constraintPremiumFlexRoundFare.visibility = View.INVISIBLE
                    }else{
                        holder.binding.constraintPremiumFlexRoundFare.visibility = View.VISIBLE
                    }
                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, markFareAddedByPremiumAmt) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    holder.binding.constraintPremiumFlexRoundFare.visibility = View.INVISIBLE
                }

            }else{
                if (premiumfare.toInt() != 0){
                    val markFareAddedByPremiumAmt = premiumfare + markUpFare
                    // Premium Fare
                    if (markFareAddedByPremiumAmt == flightData.fareDetails.farePremium){
                        holder.binding.constraintPremiumFlexRoundFare.visibility = View.INVISIBLE
                    }else{
                        holder.binding.constraintPremiumFlexRoundFare.visibility = View.VISIBLE
                    }
                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, markFareAddedByPremiumAmt) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    holder.binding.constraintPremiumFlexRoundFare.visibility = View.INVISIBLE
                }
            }

            // Vista VIP does the same, compared against fareVistaVip.
            if (vistavipfare.toInt() == 0){
                vistavipfare = flightData.fareDetails.fareVistaVip
                if (vistavipfare.toInt() != 0){
                    val markFareAddedByVistaVipAmt = vistavipfare + markUpFare
                    // VistaVIP Fare
                    if (markFareAddedByVistaVipAmt == flightData.fareDetails.fareVistaVip){
                        holder.binding.constraintVistaVIPRoundFare.visibility = View.INVISIBLE
                    }else{
                        holder.binding.constraintVistaVIPRoundFare.visibility = View.VISIBLE
                    }
                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, markFareAddedByVistaVipAmt) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    holder.binding.constraintVistaVIPRoundFare.visibility = View.INVISIBLE
                }

            }else{

                if (vistavipfare.toInt() != 0){
                    val markFareAddedByVistaVipAmt = vistavipfare + markUpFare
                    // VistaVIP Fare
                    if (markFareAddedByVistaVipAmt == flightData.fareDetails.fareVistaVip){
                        holder.binding.constraintVistaVIPRoundFare.visibility = View.INVISIBLE
                    }else{
                        holder.binding.constraintVistaVIPRoundFare.visibility = View.VISIBLE
                    }
                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, markFareAddedByVistaVipAmt) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    holder.binding.constraintVistaVIPRoundFare.visibility = View.INVISIBLE
                }
            }
        }

        // Eco Lite Crossed out
        if(flightData.fareDetails.fareLt.toInt() != 0){
            // Eco Lite uses its own reference fareLt, independent of the passenger-fare totals.
            // Loyal users see fareLt plus the markup and others see fareLt, hidden when it equals
            // fareEcoLite. Example: fareLt 3000 with slab "3" strikes 3200 unless fareEcoLite is
            // also 3200.
            if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != ""){
                if ((flightData.fareDetails.fareLt + markUpFare) == flightData.fareDetails.fareEcoLite){
                    holder.binding.constraintEcoLiteRoundFare.visibility = View.INVISIBLE
                }else{
                    holder.binding.constraintEcoLiteRoundFare.visibility = View.VISIBLE
                }
                holder.binding.txtEcoLiteRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareLt + markUpFare) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
            }else{
                if (flightData.fareDetails.fareLt == flightData.fareDetails.fareEcoLite){
                    holder.binding.constraintEcoLiteRoundFare.visibility = View.INVISIBLE
                }else{
                    holder.binding.constraintEcoLiteRoundFare.visibility = View.VISIBLE
                }
                holder.binding.txtEcoLiteRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareLt) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        // Eco Flex Crossed out
        if(flightData.fareDetails.fareOF.toInt() != 0){
            // Eco Flex mirrors Eco Lite, using fareOF against fareEcoFlex.
            if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != ""){
                if ((flightData.fareDetails.fareOF + markUpFare) == flightData.fareDetails.fareEcoFlex){
                    holder.binding.constraintEcoFlexRoundFare.visibility = View.INVISIBLE
                }else{
                    holder.binding.constraintEcoFlexRoundFare.visibility = View.VISIBLE
                }
                holder.binding.txtEcoFlexRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareOF + markUpFare) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
            }else{
                if (flightData.fareDetails.fareOF == flightData.fareDetails.fareEcoFlex){
                    holder.binding.constraintEcoFlexRoundFare.visibility = View.INVISIBLE
                }else{
                    holder.binding.constraintEcoFlexRoundFare.visibility = View.VISIBLE
                }
                holder.binding.txtEcoFlexRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareOF) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        // SME Crossed Out
        if(flightData.fareDetails.fareSM.toInt() != 0){
                // SME never adds the loyalty markup. It strikes fareSM and hides it when that
                // equals fareSme; a zero fareSM skips this block and leaves constraintSMERoundFare
                // untouched.
                if (flightData.fareDetails.fareSM == flightData.fareDetails.fareSme){
                    holder.binding.constraintSMERoundFare.visibility = View.INVISIBLE
                }else{
                    holder.binding.constraintSMERoundFare.visibility = View.VISIBLE
                }
                holder.binding.txtSMERoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareSM) + "</strike>",HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Sets the economy label from the product classes of the economy entry's fares. The loop
        // stops at the first EP, FM, NT or DF fare; fares with any other class, or none, hide the
        // label and let the loop go on. It runs last, so its strike-through settings override the
        // loyalty block for economy.
        flightSearchResult?.availableFares?.get(flightData.fareDetails.fareAvailabilityEconomykey)?.apply {

            // The first fare with a known product class decides the economy fare label
            for (fareinfo in fares.orEmpty()) {
                // A null product class becomes an empty string and falls into the else branch.
                val productItemCode = fareinfo.productClass?:""
                    when (productItemCode) {
                        "EP" -> {
                            // EP is the only class that shows the sale image.
                            holder.binding.saleImgEconomy.visibility = View.VISIBLE
                            holder.binding.txtEconomyFareType.visibility = View.VISIBLE

                            holder.binding.txtEconomyFareType.text = context!!.resources.getString(R.string.sale_fare)

                            // Economy Fare
                            if (flightData.fareDetails.fareEc.toInt() == 0) {
                                holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                            } else {
                                // The reference fareEc is struck only when it is above ecofare.
                                // Example, not loyal: ecofare 3500, fareEc 4000, fareEconomy 3500
                                // strikes 4000 and shows it, while an ecofare of 4200 would hide
                                // it. A non-loyal ecofare of 0 (no tax found) is below any
                                // positive fareEc.
                                if (ecofare < flightData.fareDetails.fareEc) {
                                        // Fare Actual Show [Crossed]
                                    if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                        if ((flightData.fareDetails.fareEc + markUpFare) == flightData.fareDetails.fareEconomy) {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                        } else {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                                        }
                                        // Handled to show markup fare
                                        holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    } else {
                                        if (flightData.fareDetails.fareEc == flightData.fareDetails.fareEconomy) {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                        } else {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                                        }
                                        holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)

                                    }
                                } else {
                                        holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE

                                }
                            }

                            // Premium Fare
                            if ((flightData.fareDetails.fareHF.toInt()) != 0) {
                                    // Only the premium struck text is replaced here; its
                                    // container's visibility comes from the earlier blocks. A zero
                                    // fareHF hides the text view itself rather than the container.
                                    if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                        holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    } else {
                                        holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    }
                            } else {
                               holder.binding.txtPremiumRoundFare.visibility = View.INVISIBLE
                            }

                            // Vista VIP Fare
                            if ((flightData.fareDetails.fareVV.toInt()) != 0) {
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            } else {
                                holder.binding.txtVistaVIPRoundFare.visibility = View.INVISIBLE
                            }
                            // This break leaves the for loop, not just the when, so later fares
                            // cannot change the label.
                            break
                        }

                        "FM" -> {
                            // FM applies the same strike rules as EP but hides the sale image and
                            // shows the family_fare label.
                            holder.binding.saleImgEconomy.visibility = View.GONE
                            holder.binding.txtEconomyFareType.visibility = View.VISIBLE

                            holder.binding.txtEconomyFareType.text = context!!.resources.getString(R.string.family_fare)

                            // Economy Fare
                            if (flightData.fareDetails.fareEc.toInt() == 0) {
                                holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                            } else {
                                // Same comparison as EP, except that here the text is set before
                                // the visibility, which gives the same result.
                                if (ecofare < flightData.fareDetails.fareEc) {
                                    // Fare Actual Show [Crossed]
                                    if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                        holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                        if ((flightData.fareDetails.fareEc + markUpFare) == flightData.fareDetails.fareEconomy) {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                        } else {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                                        }
                                    } else {
                                        holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                        if (flightData.fareDetails.fareEc == flightData.fareDetails.fareEconomy) {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                        } else {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                                        }
                                    }
                                } else {
                                    holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                }
                            }

                            // Premium Fare
                            if ((flightData.fareDetails.fareHF.toInt()) != 0) {
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            } else {
                                holder.binding.txtPremiumRoundFare.visibility = View.INVISIBLE

                            }

                            // Vista VIP Fare
                            if ((flightData.fareDetails.fareVV.toInt()) != 0) {
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            } else {
                                 holder.binding.txtVistaVIPRoundFare.visibility = View.INVISIBLE

                            }
                            break
                        }

                        "NT" -> {
                            // NT matches FM except for the return_fare label.
                            holder.binding.saleImgEconomy.visibility = View.GONE
                            holder.binding.txtEconomyFareType.visibility = View.VISIBLE

                            holder.binding.txtEconomyFareType.text = context!!.resources.getString(R.string.return_fare)

                            // Economy Fare
                            if (flightData.fareDetails.fareEc.toInt() == 0) {
                                holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                            } else {
                                if (ecofare < flightData.fareDetails.fareEc) {
                                    // Fare Actual Show [Crossed]
                                    if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                        holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                        if ((flightData.fareDetails.fareEc + markUpFare) == flightData.fareDetails.fareEconomy) {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                        } else {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                                        }
                                    } else {
                                        if (flightData.fareDetails.fareEc == flightData.fareDetails.fareEconomy) {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                        } else {
                                            holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                                        }
                                        holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    }
                                } else {
                                    holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                }
                            }

                            // Premium Fare
                            if ((flightData.fareDetails.fareHF.toInt()) != 0) {
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            } else {
                               holder.binding.txtPremiumRoundFare.visibility = View.INVISIBLE
                            }

                            // Vista VIP Fare
                            if ((flightData.fareDetails.fareVV.toInt()) != 0) {
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            } else {
                               holder.binding.txtVistaVIPRoundFare.visibility = View.INVISIBLE
                            }
                            break
                        }

                        "DF" -> {
                            // Economy
                            holder.binding.saleImgEconomy.visibility = View.GONE
                            // DF differs: the struck reference appears only when ecofare is above
                            // fareEc, a zero fareEc leaves the row untouched, and the hide test
                            // compares fareEc with fareEconomy without the markup.
                            holder.binding.txtEconomyFareType.visibility = View.VISIBLE

                            holder.binding.txtEconomyFareType.text = context!!.resources.getString(R.string.defence_fare)

                            // Economy Fare
                            if (flightData.fareDetails.fareEc.toInt() == 0) {
                                // Do Nothing
                            } else if (ecofare > flightData.fareDetails.fareEc) {
                                // Fare Actual Show [Crossed]
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    // Only the text carries the markup; the visibility check two
                                    // lines below ignores it.
                                    holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtEconomyRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareEc) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                                if (flightData.fareDetails.fareEc == flightData.fareDetails.fareEconomy) {
                                    holder.binding.constraintEconomyRoundFare.visibility = View.INVISIBLE
                                } else {
                                    holder.binding.constraintEconomyRoundFare.visibility = View.VISIBLE
                                }
                            }

                            // Premium Fare
                            if ((flightData.fareDetails.fareHF.toInt()) != 0) {
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtPremiumRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareHF) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            } else {
                               holder.binding.txtPremiumRoundFare.visibility = View.INVISIBLE
                            }

                            // Vista VIP Fare
                            if ((flightData.fareDetails.fareVV.toInt()) != 0) {
                                if (AAIAppHelper.isLoggedInEnabled && isLoyal == "Y" && loyalNumber != "") {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV + markUpFare) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    holder.binding.txtVistaVIPRoundFare.text = HtmlCompat.fromHtml("<strike>" + Utils.fareStringCreation(context, flightData.fareDetails.fareVV) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            } else {
                               holder.binding.txtVistaVIPRoundFare.visibility = View.INVISIBLE
                            }
                            break
                        }

                        else -> {
                            // Unknown class: hides the label and sale image but keeps scanning. If
                            // no later fare matches, this is the final state.
                            holder.binding.saleImgEconomy.visibility = View.GONE
                            holder.binding.txtEconomyFareType.visibility = View.INVISIBLE
                        }
                    }
            }

            // An empty fares list means the loop never ran, so the label is hidden here. A null
            // list skips this too and keeps the label's previous state.
            if (fares?.isEmpty() == true) {
                holder.binding.saleImgEconomy.visibility = View.GONE
                holder.binding.txtEconomyFareType.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Sets back the default tier and text colours that the selection highlight in onBindViewHolder
     * changes. It then reapplies productItems so that product-specific backgrounds and row
     * striping win over these defaults.
     */
    private fun resetBackgroundColor(binding: RecyclerFlightSearchItemBinding) {
        //Economy
        binding.llEconomy.setBackgroundColor(ContextCompat.getColor(context!!,R.color.white))
        // The red sale icon is the default; the economy highlight swaps it for the white one.
        binding.saleImgEconomy.background = ActivityCompat.getDrawable(context!!,R.drawable.ic_sale_red)
        binding.txtEconomyRoundFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtEconomyFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtEconomyFareType.setTextColor(ContextCompat.getColor(context!!,R.color.light_orange_FF6423))

        //EcoLite
        binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
        binding.txtEcoLiteRoundFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtEcoLiteFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtEcoLiteFareType.setTextColor(ContextCompat.getColor(context!!,R.color.light_orange_FF6423))

        //EcoFlex
        binding.llEcoFlex.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
        binding.txtEcoFlexRoundFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtEcoFlexFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtEcoFlexFareType.setTextColor(ContextCompat.getColor(context!!,R.color.light_orange_FF6423))

        //SME
        binding.llSME.setBackgroundColor(ContextCompat.getColor(context!!,R.color.white))
        binding.txtSMERoundFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtSMEFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtSMEFareType.setTextColor(ContextCompat.getColor(context!!,R.color.light_orange_FF6423))

        //Premium
        binding.llPremium.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
        binding.txtPremiumRoundFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtPremiumFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtPremiumFareType.setTextColor(ContextCompat.getColor(context!!,R.color.light_orange_FF6423))

        //Vista VIP
        binding.llVistaVIP.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
        binding.txtVistaVIPRoundFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtVistaVIPFare.setTextColor(ContextCompat.getColor(context!!,R.color.black))
        binding.txtVistaVIPFareType.setTextColor(ContextCompat.getColor(context!!,R.color.light_orange_FF6423))

        // Must run after the defaults so that its backgrounds, and the striping it ends with, are
        // not overwritten by them.
        productItems(binding)
    }

    /**
     * Shows each tier listed in productItems and counts what it finds; tiers not listed keep
     * whatever visibility they already have. SME and Vista VIP exclude each other through
     * isSMEFare. An empty productItems goes straight to setFareBackgroundColors.
     */
    private fun productItems(binding: RecyclerFlightSearchItemBinding) {

        if (productItems.isNotEmpty()) {

            var isHasEcoLiteProduct = 0

            var isHasEconomyEcoLiteProduct = 0

            var isHasEcoFlexLiteProduct = 0

            var isHasSMEPremiumProduct = 0

            var isHasPremium = 0

            var isHasVistaVip = 0

            // Codes are compared with AAIAppHelper constants. A duplicate code raises its counter
            // to 2, which then matches none of the combinations below.
            for (product in productItems) {
                if(product.code == AAIAppHelper.ECOLITE) {
                    binding.llEcoLite.visibility = View.VISIBLE
                    isHasEcoLiteProduct += 1
                }else if(product.code == AAIAppHelper.ECONOMY){
                    binding.llEconomy.visibility = View.VISIBLE
                    isHasEconomyEcoLiteProduct += 1
                }else if(product.code == AAIAppHelper.ECOFLEX){
                    binding.llEcoFlex.visibility = View.VISIBLE
                    isHasEcoFlexLiteProduct += 1
                }else if(product.code == AAIAppHelper.SME){
                    // SME is counted only while isSMEFare is true, so in the other mode it never
                    // counts toward the combinations.
                    if(isSMEFare) {
                        binding.llSME.visibility = View.VISIBLE
                        isHasSMEPremiumProduct += 1
                    }else{
                        binding.llSME.visibility = View.GONE
                    }
                }else if (product.code == AAIAppHelper.PREMIUM) {
                    binding.llPremium.visibility = View.VISIBLE
                    isHasPremium += 1
                }else if (product.code == AAIAppHelper.VISTAVIP) {
                    if(!isSMEFare) {
                        binding.llVistaVIP.visibility = View.VISIBLE
                        isHasVistaVip += 1
                    }else{
                        binding.llVistaVIP.visibility = View.GONE
                    }
                }
            }

            // Six exact combinations of shown tiers get fixed backgrounds; any other combination
            // keeps the colours the caller set. Example: Eco Lite, Economy and Premium only
            // (counts 1,1,0,0,1,0) gives Eco Lite and Premium the lightGreyBg background.
            if(isHasEcoLiteProduct == 1 && isHasEconomyEcoLiteProduct == 0 && isHasEcoFlexLiteProduct == 0 && isHasSMEPremiumProduct == 0 && isHasPremium == 1 && isHasVistaVip == 0 ) {
                binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
            }else if(isHasEcoLiteProduct == 1 && isHasEconomyEcoLiteProduct == 1 && isHasEcoFlexLiteProduct == 0 && isHasSMEPremiumProduct == 0 && isHasPremium == 1 && isHasVistaVip == 0) {
                binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llPremium.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
            }else if(isHasEcoLiteProduct == 1 && isHasEconomyEcoLiteProduct == 0 && isHasEcoFlexLiteProduct == 0 && isHasSMEPremiumProduct == 1 && isHasPremium == 1 && isHasVistaVip == 0) {
                binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llSME.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
            }else if(isHasEcoLiteProduct == 1 && isHasEconomyEcoLiteProduct == 1 && isHasEcoFlexLiteProduct == 1 && isHasSMEPremiumProduct == 0 && isHasPremium == 1 && isHasVistaVip == 0) {
                binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llEcoFlex.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llPremium.setBackgroundColor(ContextCompat.getColor(context!!,R.color.white))
            }else if(isHasEcoLiteProduct == 1 && isHasEconomyEcoLiteProduct == 1 && isHasEcoFlexLiteProduct == 0 && isHasSMEPremiumProduct == 1 && isHasPremium == 1 && isHasVistaVip == 0) {
                binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llSME.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llPremium.setBackgroundColor(ContextCompat.getColor(context!!,R.color.white))
            }else if(isHasEcoLiteProduct == 1 && isHasEconomyEcoLiteProduct == 1 && isHasEcoFlexLiteProduct == 1 && isHasSMEPremiumProduct == 1 && isHasPremium == 1 && isHasVistaVip == 0) {
                binding.llEcoLite.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llEcoFlex.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
                binding.llPremium.setBackgroundColor(ContextCompat.getColor(context!!,R.color.lightGreyBg))
            }
        }

        // Striping the visible price cells runs last and can replace the backgrounds just set.
        setFareBackgroundColors(binding)

    }

    /**
     * Handles a tap on a tier cell, and outside the change-flight flow it always accepts. In that
     * flow it checks the tapped journey and tier label against the booked PNR journey of the same
     * leg (index 0 onward, 1 return). It shows a dialog instead of selecting when the journey is
     * the same or the booked class rules out the tier. PNR data must be loaded, and for the return
     * leg there must be at least two journeys.
     */
    private fun sameFareNotSelect(
        position:Int,
        fareType:String,
        flightData: FlightData,
        type : FareType,
        binding: RecyclerFlightSearchItemBinding
    ){


        val selectJournByKey = flightData.journey.journeyKey
        if(manageViewModel.flowNavIndicator.value == NavigationPath.CHANGE_FLIGHT) {
            if (searchState == CalendarSelectionState.ONWARD) {
                // The booked class is read from the first fare of the first segment only.
                val onwardJourKey = checkInViewModel.withPnrData.value?.data?.data!!.journeys[0].journeyKey
                val prodClass = checkInViewModel.withPnrData.value?.data?.data!!.journeys[0].segments[0].fares[0].productClass

                // Booked HF allows only a label equal to "Premium"; booked VV allows "Premium" or
                // the vista_vip string. The literal is compared with the label taken from
                // resources, so it has to match that resource's text.
                if (onwardJourKey == selectJournByKey) {
                    Utils.commonDialogue(context as MainActivity,"Skyway Travel", "Cannot select same flight!!")
                } else if(prodClass == "HF" && fareType != "Premium"){
                    Utils.commonDialogue(context as MainActivity,"Skyway Travel", "Please select premium flex fare")
                } else if(prodClass == "VV" && fareType != "Premium" && fareType != context.resources.getString(R.string.vista_vip)){
                    Utils.commonDialogue(context as MainActivity,"Skyway Travel", "Please select vista VIP fare or vista flex fare")
                } else {
                    // The position is stored before notifyDataSetChanged so the rebind reads the
                    // new selection; the listener fires last with the FareType.
                    clickedPosition(position, fareType, flightData)
                    notifyDataSetChanged()
                    flightSelectionListener(flightData, type)
                }

            } else {
                // Same checks for the return leg, using the second booked journey.
                val returnJourKey = checkInViewModel.withPnrData.value?.data?.data!!.journeys[1].journeyKey
                val prodClass = checkInViewModel.withPnrData.value?.data?.data!!.journeys[1].segments[0].fares[0].productClass

                if (returnJourKey == selectJournByKey) {
                    Utils.commonDialogue(context as MainActivity,"Skyway Travel", "Cannot select same flight!!")
                } else if(prodClass == "HF" && fareType != "Premium"){
                    Utils.commonDialogue(context as MainActivity,"Skyway Travel", "Please select premium flex fare")
                } else if(prodClass == "VV" && fareType != "Premium" && fareType != context.resources.getString(R.string.vista_vip)){
                    Utils.commonDialogue(context as MainActivity,"Skyway Travel", "Please select vista VIP fare or vista flex fare")
                } else {
                    clickedPosition(position, fareType, flightData)
                    notifyDataSetChanged()
                    flightSelectionListener(flightData, type)
                }

            }

        }else{
            // Outside the change-flight flow there is no check, and the same three steps run in
            // the same order.
            clickedPosition(position,fareType,flightData)
            notifyDataSetChanged()
            flightSelectionListener(flightData,type)

        }
    }

    /**
     * Stores the tapped row and tier label for the current leg only, both in
     * SearchFlightViewModel, where onBindViewHolder reads the position, and in this adapter's own
     * fields.
     */
    private fun clickedPosition(
        position:Int,
        fareType:String,
        flightData: FlightData){
        if (searchState == CalendarSelectionState.ONWARD){
            searchFlightViewModel.onwardFarePosition = position
            searchFlightViewModel.onwardFareType = fareType
            farePosition = position
            type = fareType
        }else{
            searchFlightViewModel.returnFarePosition = position
            searchFlightViewModel.returnFareType = fareType
            returnFarePosition = position
            returnType = fareType
        }
    }


    /**
     * Compares the selected onward arrival with this row's departure through Utils.getTimeDiff.
     * True enables the economy, premium and Vista VIP price texts; false disables them and sets a
     * white row background, overriding the drawable processUI just set. The selected onward flight
     * needs an arrival time; with no onward selection nothing changes.
     */
    private fun disableReturnSelection(flightData: FlightData, binding: RecyclerFlightSearchItemBinding){
        if(selectedOnwardFlight != null){
            val onwardArrivalDateStr = selectedOnwardFlight?.flightData?.journey?.designator?.arrival!!
            val returnDepartureDateStr = flightData.journey.designator?.departure ?: ""
            if(Utils.getTimeDiff(onwardArrivalDateStr, returnDepartureDateStr)){
                binding.txtEconomyFare.isEnabled = true
                binding.txtPremiumFare.isEnabled = true
                binding.txtVistaVIPFare.isEnabled = true
            }else{
                binding.txtEconomyFare.isEnabled = false
                binding.txtPremiumFare.isEnabled = false
                binding.txtVistaVIPFare.isEnabled = false
                binding.root.setBackgroundResource(android.R.color.white)
            }
        }
    }

    /**
     * Compares the current time with the selected onward flight's departure through
     * Utils.getTimeDiff. A true result enables the three price texts; a false result leaves them
     * as they are.
     */
    private fun disableOnwardSelection(currentDateTime: String, binding: RecyclerFlightSearchItemBinding){
        if(selectedOnwardFlight != null){
            val onwardArrivalDateStr = selectedOnwardFlight?.flightData?.journey?.designator?.departure!!
            if(Utils.getTimeDiff(currentDateTime, onwardArrivalDateStr)){
                binding.txtEconomyFare.isEnabled = true
                binding.txtPremiumFare.isEnabled = true
                binding.txtVistaVIPFare.isEnabled = true
            }
        }
    }

    /**
     * Example: 0 gives Non-Stop, 1 gives 1 stop, 3 gives 3 stops.
     */
    private fun getStopsText(flightData: FlightData): String {
        val stops = flightData.journey.stops
        return when (stops) {
            0 -> "Non-Stop"
            1 -> "$stops stop"
            else -> "$stops stops"
        }
    }

    /**
     * Measures from the first leg's UTC departure to the UTC arrival of the last leg of the last
     * segment, so layovers are included. A difference of 2 hours 35 minutes becomes 2h 35m. Needs
     * at least one segment, and at least one leg in the first and last segments.
     */
    private fun getFlightDurationText(flightData: FlightData): String {
        val itemCount = flightData.journey.segments.size
        val departureTimeUtc = flightData.journey.segments[0].legs[0].legInfo?.departureTimeUtc ?: ""
        val arrivalTimeUtc = flightData.journey.segments[itemCount - 1].legs[flightData.journey.segments[itemCount - 1].legs.size - 1].legInfo?.arrivalTimeUtc ?: ""
        val diffTime = Utils.getTimeDiffFromDateString(departureTimeUtc, arrivalTimeUtc)
        return "${diffTime.hours}h ${diffTime.minutes}m"
    }

    /**
     * Marks the row selected when its journey key equals the current leg's selected flight. States
     * other than ONWARD and RETURN leave the background unchanged.
     */
    private fun processUI(binding: RecyclerFlightSearchItemBinding) {
        val flightData = binding.root.tag as FlightData
        when(searchState){
            CalendarSelectionState.ONWARD ->{
                if(selectedOnwardFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey){
                    selectFlightUI(binding,selectedOnwardFlight!!)
                }else{
                    unselectFlightUI(binding)
                }
            }
            CalendarSelectionState.RETURN -> {
                if(selectedReturnFlight?.flightData?.journey?.journeyKey == flightData.journey.journeyKey){
                    selectFlightUI(binding,selectedReturnFlight!!)
                }else{
                    unselectFlightUI(binding)
                }
            }
            else -> {}
        }
    }

    /**
     * Only the background changes; selectedFlight is not read.
     */
    private fun selectFlightUI(binding: RecyclerFlightSearchItemBinding,selectedFlight: SelectedFlight) {
        binding.root.setBackgroundResource(R.drawable.flight_item_selected)
    }

    private fun unselectFlightUI(binding: RecyclerFlightSearchItemBinding) {
        binding.root.setBackgroundResource(R.drawable.flight_search_unselected)
    }

    /**
     * Replaces the whole result and rebinds every row; the current leg and the selections stay as
     * they were.
     */
    fun updateData(flightSearchResult: FlightSearchResult) {
        this.flightSearchResult = flightSearchResult
        notifyDataSetChanged()
    }

    /**
     * Clears only this adapter's fields; the view-model positions that drive the highlight in
     * onBindViewHolder stay unchanged.
     */
    fun resetDataSelected(){
        type = ""
        farePosition = -1
        returnFarePosition = -1
        returnType = ""
        notifyDataSetChanged()
    }

    /**
     * Drops the onward selection and the result, after which getItemCount reports zero rows. The
     * return selection is kept.
     */
    fun clearData() {
        clearSelectedOnwardFlight()
        flightSearchResult = null
        notifyDataSetChanged()
    }

    /**
     * Switches leg and SME mode together; on the next bind productItems reads isSMEFare to choose
     * between SME and Vista VIP.
     */
    fun updateState(searchState: CalendarSelectionState,isSMEFare:Boolean){
        this.searchState = searchState
        this.isSMEFare = isSMEFare
        notifyDataSetChanged()
    }

    /**
     * Which slot is filled depends on searchState at the moment of the call.
     */
    fun updateFlightSelection(selectedFlight: SelectedFlight){
        if(searchState == CalendarSelectionState.ONWARD){
            selectedOnwardFlight = selectedFlight
        }else{
            selectedReturnFlight = selectedFlight
        }
        notifyDataSetChanged()
    }
    /**
     * parse reads from the start of the text and ignores anything after the seconds; a time part
     * of 14:45:00 comes out as 14:45.
     */
    private fun formatDate(dateString: String): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }

    /**
     * Does not rebind; rows show the change on their next bind.
     */
    fun clearSelectedReturFlight(){
        selectedReturnFlight = null
    }

    /**
     * Does not rebind either; clearData calls this before its own notifyDataSetChanged.
     */
    fun clearSelectedOnwardFlight(){
        selectedOnwardFlight = null
    }

    /**
     * Looks for a premium fare whose Double text is four characters long, such as 99.0, and the
     * result goes into count.
     */
    private fun getCount(directionalFlights: List<FlightData>): Int {
        val itemCount = directionalFlights.size
        for (i in 0 until itemCount){
            val digit = directionalFlights[i].fareDetails.farePremium
            if(digit.toString().length == 4){
                return 6
            }
        }

        return  6
    }

    /**
     * Holds the inflated binding, through which every row view is reached.
     */
    inner class ViewHolder(val binding: RecyclerFlightSearchItemBinding) : RecyclerView.ViewHolder(binding.root){
    }


    private fun selectStandardFareUI(binding: RecyclerFlightSearchItemBinding) {
    }

    private fun selectPremiumFareUI(binding: RecyclerFlightSearchItemBinding) {
    }

    /**
     * Gives alternating backgrounds to the visible direct children of priceLL in order, starting
     * with flightSearchbackground. Example: children A, B, C, D with B gone give A and D
     * flightSearchbackground and C white. Hidden children are neither changed nor counted.
     */
    private fun setFareBackgroundColors(binding: RecyclerFlightSearchItemBinding) {

        val priceLL = binding.priceLL
        val count: Int = priceLL.childCount
        val displayedViews: MutableList<View> = ArrayList()
        var i = 0
        for (i1 in 0 until count) {
            val v: View = binding.priceLL.getChildAt(i1)
            if (v.visibility == View.VISIBLE) {
                displayedViews.add(v)
            }
        }
        for (view in displayedViews) {
            if (i % 2 == 0) {
                view.setBackgroundResource(R.color.flightSearchbackground)
            } else {
                view.setBackgroundResource(R.color.white)
            }
            i++
        }
    }

}
