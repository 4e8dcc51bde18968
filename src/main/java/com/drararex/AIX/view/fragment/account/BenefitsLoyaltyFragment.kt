/*
 * Shows the signed-in customer's loyalty benefits for their current tier as a vertical list.
 * onCreateView inflates the binding, fills the list through setupAdapter and logs a screen-view
 * analytics event. onDestroyView drops the binding. setupAdapter matches the first points
 * summary's slab against the CMS tier names and turns each matching tier's benefits into text and
 * icon-URL items. Customer data is read once from an activity-scoped view model, so if it has not
 * loaded by then the list stays empty.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.FragmentBenefitsLoyaltyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.BenefitsStaticItems
import com.drararex.AIX.model.entity.loginSignup.Tier
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.loginSignup.TierBenefitsAdapter
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys that newInstance writes and onCreate reads back; being file-private, they do not
 * clash with the same names in sibling files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BenefitsLoyaltyFragment : Fragment() {



    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment holds no view after its
     * view is destroyed.
     */
    private var _binding: FragmentBenefitsLoyaltyBinding? = null

    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Koin resolves this lazily on first access, which here is inside setupAdapter.
     */
    private val cmsRepository: CmsRepository by inject()
    /**
     * Scoped to the host activity, so a customer fetch done by another fragment of the same
     * activity is visible here.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentBenefitsLoyaltyBinding.inflate(inflater,container,false)
        // Must run after _binding is assigned, because setupAdapter writes to
        // binding.recyclerBenefits.
        setupAdapter()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,0)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    private fun setupAdapter(){
        // Null while the fetch has produced no data; then no tier can match and the adapter gets
        // an empty list.
        val customerInfo = loginSignupViewModel.customerFetchResponse.value?.data
        // A null tiers list becomes an empty list, so the loop below simply does not run.
        val tiers: MutableList<Tier> =
            cmsRepository.getAemLoyaltyBenefits().items.root.items.responsivegrid.items
                .nested_multifield.tiers?.toMutableList() ?: arrayListOf<Tier>()
        val benefitsList = arrayListOf<BenefitsStaticItems>()
        for (i in 0 until tiers.size) {
            if (customerInfo?.points_summaries != null) {
                // Only the first points summary is compared, ignoring case, and hyphens are
                // stripped from the tier name alone. For example, tier "Gold-Plus" becomes
                // "GoldPlus" and matches slab "goldplus". A null slab makes the nullable equals
                // return false.
                if (customerInfo.points_summaries!!.getOrNull(0)?.currentSlab?.toUpperCase()
                        .equals(tiers[i].tierName.replace("-", "").trim(),true)
                ) {
                    // Every tier whose name matches adds its benefits, so two tiers with the same
                    // name would add them twice.
                    for (j in tiers[i].benefits) {
                        // The icon path is joined to the CMS base URL by plain concatenation, with
                        // no separator inserted.
                        benefitsList.add(BenefitsStaticItems(j.benefitsText, AAIAppHelper.getCmsBaseUrl() + j.benefitsIcon))
                    }
                }}}
        val tiersBenefitsAdapter = TierBenefitsAdapter(benefitsList)
        val linearLayoutManagerReceipt = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerBenefits.layoutManager = linearLayoutManagerReceipt
        binding.recyclerBenefits.adapter = tiersBenefitsAdapter
    }

    companion object {
        /**
         * The strings go into the arguments Bundle, so they are restored with the fragment and
         * read back in onCreate.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BenefitsLoyaltyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
