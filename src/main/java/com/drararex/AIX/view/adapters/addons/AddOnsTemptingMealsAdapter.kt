/*
 * Shows meal cards in a list, one per entry of arrayList1, and lets the user pick one by tapping a
 * card. A tap stores the card's position in lastSelected and rebinds the whole list. On that
 * rebind only the stored card is highlighted, reported through selectItemViewListener and sent to
 * the view model as a new TemptingMealItems; every other card gets the plain look. The "view more"
 * link reports its position through selectItemListener instead.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerTemptingMealsItemsBinding
import com.drararex.AIX.model.entity.addons.TemptingMealItems
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.viewModel.BookingViewModel

class AddOnsTemptingMealsAdapter(
    var activity: Fragment,
    private val selectItemListener: (mealIndex: Int) -> Unit,
    var arrayList1: ArrayList<TemptingMealItems>,
    private var bookingViewModel: BookingViewModel,val selectedMeals:AddOnsAncillaryFragment.SelectedAddonsPassenger,
    private val selectItemViewListener:(position: Int)-> Unit,
) : RecyclerView.Adapter<AddOnsTemptingMealsAdapter.ViewHolder>() {

    private val selectedMealList = mutableListOf<Int?>()
    /**
     * Null until the first tap; it holds one position, so at most one card is highlighted at a
     * time.
     */
    private var lastSelected: Int? = null
    private val passengerMealMap = mutableMapOf<String?, PassengerSelectedMeal>()

    inner class PassengerSelectedMeal(val mealIndex: Int, val position: Int)

    private val bookingRepository = BookingRepository(NetworkService())
    /**
     * Read once at construction; the !! throws if detailedPassengers has no value when the adapter
     * is created.
     */
    private val passengerList = bookingViewModel.detailedPassengers.value!!

    inner class ViewHolder(val binding: RecyclerTemptingMealsItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerTemptingMealsItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList1.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.setIsRecyclable(false)

        holder.binding.imgMeal.load(arrayList1[position].imgMeal) {
            scale(Scale.FIT)
            error(R.drawable.img_error)
        }
        holder.binding.txtMealName.text = arrayList1[position].txtMealName
        holder.binding.txtMealDesc.text = arrayList1[position].txtMealDesc
        holder.binding.txtMealMsg.text = arrayList1[position].txtMealMsg

        holder.binding.txtViewMore.setOnClickListener {
            // The position is captured at bind time, so the link always reports the card it was
            // bound to.
            selectItemListener(position)
        }

        holder.itemView.setOnClickListener {
            lastSelected = position
            // Rebinding every row clears the highlight of the previously selected card and applies
            // it to the new one.
            notifyDataSetChanged()
        }
        // This branch runs on every bind of the selected row, so the listener and
        // setTemptingMealItems fire again whenever that row is rebound, not only on the tap
        // itself.
        if (lastSelected != null && position == lastSelected) {
            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
            selectItemViewListener.invoke(position)
            holder.binding.txtViewMore.visibility = View.GONE
            holder.binding.imgSelected.visibility = View.VISIBLE
            holder.binding.txtSelected.visibility = View.VISIBLE

            // Publish the selected meal to the view model
            bookingViewModel.setTemptingMealItems(
                TemptingMealItems(
                    imgMeal = arrayList1[position].imgMeal,
                    imgVegNonVegMeal = arrayList1[position].imgVegNonVegMeal,
                    txtMealName = arrayList1[position].txtMealName,
                    txtMealDesc = arrayList1[position].txtMealDesc,
                    txtPrize = arrayList1[position].txtPrize
                )
            )

        } else {
            // Every unselected row is reset explicitly, so a card that lost the selection returns
            // to the plain background, the link shown and both selected markers hidden.
            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.fare_rectangle)
            holder.binding.txtViewMore.visibility = View.VISIBLE
            holder.binding.imgSelected.visibility = View.GONE
            holder.binding.txtSelected.visibility = View.GONE
        }
    }
}
