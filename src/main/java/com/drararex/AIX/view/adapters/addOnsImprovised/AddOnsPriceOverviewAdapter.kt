/*
 * Hosts one row containing a nested list, built with AddOnsGuestPriceAdapter, of guest prices for
 * the first leg of the selected journey's segment. The services, view model, passengers and both
 * listeners are passed on to that inner adapter, and the row's button sends the navigation
 * listener the row position with the tag "Price".
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerAddonsDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel

class AddOnsPriceOverviewAdapter(
    private val addOnsService: AddOnSelectionService,
    private val passengerList: List<PassengerDetails>,
    private val addOnsViewModel: AddOnsViewModel,
    private val navigationListener: (Int, String) -> Unit,
    private val selectedAddOnsNavListener: (String) -> Unit,
    private val checkInViewModel: CheckInViewModel? = null
) : RecyclerView.Adapter<AddOnsPriceOverviewAdapter.ViewHolder>() {

    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: RecyclerAddonsDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerAddonsDetailsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Always exactly one row, so position is 0 in onBindViewHolder.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With position 0 this reads the key of the first leg of the first segment. It throws
        // IndexOutOfBoundsException if the journey has no segments or that segment has no legs.
        val selectedLegId = addOnsService.selectedJourney.segments[position].legs[0].legKey
        // A new inner adapter and layout manager are made on every bind, so each rebind starts the
        // nested list fresh.
        val priceOverviewAdapter = AddOnsGuestPriceAdapter(
            addOnsService,
            passengerList,
            selectedLegId,
            addOnsViewModel,
            selectedAddOnsNavListener, navigationListener, checkInViewModel
        )
        holder.binding.recyclerSelectAddons.apply {
            layoutManager = LinearLayoutManager(holder.binding.root.context)
            adapter = priceOverviewAdapter
        }
        holder.binding.btnSelectAddOns.setOnClickListener {
            // Sends position 0 and the "Price" tag to the navigation listener.
            navigationListener(position, "Price")
        }

    }
}
