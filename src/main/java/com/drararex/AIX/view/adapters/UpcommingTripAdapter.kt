/*
 * Shows one row per Icons entry: an image loaded with Coil into imgLabel and text converted from
 * the entry's HTML richText by Utils.htmlToPlainText. The image URL is built from
 * AAIAppHelper.cmsBaseUrl plus the entry's iconPath. A load failure shows the img_error drawable,
 * and images are scaled to fit the view.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.AdapterSafetyInfoBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.Icons
import com.drararex.AIX.model.utility.Utils

class UpcommingTripAdapter(private val safetyInfoAemList: List<Icons>) :
    RecyclerView.Adapter<UpcommingTripAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            AdapterSafetyInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return safetyInfoAemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imgLabel = holder.binding.imgLabel
        // This is plain string concatenation with no separator added, so iconPath must fit
        // directly onto cmsBaseUrl.
        val imgUrl = AAIAppHelper.cmsBaseUrl + safetyInfoAemList[position].iconPath
        val imageLoader = Coil.imageLoader(imgLabel.context)
        val request = ImageRequest.Builder(imgLabel.context)
            .data(imgUrl)
            .target(imgLabel)
            .scale(Scale.FIT)
            .error(R.drawable.img_error)
            .build()
        // enqueue returns at once, and Coil sets the image on imgLabel when loading finishes. The
        // text below is therefore set before the image appears.
        imageLoader.enqueue(request)
        holder.binding.txtSubLabel.text =
            Utils.htmlToPlainText(safetyInfoAemList[position].richText)
    }
    inner class ViewHolder(val binding: AdapterSafetyInfoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
