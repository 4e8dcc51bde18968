/*
 * Supplies guest name strings to a spinner, one spinner_item row per entry, with the text set in
 * aaiTextColor. A new row view is inflated only when no convertView is given. Its TextView is kept
 * in an ItemHolder stored in the view's tag, so later binds skip the lookup. Item ids are simply
 * the positions.
 */
package com.drararex.AIX.view.adapters.travelCertificate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.drararex.AIX.R

class SelectGuestDropDownAdapter(val context: Context, private val selectGuestList: ArrayList<String>) : BaseAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Both branches set the text and the colour again on every call, so a reused row never
        // keeps the previous entry's text.
        return if (convertView == null) {
            val view = inflater.inflate(R.layout.spinner_item, parent, false)
            val holder = ItemHolder(view)
            view.tag = holder
            holder.txtGuest.text = selectGuestList[position]
            holder.txtGuest.setTextColor(context.resources.getColor(R.color.aaiTextColor));
            view
        } else {
            val holder = convertView.tag as ItemHolder
            holder.txtGuest.text = selectGuestList[position]
            holder.txtGuest.setTextColor(context.resources.getColor(R.color.aaiTextColor));
            convertView
        }
    }

    override fun getItem(position: Int): Any {
        return selectGuestList[position]
    }

    override fun getCount(): Int {
        return selectGuestList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class ItemHolder constructor(row: View?) {
        val txtGuest: TextView


        init {
            // The cast fails if the row has no txt_guest TextView.
            txtGuest = row?.findViewById<View>(R.id.txt_guest) as TextView
        }
    }
}
