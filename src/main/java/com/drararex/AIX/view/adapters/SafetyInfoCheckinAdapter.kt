/*
 * Shows each Icons entry as an AdapterSafetyInfoBinding row, with an icon loaded through Coil and
 * the richText, converted by Utils.htmlToPlainText, in txtSubLabel. The icon address is built by
 * prefixing iconPath with AAIAppHelper.cmsBaseUrl. The list is fixed at construction, and each
 * bind only reads it.
 */
package com.drararex.AIX.view.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.AdapterSafetyInfoBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.Icons
import com.drararex.AIX.model.utility.Utils

class SafetyInfoCheckinAdapter(
    private val safetyInfoAemList: List<Icons>
): RecyclerView.Adapter<SafetyInfoCheckinAdapter.ViewHolder>(){

    inner class ViewHolder(val binding: AdapterSafetyInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterSafetyInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imgLabel: ImageView = holder.binding.imgLabel
        // The two strings are joined as they are, with no separator added. So a base "B/" and a
        // path "p.png" give "B/p.png", and iconPath must fit onto the base as written.
        val imageUrl = AAIAppHelper.cmsBaseUrl + safetyInfoAemList[position].iconPath
        val imageLoader = Coil.imageLoader(imgLabel.context)
        // With Scale.FIT the icon fits inside the view. Any load failure shows img_error.
        val request = ImageRequest.Builder(imgLabel.context)
            .data(imageUrl)
            .target(imgLabel)
            .scale(Scale.FIT)
            .error(R.drawable.img_error)
            .build()
        // The load runs asynchronously and delivers the image into imgLabel later, while the text
        // is set on this pass.
        imageLoader.enqueue(request)
        holder.binding.txtSubLabel.text = Utils.htmlToPlainText(safetyInfoAemList[position].richText)


    }

    override fun getItemCount(): Int {
       return safetyInfoAemList.size
    }
}
