/*
 * Shows super saver packs as cards with type, discount and three images, and highlights the one
 * that matches BookingViewModel. Each bind recomputes lastSelected from the view model's stored
 * pack type, so the highlight follows that value rather than the last tap. Tapping the inner
 * superSaverPacksItems view reports the position to selectItemListener. Tapping the row outside it
 * starts a full rebind.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerSuperPacksItemBinding
import com.drararex.AIX.model.entity.addons.SuperSaverPackItems
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import java.util.ArrayList

class AddOnsSuperSaverPacksAdapter(

    var activity: Fragment,
    private val selectItemListener: (Int) -> Unit,
    var arrayList1: ArrayList<SuperSaverPackItems>,
    private val bookingViewModel: BookingViewModel
) : RecyclerView.Adapter<AddOnsSuperSaverPacksAdapter.ViewHolder>() {

    /**
     * Index of the highlighted card, overwritten on every bind from the view model's pack type.
     */
    private var lastSelected: Int? = null

    inner class ViewHolder(val binding: RecyclerSuperPacksItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = RecyclerSuperPacksItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList1.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are kept out of recycling, so every row is bound with its own views.
        holder.setIsRecyclable(false)
        holder.binding.let {
            it.txtPackType.text = arrayList1[position].packType
            it.txtDiscount.text = arrayList1[position].discount
            // Coil scales each image to fit and falls back to img_error if loading fails.
            it.imgPackOne.load(arrayList1[position].imgPackOne) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            it.imgPackTwo.load(arrayList1[position].imgPackTwo) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            it.imgPackThree.load(arrayList1[position].imgPackThree) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
        }
         // The rebind that notifyDataSetChanged starts runs the pack-type mapping below for every
         // row, and that mapping replaces the position stored here.
         holder.itemView.setOnClickListener {
            lastSelected = position
            notifyDataSetChanged()
        }

        holder.binding.superSaverPacksItems.setOnClickListener {
            selectItemListener.invoke(position)
        }

        // Positions 0 to 2 each get a distinct background, and position 3 onward all use the
        // fourth.
        when (position) {
            0 -> {
                holder.binding.superSaverPacksItems.setBackgroundResource(R.drawable.super_pack_rectangle_one)
            }
            1 -> {
                holder.binding.superSaverPacksItems.setBackgroundResource(R.drawable.super_pack_rectangle_two)
            }
            2 -> {
                holder.binding.superSaverPacksItems.setBackgroundResource(R.drawable.super_pack_rectangle_three)
            }
            else -> {
                holder.binding.superSaverPacksItems.setBackgroundResource(R.drawable.super_pack_rectangle_four)
            }
        }


        // The highlighted pack follows the pack type stored in the view model
        when {
            // The match is exact and case-sensitive. A stored type of "Standard" gives 1, so only
            // the second card is highlighted. A null value, or an unmatched type such as "lite",
            // falls through to 2.
            bookingViewModel.superPacksItems.value?.packType=="LITE" -> {
                lastSelected = 0
            }
            bookingViewModel.superPacksItems.value?.packType=="Standard" -> {
                lastSelected = 1
            }
            else -> {
                lastSelected = 2
            }
        }
        Utils.write("packtype="+bookingViewModel.superPacksItems.value?.packType)

        when {
            lastSelected == null || position != lastSelected ->
                holder.binding.superSaverPacksData.setBackgroundResource(R.drawable.fare_rectangle)


            else -> {
                holder.binding.superSaverPacksData.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
            }
        }

    }

}
