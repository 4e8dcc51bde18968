/*
 * Lists baggage weight options as a weight text and a code text. Clicking an option stores its
 * position and redraws the list. On redraw, the selected option gets a bordered background and is
 * sent to bookingViewModel.setBaggageWeight, while all other options are reset to white.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerBaggageWeightBinding
import com.drararex.AIX.model.entity.addons.BaggageWeight
import com.drararex.AIX.viewModel.BookingViewModel

class AddOnsBaggageWeightAdapter(
    var arrayList1: List<BaggageWeight>,
    private val bookingViewModel: BookingViewModel,
) : RecyclerView.Adapter<AddOnsBaggageWeightAdapter.ViewHolder>() {

    private var lastSelected: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerBaggageWeightBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class ViewHolder(val binding: RecyclerBaggageWeightBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = arrayList1.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Components are read in order: weight, then wssrCode. The code is shown in the price text
        // view.
        val (weight, wssrCode) = arrayList1[position]
        with(weight) {
            holder.binding.txtWeight.text = this
        }
        with(wssrCode) {
            holder.binding.txtBaggagePrice.text = this
        }
        holder.itemView.setOnClickListener {
            lastSelected = position
            notifyDataSetChanged()
        }
        // These holders stay recyclable, so without this reset a reused view could keep the
        // bordered background of another position.
        if (lastSelected == null || position != lastSelected) {
            holder.binding.baggageWeight.setBackgroundResource(R.color.white)
        }
        // For example, clicking the third option sets lastSelected to 2. After the redraw, only
        // position 2 gets the border, and setBaggageWeight runs again each time that position is
        // bound.
        if (lastSelected != null && position == lastSelected) {
            holder.binding.baggageWeight.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
            val weight = BaggageWeight(arrayList1[position].weight, arrayList1[position].wssrCode)
            bookingViewModel.setBaggageWeight(weight)
        }


    }

}
