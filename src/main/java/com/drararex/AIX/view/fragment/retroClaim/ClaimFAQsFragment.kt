/*
 * Shows the retro-claim FAQ entries from the CMS model in a vertical list. onCreateView inflates
 * the view binding. onStart then records a screen-view analytics event and builds a fresh adapter
 * from the model's supportMenuItems, so the list is rebuilt each time the fragment starts.
 * newInstance stores two strings in the arguments bundle, and onCreate reads them back into param1
 * and param2.
 */
package com.drararex.AIX.view.fragment.retroClaim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.drararex.AIX.databinding.FragmentClaimFaqsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.retroClaim.ClaimFAQsAdapter

import org.koin.android.ext.android.inject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ClaimFAQsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentClaimFaqsBinding? = null

    /**
     * Non-null view of _binding that throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    private lateinit var claimFAQsAdapter: ClaimFAQsAdapter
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
        _binding = FragmentClaimFaqsBinding.inflate(inflater, container, false)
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
        // onStart runs after onCreateView, so binding is already set when the adapter is attached.
        setupAdapter()
    }

    private fun setupAdapter() {
        // Reads the support menu items through the fixed nested path of the retro-claim CMS model.
        claimFAQsAdapter = ClaimFAQsAdapter(
            cmsRepository.getAemRetroClaimModel()
                .items.root.items.responsivegrid.items.retro_claim.supportMenuItems
        )
        binding.recyclerClaimFaqs.apply {
            adapter = claimFAQsAdapter
            // LinearLayoutManager with the default orientation lays the FAQ rows out vertically.
            layoutManager = LinearLayoutManager(context)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ClaimFAQsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
