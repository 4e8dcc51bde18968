/*
 * Shows super saver packs as cards with type, discount and three image and description pairs, and
 * lets the user pick one. A tap stores the card's position in lastSelected and rebinds every row.
 * The row whose position matches is then drawn as selected, reports that position to
 * selectItemListener and pushes a copy of its pack into BookingViewModel. These effects run inside
 * onBindViewHolder, so they repeat each time the selected row is bound again.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerPackCardsDataBinding
import com.drararex.AIX.model.entity.addons.SuperSaverPackItems
import com.drararex.AIX.viewModel.BookingViewModel
import java.util.ArrayList

class AddOnsSelectSuperSaverPackAdapter(

    var activity: Fragment,
    private val selectItemListener: (Int) -> Unit,
    var arrayList1: ArrayList<SuperSaverPackItems>,
    private val bookingViewModel: BookingViewModel
) : RecyclerView.Adapter<AddOnsSelectSuperSaverPackAdapter.ViewHolder>() {

    /**
     * Position of the tapped card; it stays null until the first tap, so no card starts
     * highlighted.
     */
    private var lastSelected: Int? = null

    inner class ViewHolder(val binding: RecyclerPackCardsDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = RecyclerPackCardsDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList1.size

    }

    override fun onBindViewHolder(holder: AddOnsSelectSuperSaverPackAdapter.ViewHolder, position: Int) {
        // Holders are kept out of recycling, so each row keeps its own views and the listener
        // bound to the position captured below.
        holder.setIsRecyclable(false)
        holder.binding.let {
            it.txtPackType.text = arrayList1[position].packType
            it.txtDiscount.text = arrayList1[position].discount
            // Coil loads each image scaled to fit, and a failed load shows img_error instead.
            it.imgPackOne.load(arrayList1[position].imgPackOne){
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            it.txtPackOne.text = arrayList1[position].packDescOne

            it.imgPackTwo.load(arrayList1[position].imgPackTwo){
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            it.txtPackTwo.text = arrayList1[position].packDescTwo

            it.imgPackThree.load(arrayList1[position].imgPackThree){
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            it.txtPackThree.text = arrayList1[position].packDescThree?.toString()

        }
        // The listener captures this bind's position. notifyDataSetChanged rebinds all rows, which
        // clears the old highlight and draws the new one.
        holder.itemView.setOnClickListener {
            lastSelected = position
            notifyDataSetChanged()
        }
        // Positions 0, 1 and 2 each get their own background, and position 3 and every later one
        // share the fourth.
        when (position) {
            0 -> {
                holder.binding.superSaverPacksCard.setBackgroundResource(R.drawable.super_pack_rectangle_one)
            }
            1 -> {
                holder.binding.superSaverPacksCard.setBackgroundResource(R.drawable.super_pack_rectangle_two)
            }
            2 -> {
                holder.binding.superSaverPacksCard.setBackgroundResource(R.drawable.super_pack_rectangle_three)
            }
            else -> {
                holder.binding.superSaverPacksCard.setBackgroundResource(R.drawable.super_pack_rectangle_four)
            }
        }


        when {
            lastSelected == null || position != lastSelected -> {
                holder.binding.packCard.setBackgroundResource(R.drawable.fare_rectangle)
                holder.binding.imgAddPack.setBackgroundResource(R.drawable.ic_add_pack)
            }

            else -> {
                holder.binding.packCard.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                holder.binding.imgAddPack.setBackgroundResource(R.drawable.ic_selected_white)
                // This runs on every bind of the selected row, not only on the tap itself.
                selectItemListener.invoke(position)
                // The stored copy carries only the type, the discount and the three image fields;
                // the description texts are not passed along.
                bookingViewModel.setSuperPacksItems(
                    SuperSaverPackItems(
                        arrayList1[position].packType,
                        arrayList1[position].discount,
                        arrayList1[position].imgPackOne,
                        arrayList1[position].imgPackTwo,
                        arrayList1[position].imgPackThree
                    )
                )


            }
        }

    }

}
