/*
 * Lists the passengers of the loaded booking from the manage view model's withPnrData, one row
 * each with the adult's name, an optional infant line and the baggage allowance for one leg. The
 * leg is chosen by searchState: ONWARD reads bagsInfo entry 0 and RETURN reads entry 1.
 * updateState switches the leg and rebinds every row. Each row also builds its own nested list of
 * items through ItineraryUserItemsAdapter, and all nested lists draw their views from one pool.
 */
package com.drararex.AIX.view.adapters.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerItineraryUserDetailsBinding
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.viewModel.ManageViewModel

class ItineraryUserDetailsAdapter(
    private var manageViewModel: ManageViewModel,
    private var searchState: CalendarSelectionState
) :RecyclerView.Adapter<ItineraryUserDetailsAdapter.ViewHolder>() {

    /**
     * The pool is created once per adapter instance rather than on each bind, which is what lets
     * every row's nested list share it.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: RecyclerItineraryUserDetailsBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v = RecyclerItineraryUserDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // This throws NullPointerException whenever the booking data or its passenger list is
        // null, so the adapter must only be attached after withPnrData holds passengers.
        return manageViewModel.withPnrData.value?.data?.data?.passengers?.size ?: throw NullPointerException()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        with(holder.binding){
            // A null anywhere in the chain gives a null text, which the TextView shows as empty.
            txtSalutation.text = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.name?.title
            txtFirstName.text = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.name?.first
            txtLastName.text = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.name?.last
            // An infant row shows only when a first name is non-empty; a null last name is
            // left out.
            val infantFirstName = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.infant?.name?.first
            val infantLastName = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.infant?.name?.last
            if (infantFirstName.isNullOrEmpty()){
                txtInfantName.visibility = View.GONE
            }
            else{
                // For example, first name F with last name L gives "+ F L (infant)", and with a
                // null last name it gives "+ F (infant)".
                val txtInfant = "+ $infantFirstName${infantLastName?.let { " $it" }.orEmpty()} (infant)"
                txtInfantName.text = txtInfant
                txtInfantName.visibility = View.VISIBLE
            }

            when(searchState){
                CalendarSelectionState.ONWARD -> {
                    // The CABG value fills the Cabin figure and CHKBAG fills the Check-in figure.
                    // A null anywhere in the chain prints as the word null, as in "null kg Cabin +
                    // 20 kg Check-in".
                    val onwardCHKBAG = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.bagsInfo?.get(0)?.CABG?.toInt()
                    val onwardBAGG = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.bagsInfo?.get(0)?.CHKBAG?.toInt()
                    val baggageText = "$onwardCHKBAG kg Cabin + $onwardBAGG kg Check-in"
                    txtBaggage.text = baggageText
                }
                CalendarSelectionState.RETURN -> {
                    // Entry 1 holds the return leg's figures and is read the same way as entry 0
                    // above.
                    val returnCHKBAG = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.bagsInfo?.get(1)?.CABG?.toInt()
                    val returnBAGG = manageViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.bagsInfo?.get(1)?.CHKBAG?.toInt()
                    val baggageText = "$returnCHKBAG kg Cabin + $returnBAGG kg Check-in"
                    txtBaggage.text = baggageText
                }
                else -> {}
            }

            // Nested per-passenger item list; all rows share one view pool
            val itineraryUserItemsAdapter = ItineraryUserItemsAdapter(manageViewModel)
            val itineraryUserItemsInitData = LinearLayoutManager(recyclerItineraryUserItems.context, LinearLayoutManager.VERTICAL, false)
            // This lets the nested list prefetch its first two items when the outer list
            // prefetches this row.
            itineraryUserItemsInitData.initialPrefetchItemCount = 2
            recyclerItineraryUserItems.layoutManager = itineraryUserItemsInitData
            recyclerItineraryUserItems.adapter = itineraryUserItemsAdapter
            recyclerItineraryUserItems.setRecycledViewPool(viewPool)

        }

    }

    fun updateState(searchState: CalendarSelectionState){
        this.searchState = searchState
        // Every row is rebound so each baggage line switches to the newly chosen leg, and no
        // item-level change is reported.
        notifyDataSetChanged()
    }
}
