/*
 * Shows one card per baggage category, splitting that category's options into regular and
 * "International" ones and putting each group in its own nested horizontal list. The card for a
 * position reads baggageCardList, while the options come from baggageMap keyed by the card's
 * title. The international checkbox state is read from and written to
 * addOnsViewModel.baggagePassengerList. Entries there are matched by the selected passenger and
 * addOnsService.selectedJourneyKey. An add-on whose code contains "IB", already selected for the
 * journey, locks the checkbox on for the check-in card.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.content.Context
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
import com.drararex.AIX.model.entity.checkIn.PassSegmentInfoC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.viewModel.AddOnsViewModel

/**
 * Click, info and checkbox events are not handled here but passed to the supplied listeners and
 * lambdas; ssrsValue and baggageMap are handed on unchanged to both nested adapters.
 */
class BaggageAdapter(
    private val context: Context,
    private val itemListener: BaggageWeightAdapter.OnItemClickListeners,
    private val baggageMap: Map<String, List<AvailBaggageSsr>>,
    private val baggageCardList: MutableList<BaggageCard>,
    private val addOnsService: AddOnSelectionService,
    private val addOnsViewModel: AddOnsViewModel,
    private val itemListenerInternational: BaggageInternationalWeightsAdapter.OnItemClickListeners,
    private val internationalCheckBox: () -> Unit,
    private var ssrsValue: Map<String, PassSegmentInfoC>? = null,
    private val infoImg: (url: String, title: String) -> Unit,
    private val infoCheckImg: () -> Unit
) : RecyclerView.Adapter<BaggageAdapter.ViewHolder>() {

    private var lastSelected: Int? = null
    /**
     * One pool is given to every nested list in every card, so option views can be reused between
     * the regular and international lists of different categories.
     */
    private val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: RecyclerBaggageItemsBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaggageAdapter.ViewHolder {
        return ViewHolder(
            RecyclerBaggageItemsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The count is the number of categories in baggageMap, not baggageCardList.size; a position
     * with no matching card passes the guard below and is left unbound.
     */
    override fun getItemCount(): Int {
        return baggageMap.values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder is kept out of recycling, so each category keeps its own row view, nested
        // adapters and listeners rather than receiving another category's bound state.
        holder.setIsRecyclable(false)
        if (position < baggageCardList.size) {
            val baggageHeader = baggageCardList[position]


            holder.binding.txtBaggageTitle.text = baggageHeader.baggageTitle
            // Only the exact string "true" shows the icon; any other value, including null or
            // "True", hides it.
            if (baggageHeader.isInfoEnable == "true")
                holder.binding.imgInfo.visibility = View.VISIBLE
            else
                holder.binding.imgInfo.visibility = View.GONE
            holder.binding.imgInfo.setOnClickListener {
                infoImg(baggageHeader.baggageInfoLink, baggageHeader.baggageTitle)
            }
            holder.binding.imgInfoCheck.setOnClickListener {
                infoCheckImg()
            }

            // Upper-cased so that titles are matched case-insensitively against the fixed category
            // names below, e.g. "Check-in Baggage" becomes "CHECK-IN BAGGAGE".
            val baggageHead = baggageHeader.baggageTitle.uppercase()


            // Regular options keep baggageMap's order; when the title has no entry in the map,
            // both lists stay empty.
            val ssrs = ArrayList<AvailBaggageSsr>()
            baggageMap[baggageHeader.baggageTitle]?.let {
                    itemsList -> for (ssr in itemsList){
               if (!ssr.baggageSsr.name.contains("International")){
                   ssrs.add(ssr)
               }
            }
            }

            // International options are collected in a second pass and then reversed, so they are
            // shown in the opposite order to the map.
            val internationalSsr = ArrayList<AvailBaggageSsr>()
            baggageMap[baggageHeader.baggageTitle]?.let { itemsList ->
                for (ssr in itemsList){
                    if (ssr.baggageSsr.name.contains("International"))
                        internationalSsr.add(ssr)
                }
            }
            internationalSsr.reverse()

            // With no regular options, the regular weight section is hidden and only the header
            // and any international section remain.
            if (ssrs.size==0) {
                holder.binding.baggageLayout.visibility=View.GONE
            }




            val adapter = BaggageWeightAdapter(
                itemListener,
                ssrs,
                addOnsService,
                addOnsViewModel,
                baggageHeader,ssrsValue,baggageMap
            )

            val adapter1 = BaggageInternationalWeightsAdapter(
                itemListenerInternational,
                internationalSsr,
                addOnsService,
                ssrsValue,
                baggageMap,
                baggageMap[baggageHeader.baggageTitle]
            )


                // The international section appears only on the check-in card and only when it has
                // international options; its weight list opens only if the passenger's entry for
                // this journey already has either flag set.
                if (baggageHead == "CHECK-IN BAGGAGE" && internationalSsr.size > 0){
                    holder.binding.internationalCheckBox.visibility = View.VISIBLE
                    holder.binding.txtInterBaggTitle.visibility = View.VISIBLE
                    holder.binding.imgInfoCheck.visibility = View.VISIBLE
                    val passengerBaggageWeightModel =
                        addOnsViewModel.baggagePassengerList.firstOrNull {
                            it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey && it.journeyKey==addOnsService.selectedJourneyKey
                        }
                    if (passengerBaggageWeightModel!=null &&
                        (passengerBaggageWeightModel.internationalBaggage || passengerBaggageWeightModel.internationalBaggageDialog))
                        holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
                }else{
                    holder.binding.recyclerInternationalBaggageWeight.visibility = View.GONE
                    holder.binding.internationalCheckBox.visibility = View.GONE
                    holder.binding.txtInterBaggTitle.visibility = View.GONE
                    holder.binding.imgInfoCheck.visibility = View.GONE
                }

            // These are the add-ons already chosen for the current journey; the first whose code
            // contains "IB" counts as a selected international option.
            val selectedSsr =  addOnsService.selectedAddOns.journeySsrsMap[addOnsService.selectedJourneyKey]
            val itbSSr = selectedSsr?.firstOrNull { it.ssrCode.contains("IB") }

            // With no such add-on, the checkbox mirrors the stored internationalBaggage flag and
            // stays clickable.
            if (itbSSr == null) {
                val passengerBaggageWeightModel=addOnsViewModel.baggagePassengerList.firstOrNull{
                    it.passengerKey==addOnsViewModel.selectedPassenger.passengerKey && it.journeyKey==addOnsService.selectedJourneyKey
                }
                if(passengerBaggageWeightModel!=null)
                {
                    holder.binding.internationalCheckBox.isChecked = passengerBaggageWeightModel.internationalBaggage

                        holder.binding.internationalCheckBox.isClickable = true

                }
            } else {
                // With an "IB" add-on on the check-in card, the section is forced open and the box
                // locked on. A (true, true) entry is written so that later binds and the click
                // handler see the same state.
                if (baggageHead == "CHECK-IN BAGGAGE" && internationalSsr.size > 0) {
                    holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
                    holder.binding.internationalCheckBox.visibility = View.VISIBLE
                    holder.binding.txtInterBaggTitle.visibility = View.VISIBLE
                    holder.binding.imgInfoCheck.visibility = View.VISIBLE

                    holder.binding.internationalCheckBox.isChecked = true
                    holder.binding.internationalCheckBox.isClickable = false
                    addOnsViewModel.editBaggagePassengerList(
                        AddBaggagePassengerList(
                            addOnsService.selectedJourneyKey, addOnsViewModel.selectedPassenger.passengerKey,
                            true, true
                        )
                    )
                }else{
                    // On other cards, the checkbox simply mirrors the stored flag as in the first
                    // branch.
                    val passengerBaggageWeightModel =
                        addOnsViewModel.baggagePassengerList.firstOrNull {
                            it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey && it.journeyKey==addOnsService.selectedJourneyKey
                        }
                    if(passengerBaggageWeightModel!=null)
                    {
                        holder.binding.internationalCheckBox.isChecked = passengerBaggageWeightModel.internationalBaggage
                        holder.binding.internationalCheckBox.isClickable = true
                    }
                }
            }
             // This runs after both branches and overrides their isChecked with
             // internationalBaggageDialog whenever an entry exists. After the write at the forced
             // branch, that entry holds true, so the box stays checked.
             var passengerBaggageWeightModels=addOnsViewModel.baggagePassengerList.firstOrNull{
                it.passengerKey==addOnsViewModel.selectedPassenger.passengerKey && it.journeyKey==addOnsService.selectedJourneyKey
            }
            if (passengerBaggageWeightModels != null) {
                holder.binding.internationalCheckBox.isChecked =
                    passengerBaggageWeightModels.internationalBaggageDialog
            }


                // The listener reads the state the CheckBox has just toggled to. It then applies
                // the same lock as binding before saving the choice.
                holder.binding.internationalCheckBox.setOnClickListener {
                    var isChecked = (it as CheckBox).isChecked

                    // While an "IB" add-on is selected on the check-in card, a click cannot
                    // uncheck the box: the value is forced back to true.
                    if (itbSSr != null) {
                        if (baggageHead == "CHECK-IN BAGGAGE" && internationalSsr.size > 0){
                            isChecked = true
                        }
                    }


                    // The locked case re-checks the box and re-saves (true, true) without calling
                    // the internationalCheckBox callback.
                    if (isChecked && itbSSr != null) {
                        holder.binding.internationalCheckBox.isChecked = true
                        holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
                        addOnsViewModel.editBaggagePassengerList(
                            AddBaggagePassengerList(
                                addOnsService.selectedJourneyKey,
                                addOnsViewModel.selectedPassenger.passengerKey, true, true)
                        )

                    } else if (isChecked) {
                        holder.binding.recyclerInternationalBaggageWeight.visibility = View.VISIBLE
                        addOnsViewModel.editBaggagePassengerList(
                            AddBaggagePassengerList(
                                addOnsService.selectedJourneyKey,
                                addOnsViewModel.selectedPassenger.passengerKey,true,true)
                        )
                        // The callback fires only when the user newly opts in without an existing
                        // "IB" selection.
                        internationalCheckBox()

                    } else {
                        // Unchecking hides the international weights and stores (false, false) for
                        // this passenger and journey.
                        holder.binding.recyclerInternationalBaggageWeight.visibility = View.GONE
                        addOnsViewModel.editBaggagePassengerList(
                         AddBaggagePassengerList(
                             addOnsService.selectedJourneyKey,
                             addOnsViewModel.selectedPassenger.passengerKey,false,false)
                        )
                    }
                }

                // Both nested lists scroll horizontally and are re-created on each bind, so their
                // contents reflect the option lists computed above.
                holder.binding.recyclerInternationalBaggageWeight.run {
                    layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                    this.adapter = adapter1
                    setRecycledViewPool(viewPool)
                }

                holder.binding.recyclerBaggageWeight.run {
                    layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                    this.adapter = adapter
                    setRecycledViewPool(viewPool)
                }


                // Only these three exact upper-cased titles set an icon; any other category keeps
                // the layout's default image.
                when (baggageHead) {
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
}
