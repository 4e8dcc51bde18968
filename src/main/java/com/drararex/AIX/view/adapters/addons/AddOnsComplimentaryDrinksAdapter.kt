/*
 * Shows complimentary drinks as rows with a Coil-loaded image, a title and a dssr code. Clicking a
 * row stores its position and redraws the list. On redraw, the selected row gets a bordered
 * background and its position is passed to selectItemListener, so the caller decides what a
 * selection means. Every other row is reset to white.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerComplimentaryItemsBinding
import com.drararex.AIX.model.entity.addons.ComplimentaryDrinks

class AddOnsComplimentaryDrinksAdapter(
    var activity: Fragment,
    private val selectItemListener: (pos: Int) -> Unit,
    var drinkList: ArrayList<ComplimentaryDrinks>,
) : RecyclerView.Adapter<AddOnsComplimentaryDrinksAdapter.ViewHolder>() {

    /**
     * Holds the position of the last clicked drink, and stays null until a click.
     */
    private var lastSelected: Int? = null

    inner class ViewHolder(val binding: RecyclerComplimentaryItemsBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return    ViewHolder(
            RecyclerComplimentaryItemsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
    override fun getItemCount() = drinkList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Marks each holder as not recyclable while bound, so its views are not given to other
        // positions.
        holder.setIsRecyclable(false)
        // The destructuring follows ComplimentaryDrinks' component order: image URL, title, then
        // dssr code.
        val (imgUrl,title,dssrCode) = drinkList[position]
        // The image request fits the picture to the ImageView and falls back to img_error if
        // loading fails.
        with(imgUrl) {
            val loaderImg = Coil.imageLoader(holder.binding.imgDrink.context)
            val urlBuilderImg =
                ImageRequest.Builder(holder.binding.imgDrink.context).data(this)
                    .target(holder.binding.imgDrink)
            urlBuilderImg.scale(coil.size.Scale.FIT)
            urlBuilderImg.error(R.drawable.img_error)
            loaderImg.enqueue(urlBuilderImg.build())
        }
        with(title) {
            holder.binding.txtComplimentaryDrinks.text = this
        }
        with(dssrCode) {
            holder.binding.txtDssrCode.text = this
        }

        // The position is captured when the row is bound. A click triggers a full redraw, so the
        // background and listener logic below runs again for every row.
        holder.itemView.setOnClickListener {
            // remember the clicked item and redraw the list
            lastSelected = position
            notifyDataSetChanged()
        }

        // Resets unselected rows to a white background, so a previously selected row loses its
        // border after the redraw.
        if (lastSelected == null || position != lastSelected) {
            holder.binding.complimentaryItems.setBackgroundResource(R.color.white)
        }
        // The listener fires during binding, so it runs again whenever the selected row is
        // rebound. For example, after a click on position 1, it receives 1 on each redraw of that
        // row.
        if (lastSelected != null && position == lastSelected) {
            holder.binding.complimentaryItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
            selectItemListener.invoke(position)

        }

    }

}
