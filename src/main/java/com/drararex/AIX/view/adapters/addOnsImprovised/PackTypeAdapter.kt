/*
 * Shows one tab for each bundle in the add-on service's available bundle list, and colours the tab
 * whose bundle code matches the apparently selected bundle held by the virtual selection service.
 * The adapter keeps no list of its own: both the row count and the highlight are read from the two
 * services each time a row binds. Tapping a tab stores that bundle as the apparent selection and
 * then passes the tab's position to the view model.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemPackTypesBinding
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.viewModel.AddOnsViewModel

class PackTypeAdapter(
    private val addonService: AddOnSelectionService,
    private val virtualSelection: VirtualSelectionService,
    private val addOnsViewModel: AddOnsViewModel
) : RecyclerView.Adapter<PackTypeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemPackTypesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPackTypesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // The count follows bundleSsrList as it is at call time, so an empty list shows no tabs.
        return addonService.availAddOns.bundleSsrList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bundlePack = addonService.availAddOns.bundleSsrList[position]
        val txtPackType = bundlePack.packCard.packsTitle
        holder.binding.txtPackType.text = txtPackType

        // Highlight the pack that is currently selected
        if (virtualSelection.apparentSelectedBundle.bundleDdata.bundleCode ==
            bundlePack.bundleDdata.bundleCode) {
            // Matching is by bundleCode rather than object identity, so any entry sharing the
            // selected code is drawn highlighted.
            holder.binding.txtPackType.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.colorPrimary
                )
            )
            holder.binding.line.setBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.colorPrimary
                )
            )
        } else {
            // Both branches set the text and underline colours because recycled holders would
            // otherwise keep the colours from their previous binding.
            holder.binding.txtPackType.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.aaiTextColor
                )
            )
            holder.binding.line.setBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.aaiTextColor
                )
            )
        }

        // The lambda captures the position from this bind. The selection is written to the service
        // before the view model is told, so anything reacting to setPosition already sees the new
        // bundle.
        holder.binding.root.setOnClickListener { nn->
              virtualSelection.apparentSelectedBundle=bundlePack
            addOnsViewModel.setPosition(position)
        }


    }
}
