/*
 * Shows the complimentary drinks of the meal currently chosen in the add-on selection service,
 * keeping only drinks whose code is among the SSR codes of the selected leg. The list is built
 * once, when the adapter is created. Each row loads the drink image and shows its name and code.
 * Its highlight follows the service's virtual drink choice, and falls back to the saved SSR only
 * while no virtual choice exists. A tap passes the drink to makeVirtualDrinkSelection.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerComplimentaryItemsBinding
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils

class ComplimentaryDrinksAdapter(
    private val addOnsService: AddOnSelectionService,
    private val selectedSsr: SelectedSsr?
) : RecyclerView.Adapter<ComplimentaryDrinksAdapter.ViewHolder>() {
    // Drinks of the selected meal that are offered on the selected leg
    private val compDrinksList: List<ComplimentryDrink>? =
        addOnsService.virtualSelectedMeal?.mealCard?.complimentryDrinks
            ?.filter { complimentaryDrink ->
                addOnsService.legSsrCodes?.get(addOnsService.selectedLegKey).orEmpty()
                    .contains(complimentaryDrink.dssrCode)
            }

    inner class ViewHolder(val binding: RecyclerComplimentaryItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding = RecyclerComplimentaryItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows: this happens when no meal is chosen or its card has no
        // drinks.
        return compDrinksList?.size ?: 0
    }


    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The destructuring takes the first three components of ComplimentryDrink in declared
        // order, so which values become the image, name and code depends on that class's property
        // order.
        compDrinksList?.get(position)?.let { item ->
            val (itemImage, itemName, itemCode) = item
            holder.binding.imgDrink.apply {
                // Coil loads the built image URL, fits it to the view and shows img_error if the
                // load fails.
                load(Utils.aemImageUrl(itemImage)) {
                    scale(Scale.FIT)
                    error(R.drawable.img_error)
                }
            }

            holder.binding.txtComplimentaryDrinks.text = itemName
            holder.binding.txtDssrCode.text = itemCode

            // The row of the virtual choice is highlighted on every bind, whatever its recycled
            // view showed before; a tap on it keeps the choice, so it stays highlighted.
            if (addOnsService.virtualSelectedDrink?.dssrCode == itemCode)
                selectDrinkUI(holder)
            else {
                // With no virtual choice, the row matching the saved SSR's compDrinkSsr code shows
                // as selected. Once any virtual choice exists, the saved one no longer highlights.
                // For example, with saved code X and no virtual drink, the X row is highlighted
                // and all others are cleared.
                if(selectedSsr!=null && addOnsService.virtualSelectedDrink==null && item.dssrCode==selectedSsr.compDrinkSsr?.ssrCode ?:false)
                    selectDrinkUI(holder)
                else
                    unselectDrinkUI(holder)
            }

            holder.binding.root.setOnClickListener {
                addOnsService.makeVirtualDrinkSelection(item)
            }
        }
    }


    private fun selectDrinkUI(holder: ViewHolder) {
        holder.binding.complimentaryItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
    }

    private fun unselectDrinkUI(holder: ViewHolder) {
        // A resource id of 0 removes the background.
        holder.binding.complimentaryItems.setBackgroundResource(0)
    }
}
