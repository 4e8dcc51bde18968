/*
 * Fills an info dialog from the CMS retro claim content once its view exists. The PNR info HTML is
 * turned into plain text, and the popup icon is loaded with Coil from the CMS base URL plus its
 * path. The binding is released when the view goes.
 */
package com.drararex.AIX.view.fragment.retroClaim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil.load
import com.drararex.AIX.databinding.FragmentRetroClaimInfoDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import org.koin.android.ext.android.inject

/**
 * Retro claim info pop-up (RetroClaimFragment imgInfo → R.id.retroClaimInfoDialog): shows where the
 * PNR is found, with the CMS retro claim model's icon and PNR info text; btnClose dismisses it.
 */
class RetroClaimInfoDialog : DialogFragment() {
    private val cmsRepository: CmsRepository by inject()
    private var _binding: FragmentRetroClaimInfoDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRetroClaimInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val retro = cmsRepository.aemRetroClaimModel.items.root.items.responsivegrid.items.retro_claim
        // A null pnrInfo gives empty header text.
        binding.txtPnrHeader.text = Utils.htmlToPlainText(retro.pnrInfo ?: "")
        // Nothing is loaded for a null or empty path, so the image keeps what the layout sets.
        if (!retro.popupIcon.isNullOrEmpty()) binding.imgClaimInfoDialog.load(AAIAppHelper.cmsBaseUrl + retro.popupIcon)
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
