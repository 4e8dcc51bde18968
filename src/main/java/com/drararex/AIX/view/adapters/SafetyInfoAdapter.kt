/*
 * Shows each Icons entry as an AdapterSafetyInfoBinding row with an image and a line of text.
 * Binding starts an asynchronous Coil load of the icon, whose address comes from Utils.aemImageUrl
 * applied to iconPath. It also puts richText, converted by Utils.htmlToPlainText, into
 * txtSubLabel. The list is fixed at construction, and the row count is its size.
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
import com.drararex.AIX.model.entity.checkIn.Icons
import com.drararex.AIX.model.utility.Utils

class SafetyInfoAdapter(
    private val safetyInfoAemList: List<Icons>
): RecyclerView.Adapter<SafetyInfoAdapter.ViewHolder>(){

    inner class ViewHolder(val binding: AdapterSafetyInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterSafetyInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val safetyInfoIcons = safetyInfoAemList[position]
        val imgLabel: ImageView = holder.binding.imgLabel
        val imageUrl = Utils.aemImageUrl(safetyInfoAemList[position].iconPath)
        // The loader and request both use the ImageView's context, so the image is tied to the
        // view it fills.
        val imageLoader = Coil.imageLoader(imgLabel.context)
        // Scale.FIT fits the image within the view's bounds. If the load fails, img_error is shown
        // in its place.
        val request = ImageRequest.Builder(imgLabel.context)
            .data(imageUrl)
            .target(imgLabel)
            .scale(Scale.FIT)
            .error(R.drawable.img_error)
            .build()
        // enqueue returns at once, so the text below is set before the image arrives on imgLabel.
        imageLoader.enqueue(request)
        holder.binding.txtSubLabel.text = Utils.htmlToPlainText(safetyInfoAemList[position].richText)


    }

    override fun getItemCount(): Int {
       return safetyInfoAemList.size
    }
}
