/*
 * Lists add-on charges, one row each, showing the service name and its fare as formatted by
 * Utils.fareStringCreation. updateData swaps in a whole new list and redraws every row.
 * selectedSegment and selectedPassengerKey are kept from construction.
 */
package com.drararex.AIX.view.adapters.shoppingCart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerShoppingSelectedAddonsBinding
import com.drararex.AIX.model.entity.shoppingCart.ServiceCharges
import com.drararex.AIX.model.utility.Utils
import java.util.ArrayList

class ShoppingCartSelectedAddOnsAdapter(private var addOnsValue:ArrayList<ServiceCharges>, private val selectedSegment: Int, private val selectedPassengerKey: String): RecyclerView.Adapter<ShoppingCartSelectedAddOnsAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RecyclerShoppingSelectedAddonsBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * This is set in onCreateViewHolder, which RecyclerView always runs before any bind, so it is
     * ready when the fare is formatted.
     */
    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflate =
            RecyclerShoppingSelectedAddonsBinding.inflate(LayoutInflater.from(parent.context), parent,
                false)
        return ViewHolder(inflate)
    }
    override fun getItemCount(): Int {
        return addOnsValue.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = addOnsValue[position]
        holder.binding.apply {
            txtAddOn.text = currentItem.serviceTypeName
            txtPrice.text = Utils.fareStringCreation(context,currentItem.fare)
        }
    }

    /**
     * Only the list reference is stored, so later changes the caller makes to that list appear at
     * the next redraw. notifyDataSetChanged rebinds every row because no per-item difference is
     * worked out.
     */
    fun updateData(addOnsValues:ArrayList<ServiceCharges>){
        addOnsValue = addOnsValues
        notifyDataSetChanged()
    }
}
