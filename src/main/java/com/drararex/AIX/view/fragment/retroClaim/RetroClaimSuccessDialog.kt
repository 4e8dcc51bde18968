package com.drararex.AIX.view.fragment.retroClaim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils

/**
 * Result of a retro claim (RetroClaimFragmentDirections.actionRetroClaimFragmentToRetroClaimSuccessDialog):
 * shows the claim status text ("message") and the CMS image for the status code ("image"); the
 * button closes the dialog.
 */
class RetroClaimSuccessDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Utils.hideLoader(requireActivity())
        return inflater.inflate(R.layout.fragment_retro_claim_success_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = arguments?.getString("message").orEmpty()
        val image = arguments?.getString("image").orEmpty()
        view.findViewById<TextView>(R.id.txtClaimStatus).text =
            message.ifEmpty { getString(R.string.retroClaimSuccessMessage) }
        // The image is a CMS path; a full URL (or nothing) is used as it is.
        val imgStatus = view.findViewById<ImageView>(R.id.imgClaimStatus)
        if (image.isNotEmpty()) imgStatus.load(if (image.startsWith("http")) image else AAIAppHelper.cmsBaseUrl + image)
        view.findViewById<View>(R.id.btnOk).setOnClickListener { dismiss() }
    }
}
