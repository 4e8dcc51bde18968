/*
 * Lists add-on charges, one row each, with the service name and its fare formatted through
 * Utils.fareStringCreation. The list is set once when the adapter is built and has no update
 * method, so showing different charges takes a new adapter. selectedSegment and
 * selectedPassengerKey are stored as given.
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

class ShoppingCartSelectedAddOnsReturnAdapter(private val addOnsValue:ArrayList<ServiceCharges>,private val selectedSegment: Int, private val selectedPassengerKey: String): RecyclerView.Adapter<ShoppingCartSelectedAddOnsReturnAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RecyclerShoppingSelectedAddonsBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * This comes from the parent in onCreateViewHolder, which always runs before a bind, and
     * binding needs it to format fares.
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
            // The fare string depends on this context, so text is formatted against the
            // RecyclerView's own context.
            txtPrice.text = Utils.fareStringCreation(context,currentItem.fare)
        }
    }
}
