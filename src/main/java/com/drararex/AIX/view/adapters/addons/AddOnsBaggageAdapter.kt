/*
 * Shows baggage items as rows, each with an image loaded through Coil, a title and a nested
 * horizontal list of weight options driven by AddOnsBaggageWeightAdapter. Clicking a row stores
 * its position in lastSelected and redraws every row. When the row at that position is bound
 * again, it rebuilds a BaggageItems from the list entry and passes it to
 * bookingViewModel.setBaggageItems. All nested weight lists draw their item views from one shared
 * RecycledViewPool.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerBaggageItemsBinding
import com.drararex.AIX.model.entity.addons.BaggageItems
import com.drararex.AIX.viewModel.BookingViewModel

class AddOnsBaggageAdapter
    (
        var activity: Fragment,
        var arrayList1: ArrayList<BaggageItems>,
        private var bookingViewModel: BookingViewModel,
    ) : RecyclerView.Adapter<AddOnsBaggageAdapter.ViewHolder>() {

    // Holds the position of the last clicked row, and stays null until the first click.
    private var lastSelected: Int? = null
    // A single pool shared by every nested weight list, so weight item views can be reused across
    // baggage rows.
    private val viewPool = RecyclerView.RecycledViewPool()
    inner class ViewHolder(val binding: RecyclerBaggageItemsBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return    ViewHolder(
            RecyclerBaggageItemsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
    override fun getItemCount() = arrayList1.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // While this flag is false, RecyclerView does not hand this holder's views to another
        // position.
        holder.setIsRecyclable(false)
        // The destructuring follows BaggageItems' component order: image, title, then weight list.
        val (imgBaggage, txtBaggageTitle, txtWeightList) = arrayList1[position]
        // The image is scaled to fit the ImageView, and the img_error drawable is shown if loading
        // fails.
        with(imgBaggage) {
            val loaderImg = Coil.imageLoader(holder.binding.imgBaggage.context)
            val urlBuilderImg =
                ImageRequest.Builder(holder.binding.imgBaggage.context).data(this)
                    .target(holder.binding.imgBaggage)
            urlBuilderImg.scale(coil.size.Scale.FIT)
            urlBuilderImg.error(R.drawable.img_error)
            loaderImg.enqueue(urlBuilderImg.build())
        }
        with(txtBaggageTitle) {
            holder.binding.txtBaggageTitle.text = this
        }
        val weightLayoutManager = LinearLayoutManager(holder.binding.recyclerBaggageWeight.context,
            LinearLayoutManager.HORIZONTAL, false)
        // The `!!` throws a NullPointerException when the weight list is null. Setting the
        // prefetch count to the list size lets all weight entries be prefetched together.
        weightLayoutManager.initialPrefetchItemCount = txtWeightList!!.size
        // A new weight adapter is made on each bind, so its own selection starts as null every
        // time this row is bound.
        val weightAdapter = AddOnsBaggageWeightAdapter(txtWeightList, bookingViewModel)
        holder.binding.recyclerBaggageWeight.layoutManager =weightLayoutManager
        holder.binding.recyclerBaggageWeight.adapter=weightAdapter
        holder.binding.recyclerBaggageWeight.setRecycledViewPool(viewPool)

        // The listener captures the position from bind time.
        holder.itemView.setOnClickListener {
            // remember the clicked item and redraw the list
            lastSelected = position
            notifyDataSetChanged()

        }
        // The view model is updated during binding, not in the click listener. So every rebind of
        // the selected row, after any notifyDataSetChanged or a scroll back, calls setBaggageItems
        // again.
        if (lastSelected != null && position == lastSelected) {
            val baggage = BaggageItems(arrayList1[position].imgBaggage,
                arrayList1[position].txtBaggageTitle,
                arrayList1[position].txtWeightList)
            bookingViewModel.setBaggageItems(baggage)
        }

    }
}
