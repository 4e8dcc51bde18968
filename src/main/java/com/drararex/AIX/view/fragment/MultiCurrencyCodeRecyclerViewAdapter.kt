/*
 * Binds currency rows showing code, name and a flag image loaded with Coil, and marks the selected
 * row with a check icon and an orange border. A row counts as selected if it was tapped (rowIndex)
 * or if its code equals the value stored under "CurrencyCode". The fragment supplies the click
 * callback and swaps in filtered lists through updateCurrencySearchList.
 */
package com.drararex.AIX.view.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.MultiCurrencyCodeListItemBinding
import com.drararex.AIX.model.entity.HomeCurrencyDetail
import com.drararex.AIX.model.utility.Utils

class MultiCurrencyCodeRecyclerViewAdapter(private var itemList: List<HomeCurrencyDetail>, private val itemListener: (HomeCurrencyDetail) -> Unit) :
    RecyclerView.Adapter<MultiCurrencyCodeRecyclerViewAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView always calls before binding,
     * so onBindViewHolder can read it.
     */
    private lateinit var context: Context
    /**
     * -1 means no row has been tapped, and only the stored code decides the highlight.
     */
    private var rowIndex = -1

    inner class ViewHolder(val binding: MultiCurrencyCodeListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = MultiCurrencyCodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            val homeCurrencyDetail = itemList[position]
            currencyCodeTextView.text = homeCurrencyDetail.currencyCode
            countryCurrencyTextView.text = homeCurrencyDetail.currencyName
            // The URL is built by Utils.aemImageUrl. A failed load shows img_error, and Scale.FIT
            // keeps the whole flag visible.
            currencyFlagImageView.load(Utils.aemImageUrl(homeCurrencyDetail.flagIcon)) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            // The callback runs first and stores the code. Then this row is marked and every row
            // is rebound, so the row highlighted before is reset by the branch below.
            root.setOnClickListener {
                itemListener(homeCurrencyDetail)
                rowIndex = position // THIS LINE WILL HIGHLIGHT THE ITEM SELECTED
                currencySelectedImageView.visibility = View.VISIBLE
                multiCurrencyItemBody.background = ActivityCompat.getDrawable(context, R.drawable.rectangle_orange_border)
                notifyDataSetChanged()
            }

            // Both branches set visibility and background because holders are recycled. A holder
            // that last showed the selected row resets to GONE and rounded_no_fill when it is
            // bound to another row.
            if (rowIndex == position || homeCurrencyDetail.currencyCode == Utils.getString(context, "CurrencyCode")) {
                currencySelectedImageView.visibility = View.VISIBLE
                multiCurrencyItemBody.background = ActivityCompat.getDrawable(context, R.drawable.rectangle_orange_border)
            } else {
                currencySelectedImageView.visibility = View.GONE
                multiCurrencyItemBody.background = ActivityCompat.getDrawable(context, R.drawable.rounded_no_fill)
            }
        }
    }

    override fun getItemCount() = itemList.size

    fun updateCurrencySearchList(itemList: List<HomeCurrencyDetail>) {
        this.itemList = itemList
        notifyDataSetChanged()
    }
}
