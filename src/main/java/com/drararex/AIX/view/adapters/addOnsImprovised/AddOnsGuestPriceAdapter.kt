/*
 * Binds one row per passenger with their name and the total price of their selected add-ons for
 * the current journey, plus an icon that opens either the add-on listing or that passenger's
 * overview. onBindViewHolder marks the passenger in AddOnSelectionService, then launches a
 * coroutine in adapterScope that runs getTotalAddonsPrice on Dispatchers.Default and applies the
 * result to the row on Main. getTotalAddonsPrice sums leg, journey, bundle pack, banner, segment
 * origin and destination, baggage and wheelchair selections from addOnsService.selectedAddOns, and
 * AppState.navFlow decides which prices count. adapterScope is cancelled when the adapter is
 * detached and rebuilt on the next attach. Each ViewHolder keeps its own job, so a rebind cancels
 * the stale computation.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.ItemSelectedAddOnsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * checkInViewModel is read only for its auto-seat history when pack prices are reduced by seat
 * charges; when it is null, no seat counts as auto assigned.
 */
class AddOnsGuestPriceAdapter(
    private val addOnsService: AddOnSelectionService,
    val passengerList: List<PassengerDetails>,
    val legKey: String,
    val addOnsViewModel: AddOnsViewModel,
    val navigateToOverviewCallback: (passengerKey: String) -> Unit,
    val navigateToAddOnsCallback: (position: Int, addOnListingFor: String) -> Unit,
    private val checkInViewModel: CheckInViewModel?=null
) : RecyclerView.Adapter<AddOnsGuestPriceAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read by the price coroutine on Main; a holder is always
     * created before any bind, so it is set by then.
     */
    private lateinit var context: Context
    /**
     * Reset for every pack in getTotalAddonsPrice, so after a run it is 1 only when the last pack
     * visited is non-null and its title contains VIP, otherwise 0.
     */
    private var VIPCount: Int = 0
    /**
     * Scope on the Default dispatcher for the per-row price jobs; SupervisorJob keeps one failing
     * row computation from cancelling the others.
     */
    private var adapterScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A detach cancels the scope for good, and launch on a cancelled scope starts nothing, so
        // a reattach needs a fresh scope.
        if (!adapterScope.isActive) adapterScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops every pending price job so none writes into rows after the list is gone.
        adapterScope.cancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemSelectedAddOnsBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return passengerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passengerDetail: PassengerDetails = passengerList[position]
        // passengerList[0] exists here because getItemCount is the list size and a bind means at
        // least one row.
        addOnsService.updateSelectedPassenger(passengerDetail.passengerKey ?: "")
        addOnsService.selectedPassenger(passengerList[0].passengerKey ?: "")
        // A middle name equal to the literal text "null" is treated as absent, so only the first
        // name is shown.
        if (!passengerDetail.middle.isNullOrEmpty() && passengerDetail.middle != "null")
            holder.binding.txtFirstName.text =
                passengerDetail.firstName + " " + passengerDetail.middle
        else
            holder.binding.txtFirstName.text = passengerDetail.firstName
        holder.binding.txtLastName.text = passengerDetail.lastName

        // The total is computed off the main thread and written back on Main; a rebind cancels
        // the holder's earlier job.
        holder.priceJob?.cancel()
        holder.priceJob = adapterScope.launch(Dispatchers.Default) {
            val totalItemsTracker = getTotalAddonsPrice(passengerDetail)
            withContext(Dispatchers.Main) {
                holder.binding.textAddonPrice.text =
                    Utils.fareStringCreation(context, totalItemsTracker.price)
                // The later branches of this chain only run with items == 0, because items starts
                // at 0 and only grows.
                if (totalItemsTracker.items > 0) {
                    with(holder.binding.imgEdit) {
                        this.setImageResource(R.drawable.ic_edit)
                        this.setColorFilter(
                            ContextCompat.getColor(
                                this.context,
                                R.color.light_orange_FF6423
                            )
                        )
                    }
                } else if (totalItemsTracker.price == 0.0 && addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] != null) {
                    // With a zero total and an entry for the selected leg, exactly one SSR there
                    // gives the edit look; more than one hides the price and opens the add-on
                    // listing.
                    if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size == 1) {
                        holder.binding.textAddonPrice.text =
                            Utils.fareStringCreation(context, totalItemsTracker.price)
                        with(holder.binding.imgEdit) {
                            this.setImageResource(R.drawable.ic_edit)
                            this.setColorFilter(
                                ContextCompat.getColor(
                                    this.context,
                                    R.color.light_orange_FF6423
                                )
                            )
                        }
                    } else {
                        holder.binding.imgEdit.setImageResource(R.drawable.ic_add_seat)
                        holder.binding.textAddonPrice.visibility = View.INVISIBLE
                        holder.binding.imgEdit.setOnClickListener {
                            addOnsService.updateSelectedPassenger(passengerDetail.passengerKey ?: "")
                            addOnsService.selectedPassenger(passengerList[0].passengerKey ?: "")
                            // position is the value captured at this bind, not the holder's
                            // current adapter position.
                            navigateToAddOnsCallback.invoke(position,"GuestPrice")
                        }
                    }
                } else if(totalItemsTracker.price == 0.0 && addOnsService.selectedAddOns.journeyBannerSsrsMap[addOnsService.selectedLegKey] != null){
                        // Same handling as the leg case, applied to the banner SSRs stored under
                        // the selected leg key.
                        if (addOnsService.selectedAddOns.journeyBannerSsrsMap[addOnsService.selectedLegKey] ?.size== 1) {
                            holder.binding.textAddonPrice.text =
                                Utils.fareStringCreation(context, totalItemsTracker.price)
                            with(holder.binding.imgEdit) {
                                this.setImageResource(R.drawable.ic_edit)
                                this.setColorFilter(
                                    ContextCompat.getColor(
                                        this.context,
                                        R.color.light_orange_FF6423
                                    )
                                )
                            }
                        } else {
                            holder.binding.imgEdit.setImageResource(R.drawable.ic_add_seat)
                            holder.binding.textAddonPrice.visibility = View.INVISIBLE
                            holder.binding.imgEdit.setOnClickListener {
                                addOnsService.updateSelectedPassenger(
                                    passengerDetail.passengerKey ?: ""
                                )
                                addOnsService.selectedPassenger(passengerList[0].passengerKey ?: "")
                                navigateToAddOnsCallback.invoke(position, "GuestPrice")
                            }
                        }
                }else {
                    // No matching map entry and no items: add icon, hidden price, click opens the
                    // add-on listing.
                    holder.binding.imgEdit.setImageResource(R.drawable.ic_add_seat)
                    holder.binding.textAddonPrice.visibility = View.INVISIBLE
                    holder.binding.imgEdit.setOnClickListener {
                        addOnsService.updateSelectedPassenger(passengerDetail.passengerKey ?: "")
                        addOnsService.selectedPassenger(passengerList[0].passengerKey ?: "")
                        navigateToAddOnsCallback.invoke(position, "GuestPrice")
                    }
                }

                // Runs after the chain above and fixes the final icon, price visibility and click
                // target. With items == 0 the tint is cleared and the listing opens. Otherwise the
                // price is made visible again, since a recycled row may have hidden it, and the
                // overview opens for this passenger.
                if (totalItemsTracker.items == 0) {
                    holder.binding.imgEdit.clearColorFilter()
                    holder.binding.imgEdit.setImageResource(R.drawable.ic_add_seat)
                    holder.binding.textAddonPrice.visibility = View.INVISIBLE
                    holder.binding.imgEdit.setOnClickListener {
                        addOnsService.updateSelectedPassenger(passengerDetail.passengerKey ?: "")
                        addOnsService.selectedPassenger(passengerList[0].passengerKey ?: "")
                        navigateToAddOnsCallback.invoke(position,"GuestPrice")
                    }
                } else {
                    holder.binding.imgEdit.setImageResource(R.drawable.ic_edit)
                    holder.binding.textAddonPrice.visibility = View.VISIBLE
                    holder.binding.imgEdit.setOnClickListener {
                        navigateToOverviewCallback.invoke(passengerDetail.passengerKey ?: "")
                    }
                }

            }
        }
    }

    /**
     * Price rule for each SSR: its price is added when the flow is in the isBookingFlow set and
     * its key is in freshSelectionList, or when the flow is BOOKING, SHOPPING_CART or
     * PAYMENT_FLOW. So SHOPPING_CART prices every SSR and CHECK_IN prices only fresh ones. Most
     * SSRs count as an item whether or not their price was added; packs and segment origin and
     * destination entries count only while the running total is non-zero.
     */
    internal fun getTotalAddonsPrice(passengerDetails: PassengerDetails): ItemTracker {
        var totalPrice = 0.0
        var totalAddons = 0
        // True for CHECK_IN, MANAGE, MANAGE_ADD_ONS, CHANGE_FLIGHT and SHOPPING_CART; of these,
        // only SHOPPING_CART also matches the else-if branch used in the loops below.
        var isBookingFlow = AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS || AppState.navFlow==NavigationFlow.CHANGE_FLIGHT|| AppState.navFlow==NavigationFlow.SHOPPING_CART

        for ((key, ssrs) in  addOnsService.selectedAddOns.legSsrsMap) {
            try {
                // Leg entries outside the selected journey are skipped. If selectedJourney or its
                // legKeys is null, the !! throws, the catch only prints it, and the entry is still
                // priced and counted.
                if (!addOnsService.selectedJourney?.legKeys!!.contains(key)) {
                    continue
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            for (ssr in ssrs) {

                if (isBookingFlow && addOnsService.freshSelectionList.contains(ssr.ssrKey)) {
                    totalPrice += ssr.price
                } else if(AppState.navFlow== NavigationFlow.BOOKING || AppState.navFlow== NavigationFlow.SHOPPING_CART || AppState.navFlow== NavigationFlow.PAYMENT_FLOW){
                    totalPrice += ssr.price
                }
                // Counted whether or not its price was added.
                totalAddons += 1
            }
        }

        // Only SSRs under the selected journey key are read; a missing key adds nothing.
        addOnsService.selectedAddOns.journeySsrsMap[addOnsService.selectedJourneyKey]?.forEach {
            if (isBookingFlow && addOnsService.freshSelectionList.contains(it.ssrKey)) {
                totalPrice += it.price
            } else if(AppState.navFlow== NavigationFlow.BOOKING || AppState.navFlow== NavigationFlow.SHOPPING_CART || AppState.navFlow== NavigationFlow.PAYMENT_FLOW){
                totalPrice += it.price
            }
            totalAddons += 1
        }

        for (packCardMap in addOnsService.selectedAddOns.bundlePackMap.values) {
            VIPCount = 0
            var index = 0
            // Passengers without a customerNumber read prices[1] and others prices[0]; with a
            // single price entry, index 1 fails the size check and the fallback to prices[0] below
            // is used.
            if (passengerDetails.customerNumber.isNullOrEmpty()) {
                index = 1
            } else
                index = 0
            // Null packs are skipped by both branches.
            if (isBookingFlow && packCardMap != null) {
                var vipSeatprice=0.0
              // The bundle code comes from the passenger's own selectedAddons for the selected
              // journey, not from the pack being visited.
              var freeSeatcharges = passengerDetails.selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]?.bundleDdata?.bundleCode
                // VIP seat price of a VLPR pack, deducted from the pack price below
                if(freeSeatcharges == "VLPR"){
                        var vipSSR = passengerDetails.selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]?.find {
                            it.ssrCode == "PVIP"
                        }
                        vipSeatprice=vipSSR?.price ?: 0.0
                    }
                // Seat charges are deducted as well, skipping auto assigned seats
                if(passengerDetails.selectedSeats.size>0) {
                    val journeySeats = passengerDetails.selectedSeats.filter { it.journeyKey == addOnsService.selectedJourneyKey  }
                    // Paid seats on this journey are subtracted too, except seats that the
                    // check-in history marks as auto assigned for this passenger and
                    // segment.
                    journeySeats.forEachIndexed { seatIndex, seat ->
                        val passengerAutoseant = checkInViewModel?.withPnrData ?.value ?.data ?.autoSeat ?.passengersHistorySeats?.find { PassengerSeatMatch ->
                            (PassengerSeatMatch.passengerKey == passengerDetails.passengerKey
                                    && PassengerSeatMatch.journeyKey == addOnsService.selectedJourneyKey
                                    && PassengerSeatMatch.segmentKey == seat.segmentKey) }
                        if(passengerAutoseant == null || !passengerAutoseant.isAutoAssigned) {
                            journeySeats[seatIndex].seatPrice?.let {
                                // A null seat price adds nothing. Example: two paid seats of 200
                                // and 150, neither auto assigned, add 350 to the deduction.
                                vipSeatprice=vipSeatprice.plus(seat.seatPrice ?: 0.0)
                            }
                        }
                    }
                }
                // A missing journey price gives size 0, which fails the index check; getOrNull(0)
                // then yields null, so nothing is added.
                val journeyPrice=packCardMap.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey ]

                if ((journeyPrice?.prices?.size ?: 0) > index) {
                    // Here a positive taxTotal alone selects tax plus base, while the fallback
                    // below needs both to be positive. Example: taxTotal 100, totalPrice 900, a
                    // PVIP of 300 and one 200 seat add 1000 - 500 = 500.
                    if (journeyPrice?.prices!![index]?.taxTotal ?: 0.0 > 0.0) {
                        var totalPriceAddYQ=(journeyPrice?.prices!![index]?.taxTotal ?: 0.0) + ( journeyPrice?.prices!![index]?.totalPrice ?: 0.0)

                        totalPrice = totalPrice.plus((totalPriceAddYQ) - vipSeatprice)
                    } else if ((journeyPrice?.prices!![index]?.totalPrice ?: 0.0) > 0.0) {
                        totalPrice =
                            totalPrice.plus(
                                (journeyPrice?.prices!![index]?.totalPrice
                                    ?: 0.0) - vipSeatprice
                            )
                    }
                } else {
                    // Falls back to the first price
                    if ((journeyPrice?.prices?.getOrNull(0)?.taxTotal ?: 0.0) > 0.0 && (journeyPrice?.prices?.getOrNull(0)?.totalPrice ?: 0.0) > 0.0) {
                        var totalPriceAddYQ = (journeyPrice?.prices?.getOrNull(0)?.totalPrice
                            ?: 0.0) + (journeyPrice?.prices?.getOrNull(0)?.taxTotal ?: 0.0)
                        totalPrice = totalPrice.plus(totalPriceAddYQ - vipSeatprice)
                    } else if ((journeyPrice?.prices?.getOrNull(0)?.totalPrice ?: 0.0) > 0.0)
                        totalPrice = totalPrice.plus((journeyPrice?.prices?.getOrNull(0)?.totalPrice
                            ?: 0.0) - vipSeatprice)
                }
                if (packCardMap.packCard.packsTitle.contains("VIP")) {
                    VIPCount = VIPCount + 1
                }
                // Tests the running total, not this pack's share, so a free pack still counts once
                // anything earlier was priced.
                if (totalPrice != 0.0) {
                    totalAddons += 1
                }
            }
            else if(packCardMap!=null){

                // Outside the isBookingFlow set, the pack is priced in full with no VIP or seat
                // deduction.
                var journeyPrice=packCardMap.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey ]

                if (journeyPrice?.prices?.size?: 0>index ) {
                    // Tax is added only when both tax and base are positive; otherwise a positive
                    // base alone is added.
                    if (journeyPrice!!.prices!![index]?.taxTotal ?: 0.0 > 0.0 && journeyPrice!!.prices!![index]?.totalPrice ?: 0.0 > 0.0) {
                        var totalPriceAddYQ =
                            (journeyPrice!!.prices!![index]?.taxTotal ?: 0.0) + (journeyPrice!!.prices!![index]?.totalPrice
                                ?: 0.0)
                        totalPrice = totalPrice.plus((totalPriceAddYQ))
                    }  else if (journeyPrice?.prices!![index]?.totalPrice ?: 0.0 > 0.0) {
                        totalPrice = totalPrice.plus(
                        journeyPrice?.prices!![index]?.totalPrice ?: 0.0)
                    }
                } else {
                        // Falls back to the first price
                        if ((journeyPrice?.prices?.getOrNull(0)?.taxTotal ?: 0.0) > 0.0 && (journeyPrice?.prices?.getOrNull(0)?.totalPrice ?: 0.0) > 0.0) {
                            var totalPriceAddYQ = (journeyPrice?.prices?.getOrNull(0)?.totalPrice
                                ?: 0.0) + (journeyPrice?.prices?.getOrNull(0)?.taxTotal ?: 0.0)
                            totalPrice = totalPrice.plus(totalPriceAddYQ)
                        } else if ((journeyPrice?.prices?.getOrNull(0)?.totalPrice ?: 0.0) > 0.0)
                            totalPrice =
                                totalPrice.plus((journeyPrice?.prices?.getOrNull(0)?.totalPrice ?: 0.0))
                    }

                if (packCardMap.packCard.packsTitle.contains("VIP")) {
                    VIPCount = VIPCount + 1
                }
                if (totalPrice != 0.0) {
                    totalAddons += 1
                }

            }
        }

        // Banner entries are kept only when selectedJourney.journeyKey contains the map key; a
        // failure in that check is printed and the entry is still priced.
        for ((key, JourneyBannerssrs) in addOnsService.selectedAddOns.journeyBannerSsrsMap) {
            try {
                if (!addOnsService.selectedJourney.journeyKey.contains(key)) {
                    continue
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            JourneyBannerssrs.forEach {
                if (isBookingFlow && addOnsService.freshSelectionList.contains(it.ssrKey)) {
                    totalPrice += it.price
                } else if(AppState.navFlow== NavigationFlow.BOOKING || AppState.navFlow== NavigationFlow.SHOPPING_CART || AppState.navFlow== NavigationFlow.PAYMENT_FLOW){
                    totalPrice += it.price
                }
                totalAddons += 1
            }

        }

        // Keyed by segment key, with one SSR per entry. An entry counts as an item only while the
        // running total is non-zero, so a free entry still counts when an earlier price exists.
        for ((key, multiSsrOriginMap) in addOnsService.selectedAddOns.multiSsrOriginMap) {
            try {
                if (!addOnsService.selectedJourney?.segmentKeys!!.contains(key)) {
                    continue
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            if (isBookingFlow && addOnsService.freshSelectionList.contains(multiSsrOriginMap.ssrKey)) {
                totalPrice += multiSsrOriginMap.price
            } else if(AppState.navFlow== NavigationFlow.BOOKING || AppState.navFlow== NavigationFlow.SHOPPING_CART || AppState.navFlow== NavigationFlow.PAYMENT_FLOW){
                totalPrice += multiSsrOriginMap.price
            }
            if (totalPrice != 0.0)
                totalAddons += 1
        }

        // Same rules as the origin map, applied to destination SSRs.
        for ((key, multiSsrDestinationMap) in addOnsService.selectedAddOns.multiSsrDestinationMap) {
            try {
                if (!addOnsService?.selectedJourney?.segmentKeys!!.contains(key)) {
                    continue
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            if (isBookingFlow && addOnsService.freshSelectionList.contains(multiSsrDestinationMap.ssrKey)) {
                totalPrice += multiSsrDestinationMap.price
            } else if(AppState.navFlow== NavigationFlow.BOOKING || AppState.navFlow== NavigationFlow.SHOPPING_CART || AppState.navFlow== NavigationFlow.PAYMENT_FLOW){
                totalPrice += multiSsrDestinationMap.price
            }
            if (totalPrice != 0.0)
                totalAddons += 1
        }

        // At most one baggage SSR per journey key, so this adds at most one item.
        addOnsService.selectedAddOns.extraBaggage[addOnsService.selectedJourneyKey]?.let {
            if (isBookingFlow && addOnsService.freshSelectionList.contains(it.ssrKey)) {
                totalPrice += it.price
            } else if(AppState.navFlow== NavigationFlow.BOOKING || AppState.navFlow== NavigationFlow.SHOPPING_CART || AppState.navFlow== NavigationFlow.PAYMENT_FLOW){
                totalPrice += it.price
            }
            totalAddons += 1
        }

        // Every wheelchair SSR under the selected journey counts as an item.
        addOnsService.selectedAddOns.wheelchairMap[addOnsService.selectedJourneyKey]?.forEach {
            if (isBookingFlow && addOnsService.freshSelectionList.contains(it.ssrKey)) {
                // A null price counts as zero.
                totalPrice += it.price ?: 0.0
            } else if(AppState.navFlow== NavigationFlow.BOOKING || AppState.navFlow== NavigationFlow.SHOPPING_CART || AppState.navFlow== NavigationFlow.PAYMENT_FLOW){
                totalPrice += it.price ?: 0.0
            }
            totalAddons += 1
        }

        // Example: two fresh leg SSRs of 500 and 0 in CHECK_IN give price 500 and items 2.
        return ItemTracker(totalPrice, totalAddons)
    }

    inner class ViewHolder(val binding: ItemSelectedAddOnsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Job of the latest price computation for this row. The withContext switch to Main checks
         * for cancellation, so an older job cancelled by a rebind does not write its result over
         * the new one.
         */
        var priceJob: Job? = null
    }

    /**
     * Result of getTotalAddonsPrice: the summed price and the number of counted items, both
     * starting at zero.
     */
    class ItemTracker(var price: Double = 0.0, var items: Int = 0)
}
