package com.drararex.AIX.view.fragment.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentAllTiersLoyaltyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.Tier
import com.drararex.AIX.model.entity.loginSignup.TierNameList
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.loginSignup.TierNameAdapter
import org.koin.android.ext.android.inject

// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * AllTiersLoyaltyFragment
 * Provides functionality for displaying the alltiers content
 */
class AllTiersLoyaltyFragment : Fragment(){

    private var _binding: FragmentAllTiersLoyaltyBinding? = null

    /**
     * Valid only between onCreateView and view teardown; any access outside that window throws.
     */
    private val binding get() = _binding!!


    private var param1: String? = null
    private var param2: String? = null
    private val cmsRepository: CmsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are only present when the fragment is built through newInstance.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentAllTiersLoyaltyBinding.inflate(inflater, container, false)
        // Needs _binding already inflated, since setupAdapter reaches the recycler view through
        // binding.
        setupAdapter()
        // Logs a screen view for this fragment class each time its view is created.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, this::class.java, 0)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * setting adapter to the recyclerview to display the tier list
     */
    private fun setupAdapter() {
        // Only the tiers field gets a null fallback; an empty or null list gives an empty
        // recycler, while a null anywhere earlier in the chain throws.
        val nonNullList : List<Tier> =
            cmsRepository.getAemLoyaltyBenefits().items.root.items.responsivegrid.items.nested_multifield.tiers?: ArrayList()
        val tierList: ArrayList<TierNameList> = ArrayList()

        // We are adding data to our array list one by one
        for (data in nonNullList) {
            // Only each tier's name is kept, one row per tier, in CMS order.
            tierList.add(TierNameList(data.tierName))
        }

        // passing array list to our adapter class.
        val adapter = TierNameAdapter(requireContext(), tierList, cmsRepository)

        // setting linear layout manager to our recycler view.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        /* On below line we are setting layout manager, adapter
             to our recycler view.*/
        val recyclerView = binding.recyclerTier
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AllTiersLoyaltyFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AllTiersLoyaltyFragment().apply {
                // Both strings travel in the arguments bundle so onCreate can read them back after
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
