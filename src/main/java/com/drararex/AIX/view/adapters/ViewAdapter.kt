/*
 * Binds a list of MultiCardData into recycler_item rows showing a heading, a description and a
 * Coil-loaded image that falls back to a logo drawable. Tapping a card picks its mobileCardLink
 * when set, otherwise its cardlink. Links containing the fixed host prefix are opened through an
 * ACTION_VIEW intent started from the fragment. Any other link is written to HomeViewModel as
 * webUrl and webViewTitle, and only then is selectItemListener called with the position, so the
 * listener can read those fields already filled.
 */
package com.drararex.AIX.view.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.MultiCardData
import com.drararex.AIX.viewModel.HomeViewModel

/**
 * The row count and all bound values come from arrayList1, which is mutable and read at each bind
 * and click.
 */
class ViewAdapter(
    private val homeViewModel: HomeViewModel,
    var activity: Fragment,
    var arrayList1: ArrayList<MultiCardData>,
    private val selectItemListener: (Int) -> Unit
) :
    RecyclerView.Adapter<ViewAdapter.CustomViewHolder>() {
    var myAdapter: ViewAdapter? = null
    var view: View? = null

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvnews: TextView
        var tvdes: TextView
        var cardLayout: LinearLayout
        var imgbackg: ImageView
        var mob: TextView? = null
        var utyp: TextView? = null
        var vy: View? = null

        init {
            tvnews = itemView.findViewById<View>(R.id.tvnews) as TextView
            tvdes = itemView.findViewById<View>(R.id.tvdes) as TextView
            cardLayout = itemView.findViewById<View>(R.id.cardLayout) as LinearLayout
            imgbackg = itemView.findViewById<View>(R.id.imgbackg) as ImageView

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_item, parent, false)
        // Holds only the most recently inflated row and is overwritten every time a holder is
        // created.
        view = v
        return CustomViewHolder(v)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Marks this holder as not recyclable, so RecyclerView does not hand its views to another
        // position while this flag stays false.
        holder.setIsRecyclable(false)
        holder.tvnews.text = arrayList1[position].cardheading
        holder.tvdes.text = arrayList1[position].cardDes


        val imagePath=arrayList1[position].cardimg
        // Coil loads cardimg asynchronously. If the load fails, the logo drawable is shown
        // instead, scaled to fit.
        holder.imgbackg.load(imagePath){
            error(R.drawable.air_india_express_logo)
            scale(coil.size.Scale.FIT)
        }


        holder.cardLayout.setOnClickListener {
            // The mobile link wins when present. Example: mobileCardLink null and cardlink "a"
            // gives "a". If both are null, the tap does nothing.
            val cardlink: String? = if (arrayList1[position].mobileCardLink == null) {
                arrayList1[position].cardlink
            } else {
                arrayList1[position].mobileCardLink
            }

            if (cardlink != null) {
                // Porter service links open outside the app, everything else in the in-app web view
                if (cardlink.contains("https://flyporter.carterporter.in")) {
                    // Create a new Intent with the ACTION_VIEW action and the URI
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cardlink))
                    // Start the activity
                    activity.startActivity(intent)
                } else {
                    // Both fields are set before the listener runs, so whatever it opens sees this
                    // card's link and title. A null heading becomes an empty title.
                    homeViewModel.webUrl =cardlink
                    homeViewModel.webViewTitle = arrayList1[position].cardheading ?: ""
                    selectItemListener(position)
                }
            }
        }
    }
    override fun getItemCount(): Int {
        return arrayList1.size
    }
}
