/*
 * Builds one row per baggage category, sorting that category's options by whether the SSR name
 * contains "International" into two horizontal child lists, each with its own adapter. Each bind
 * reads the flags stored for the selected passenger and journey, and may write them back to the
 * view model. If the selected journey already holds an SSR whose code contains "IB", the check-in
 * row forces the international checkbox on and marks it not clickable. Checkbox clicks update the
 * same flags. Only the path with no "IB" SSR calls the internationalCheckBox callback. Both child
 * lists share one view pool.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerBaggageItemsBinding
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.BaggageCard
import com.drararex.AIX.model.entity.payments.ServiceChargeResponse
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel

/**
 * Adapter for the add-ons screen that shows one row per baggage category. Each row holds a
 * horizontal list of domestic weight options and, for check-in baggage, an international list
 * behind a checkbox. Per-passenger, per-journey international state is kept in
 * addOnsViewModel.getBaggagePassengerList().
 */
class ChangeFlightBaggageAdapter(
    private val itemListener: ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    private val baggageMap: Map<String, List<AvailBaggageSsr>>,
    private val baggageCardList: List<BaggageCard>,
    private val addOnsService: AddOnSelectionService,
    private val addOnsViewModel: ChangeFlightAddOnsViewModel,
    private val itemListenerInternational: ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners,
    private val internationalCheckBox: () -> Unit,
    private var ssrsValue: List<ServiceChargeResponse> = mutableListOf(),
    private val infoImg: (String, String) -> Unit,
    private val infoCheckImg: () -> Unit
) :
    RecyclerView.Adapter<ChangeFlightBaggageAdapter.ViewHolder>() {
    private var lastSelected: Int? = null
    /**
     * Shared by the domestic and international child lists of every row, so the views of the
     * nested horizontal items can be reused across rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: RecyclerBaggageItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        val binding = RecyclerBaggageItemsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The count comes from baggageMap, but binding indexes baggageCardList by position. So
     * baggageCardList needs at least as many cards as the map has entries, in display order.
     */
    override fun getItemCount() = baggageMap.values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stops this holder from going back to the recycled pool, so the row's state does not
        // carry over into another position. Every bind still rebuilds the child adapters and
        // listeners.
        holder.setIsRecyclable(false)
        val baggageHeader = baggageCardList[position]
        holder.binding.txtBaggageTitle.text = baggageHeader.baggageTitle

        // The icon shows only when the flag is exactly the string "true". Any other value, such as
        // "TRUE", hides it.
        if(baggageHeader.isInfoEnable=="true")
            holder.binding.imgInfo.visibility = View.VISIBLE
        else
        holder.binding.imgInfo.visibility = View.GONE
            // The else branch covers only the line above, so this listener is set on every bind.
            // It passes the card's info link and title to infoImg.
            holder.binding.imgInfo.setOnClickListener {
                infoImg.invoke(baggageHeader.baggageInfoLink, baggageHeader.baggageTitle)
            }
        holder.binding.imgInfoCheck.setOnClickListener {
            infoCheckImg.invoke()
        }

        // Options come from the map entry keyed by the card's title. If there is no entry, both
        // lists stay empty.
        val finalListEdited = mutableListOf<AvailBaggageSsr>()
        baggageMap[baggageHeader.baggageTitle]?.forEach { availBaggage ->
            if (!availBaggage.baggageSsr.name.contains("International")) {
                finalListEdited.add(availBaggage)
            }
        }
        val finalListEditedInter = mutableListOf<AvailBaggageSsr>()
        baggageMap[baggageHeader.baggageTitle]?.forEach { availBaggage ->
            if (availBaggage.baggageSsr.name.contains("International")) {
                finalListEditedInter.add(availBaggage)
            }
        }
        // Reverses the order of the international options. Example: a map order of [Intl 5kg, Intl
        // 10kg] is shown as [Intl 10kg, Intl 5kg].
        finalListEditedInter.reverse()
        val baggageWeightAdapter =
            ChangeFlightBaggageWeightsAdapter(
                itemListener,
                finalListEdited,
                addOnsService,
                addOnsViewModel,
                baggageHeader, ssrsValue, baggageMap ?: hashMapOf()
            )

        val baggageInternationalAdapter =
            ChangeFlightBaggageInternationalWeightsAdapter(
                itemListenerInternational,
                finalListEditedInter,
                addOnsService, ssrsValue, baggageMap ?: hashMapOf(), baggageMap[baggageHeader.baggageTitle]
            )
        // The title match ignores case, so "Check-in Baggage" also qualifies. Only this category
        // gets the international checkbox and its title.
        if (baggageHeader.baggageTitle.uppercase() == "CHECK-IN BAGGAGE") {
            holder.binding.internationalCheckBox.visibility = View.VISIBLE
            holder.binding.txtInterBaggTitle.visibility = View.VISIBLE
            holder.binding.imgInfoCheck.visibility = View.VISIBLE
            val item =
                addOnsViewModel.getBaggagePassengerList().firstOrNull {
                    it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey &&
                        it.journeyKey == addOnsService.selectedJourneyKey
                }
            item?.let {
                // The international list is made visible only when a stored flag is set. Otherwise
                // this branch leaves its visibility as it was.
                if (it.internationalBaggage || it.internationalBaggageDialog) {
                    holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
                }
            }
        } else {
            holder.binding.recyclerInternationalBaggageWeight.visibility = View.GONE
            holder.binding.internationalCheckBox.visibility = View.GONE
            holder.binding.txtInterBaggTitle.visibility = View.GONE
            holder.binding.imgInfoCheck.visibility = View.GONE
        }
        /*Opening International section*/
        val ibSsr = addOnsService.selectedAddOns.journeySsrsMap[addOnsService.selectedJourneyKey]?.find { it.ssrCode.contains("IB") }
        // Without an "IB" SSR, or on any non-check-in row, the checkbox shows the stored
        // internationalBaggage flag and can be clicked. Otherwise it is locked on, and the view
        // model is updated with both flags set to true on every bind.
        if (ibSsr == null || baggageHeader.baggageTitle.uppercase() != "CHECK-IN BAGGAGE") {
            val item =
                addOnsViewModel.getBaggagePassengerList().firstOrNull {
                    it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey &&
                        it.journeyKey == addOnsService.selectedJourneyKey
                }
            item?.let {
                holder.binding.internationalCheckBox.isChecked = it.internationalBaggage
                holder.binding.internationalCheckBox.isClickable = true
            }
        } else {
            holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
            holder.binding.internationalCheckBox.visibility = View.VISIBLE
            holder.binding.txtInterBaggTitle.visibility = View.VISIBLE
            holder.binding.imgInfoCheck.visibility = View.VISIBLE
            holder.binding.internationalCheckBox.isChecked = true
            holder.binding.internationalCheckBox.isClickable = false
            addOnsViewModel.editBaggagePassengerList(
                AddBaggagePassengerList(
                    journeyKey = addOnsService.selectedJourneyKey,
                    passengerKey = addOnsViewModel.selectedPassenger.passengerKey,
                    internationalBaggage = true,
                    internationalBaggageDialog = true
                )
            )
        }
        /*Opening International section*/
        addOnsViewModel.getBaggagePassengerList().firstOrNull {
            it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey &&
                it.journeyKey == addOnsService.selectedJourneyKey
        }?.let {
            holder.binding.internationalCheckBox.isChecked =
                it.internationalBaggageDialog
        }

        holder.binding.internationalCheckBox.setOnClickListener {
            var isChecked = (it as CheckBox).isChecked
            // On the check-in row of a journey with an "IB" SSR, the click is treated as checked
            // whatever state the widget toggled to. This keeps the box from being cleared.
            if (ibSsr != null && baggageHeader.baggageTitle.uppercase() == "CHECK-IN BAGGAGE") {
                isChecked = true
            }
            // With an "IB" SSR, the box is forced back to checked and the list shown. The flags
            // are stored without calling the callback.
            if (isChecked && ibSsr != null) {
                holder.binding.internationalCheckBox.isChecked = true
                holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
                addOnsViewModel.editBaggagePassengerList(
                    AddBaggagePassengerList(
                        journeyKey = addOnsService.selectedJourneyKey,
                        passengerKey = addOnsViewModel.selectedPassenger.passengerKey,
                        internationalBaggage = true,
                        internationalBaggageDialog = true
                    )
                )
            } else if (isChecked) {
                // A user-made check shows the international list and sets both flags. Then
                // internationalCheckBox is called.
                holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
                addOnsViewModel.editBaggagePassengerList(
                    AddBaggagePassengerList(
                        journeyKey = addOnsService.selectedJourneyKey,
                        passengerKey = addOnsViewModel.selectedPassenger.passengerKey,
                        internationalBaggage = true,
                        internationalBaggageDialog = true
                    )
                )
                internationalCheckBox.invoke()
            } else {
                // Unchecking hides the international list and clears both flags. It then refreshes
                // the domestic weights adapter, which receives the view model in its constructor.
                holder.binding.recyclerInternationalBaggageWeight.visibility = View.GONE
                addOnsViewModel.editBaggagePassengerList(
                    AddBaggagePassengerList(
                        journeyKey = addOnsService.selectedJourneyKey,
                        passengerKey = addOnsViewModel.selectedPassenger.passengerKey,
                        internationalBaggage = false,
                        internationalBaggageDialog = false
                    )
                )
                baggageWeightAdapter.notifyDataSetChanged()
            }
        }

        // The international options scroll horizontally, left to right, and reuse item views from
        // the shared pool.
        holder.binding.recyclerInternationalBaggageWeight.apply {
            layoutManager = LinearLayoutManager(
                holder.binding.recyclerInternationalBaggageWeight.context,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = baggageInternationalAdapter
            setRecycledViewPool(viewPool)
        }
        // The domestic options use the same horizontal layout and the same pool.
        holder.binding.recyclerBaggageWeight.apply {
            layoutManager = LinearLayoutManager(
                holder.binding.recyclerBaggageWeight.context,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = baggageWeightAdapter
            setRecycledViewPool(viewPool)
        }

        // The icon is chosen by the title in upper case. Titles not listed here keep whatever
        // image the row already had.
        when (baggageHeader.baggageTitle.uppercase()) {
            "CABIN BAGGAGE" -> {
                holder.binding.imgBaggage.setImageResource(R.drawable.ic_cabbing_baggage)
            }
            "CHECK-IN BAGGAGE" -> {
                holder.binding.imgBaggage.setImageResource(R.drawable.ic_checkin_baggage)
            }
            "SPECIAL EQUIPMENT HANDLING FEE (SPORTS / MUSICAL / FRAGILE)" -> {
                holder.binding.imgBaggage.setImageResource(R.drawable.ic_sports_baggage)
            }
        }
    }
}
