/*
 * Supplies rows for an AdapterView listing country names from countryCodeList, one per position.
 * getView inflates a row only when no recycled view is passed in, and keeps an ItemHolder in the
 * row's tag so reuse skips the view lookups. Each row shows only the name, with the code, plus
 * sign and image hidden. Item ids equal positions, so they change if the list is reordered.
 */
package com.drararex.AIX.view.adapters.bookings

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.Countryx
import java.util.ArrayList

class CountryListAdapter(context: Context, var countryCodeList: ArrayList<Countryx>) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row: View
        val holder: ItemHolder
        if (convertView == null) {
            val view: View = inflater.inflate(R.layout.recycler_country_code_item, parent, false)
            holder = ItemHolder(view)
            view.tag = holder
            row = view
        }
        else {
            row = convertView
            holder = row.tag as ItemHolder
        }

        holder.txtCountryName.text = countryCodeList[position].countryName
        holder.txtCountryCode.visibility = View.GONE
        holder.imgItem.visibility = View.GONE
        holder.txtPlus.visibility = View.GONE
        return row
    }

    override fun getItem(position: Int): Any {
        return countryCodeList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return countryCodeList.size
    }

    @SuppressLint("CutPasteId")
    private class ItemHolder(row: View?) {
        val txtCountryName: TextView = row!!.findViewById(R.id.txtCountryName)
        val txtCountryCode: TextView = row!!.findViewById(R.id.txtCountryCode)
        val txtPlus: TextView = row!!.findViewById(R.id.txtPlus)
        val container_view: ConstraintLayout = row!!.findViewById(R.id.container_view)
        val imgItem: ImageView = row!!.findViewById(R.id.imgItem)
    }
}
