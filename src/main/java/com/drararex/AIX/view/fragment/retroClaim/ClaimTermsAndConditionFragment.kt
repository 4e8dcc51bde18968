/*
 * Displays the retro-claim terms and conditions text taken from the CMS model. onCreateView
 * inflates the binding. onStart logs a screen-view analytics event and then fills the text view
 * with the terms, converted from HTML to plain text. If the model has no terms, the text view
 * keeps whatever text the layout gave it. newInstance packs two strings into the arguments, and
 * onCreate reads them back.
 */
package com.drararex.AIX.view.fragment.retroClaim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.drararex.AIX.databinding.FragmentClaimTermsAndConditionBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils

import org.koin.android.ext.android.inject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ClaimTermsAndConditionFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentClaimTermsAndConditionBinding? = null

    /**
     * Throws if used before onCreateView sets _binding, so setupContent must run only after the
     * view exists.
     */
    private val binding get() = _binding!!
    private val cmsRepository: CmsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentClaimTermsAndConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this.javaClass, 0
            )
        )
        // Runs on every start, so the displayed terms are refreshed each time from the repository
        // model.
        setupContent()
    }

    private fun setupContent() {
        cmsRepository.getAemRetroClaimModel()
            .items.root.items.responsivegrid.items.retro_claim.terms.let {
            // A null terms value skips the update entirely rather than clearing the text.
            if (it != null) {
                // The CMS terms are HTML, so Utils.htmlToPlainText turns them into plain text
                // before display.
                binding.txtTermsAndConditions.text = Utils.htmlToPlainText(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ClaimTermsAndConditionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
