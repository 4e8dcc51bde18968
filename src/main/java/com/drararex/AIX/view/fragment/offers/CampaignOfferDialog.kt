/*
 * Shows a full-width dialog with a promotional offer and passes the user's choice to the shared
 * flight-search view model. The banner, texts and button labels come from CMS flight-search
 * content. onCreateView inflates the binding, then onStart sizes the window, fills the views and
 * attaches the button listeners. Either button records true or false as the campaign offer request
 * and pops the back stack to close the dialog.
 */
package com.drararex.AIX.view.fragment.offers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentCampaignOfferDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.SearchFlightViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CampaignOfferDialog : DialogFragment() {

    private var param1: String? = null
    private var param2: String? = null
    private val cmsRepository: CmsRepository by inject()
    /**
     * Scoped to the activity, so other fragments in the same activity see the choice set here.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    private var _binding: FragmentCampaignOfferDialogBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCampaignOfferDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog as wide as the screen, with its height following the content; the
        // dialog window is available by onStart.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs on every start, so the views are refilled and the listeners set again each time the
        // dialog becomes visible.
        setupView()
        setupListener()
    }

    private fun setupListener() {
        binding.btnAccept.setOnClickListener {
            searchFlightViewModel.setCampaignOfferRequest(true)
            findNavController().popBackStack()
        }
        binding.btnRemove.setOnClickListener {
            searchFlightViewModel.setCampaignOfferRequest(false)
            findNavController().popBackStack()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setupView() {
        val promoData =
            cmsRepository.getAemFlightSearch().items.root.items.responsivegrid.items.flight_search_availa.flightSearchPromo

        // The CMS banner path is joined to the CMS base URL, and img_error is shown if the image
        // fails to load.
        binding.offerBannerImage.load(AAIAppHelper.getCmsBaseUrl() + promoData.promoBanner) {
            scale(Scale.FIT)
            error(R.drawable.img_error)
        }
        binding.promoMessageCaption.text = promoData.defaultPromoMessageCaption
        binding.promoMessage.text = promoData.defaultPromoMessage
        // The notes arrive as HTML and are shown as compact plain text.
        binding.promoNotes.text = Utils.htmlToPlainCompactText(promoData.defaultPromoNotes)
        binding.btnAccept.text = promoData.defaultPromoAcceptCTA
        binding.btnRemove.text = promoData.defaultPromoRemovalCTA

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CampaignOfferDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
