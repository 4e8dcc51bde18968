/*
 * Shows a vertical list of loyalty offers, but only when the stored loyal-customer flag is "Y".
 * The list is built from the CMS repository's loyal offers, the search-flight repository's
 * discover offers and the number of days between now and the shared start date. The adapter calls
 * back into this fragment: tapping an item stores the offer ID, validates it in the background and
 * then opens the offer detail screen. The button only stores the ID, and cancel clears it. State
 * is shared through the activity-scoped view model and static fields on AAIAppHelper.
 */
package com.drararex.AIX.view.fragment.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAllOffersBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.offers.AllOffersAdapter
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.appbar.AppBarLayout
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoyaltyOffersFragment : Fragment() {

    private val searchFlightRepo: SearchFlightRepository by inject()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Activity-scoped, so the start date and offer IDs set here are the same values other
     * fragments of that activity read.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private var _binding: FragmentAllOffersBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var discoverOffer: DiscoverOffersResponse
    var offersAdapter: AllOffersAdapter? = null
    /**
     * Written only by the button callback.
     */
    var offerID: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllOffersBinding.inflate(inflater, container, false)
        val appBarLayout = requireActivity().findViewById<View>(R.id.appBar_custom) as AppBarLayout
        appBarLayout.visibility = View.VISIBLE
        // Must follow the inflate above, because setUpContent attaches the adapter to
        // binding.recyclerOffers.
        setUpContent()
        val screenName: String = AAIAppHelper.screenView
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), screenName,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass,
                1
            )
        )
        return binding.root
    }

    private fun setUpContent() {
        val loyalCustomer =
            Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER)
        // Any other value, including a missing one, leaves the list with no adapter.
        if (loyalCustomer == "Y") {
            val aemOffers = cmsRepository.aemOffers?.filter { it.isLoyalOffer }
            val calNow = Calendar.getInstance()
            // The start date must already be set in the shared view model, or the !! throws.
            val calBooking: Calendar = searchFlightViewModel.startDate.value!!
            // Whole days between now and the start date; 86400000 ms in a day
            val diffDays =
                (Math.abs(calNow.timeInMillis - calBooking.timeInMillis) / 86400000).toInt()

            // Without discover offers, no adapter is attached and the list stays empty.
            if (searchFlightRepo.discoverOffers != null) {
                discoverOffer = searchFlightRepo.discoverOffers!!
                // A null offer list is passed as an empty list.
                offersAdapter = AllOffersAdapter(aemOffers?: arrayListOf(),
                    discoverOffer,
                    selectItemListener = { offerID ->
                        selectItemListener(offerID)
                    },
                    selectButtonItemListener = { offerID ->
                        selectButtonListener(offerID)
                    },
                    cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search.campaignModel,
                    diffDays,
                    searchFlightViewModel,
                    cancelCoupon = {
                        cancelCoupon()
                    }
                )
                val linearlayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                binding.recyclerOffers.apply {
                    layoutManager = linearlayoutManager
                    adapter = offersAdapter

                }
            }

        }

    }

    /**
     * Both IDs are set before validation starts, so they hold even if navigation never happens.
     */
    private fun selectItemListener(offerID: String) {
        searchFlightViewModel.dynamicOfferID.value = offerID
        searchFlightViewModel.offerID.value = offerID
        try {
            GlobalScope.launch {
                supervisorScope {
                    val offerListDeferred = async {
                        cmsRepository.fetchAemValidateOffers(offerID)
                    }
                    offerListDeferred.await()
                    // Once await returns without throwing, the deferred is complete, so each
                    // successful fetch leads to navigation.
                    if (offerListDeferred.isCompleted) {
                        // Navigation runs on the UI thread. If the fragment is no longer attached,
                        // activity is null and nothing happens.
                        activity?.runOnUiThread {
                            findNavController().navigate(R.id.offerDetailFragment)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun selectButtonListener(offerID:String){
        this@LoyaltyOffersFragment.offerID = offerID
        searchFlightViewModel.dynamicOfferID.value = offerID
        searchFlightViewModel.offerID.value = offerID
    }

    fun cancelCoupon() {
        searchFlightViewModel.dynamicOfferID.value = ""
        // Must run before OFFER_ID is reset below, because clearOffer finds the offer by the
        // current OFFER_ID.
        clearOffer()
        AAIAppHelper.OFFER_CODE = ""
        AAIAppHelper.OFFER_ID = ""
        AAIAppHelper.OFFER_STATIC_CODE = ""
        // Redraws every row so the cleared selection shows.
        offersAdapter?.notifyDataSetChanged()
    }

    fun clearOffer() {
        // The loop variable is a list index. The comparison is case-sensitive, and only the first
        // matching offer is unmarked.
        for (offerID in cmsRepository.aemOffers!!.indices) {
            if (cmsRepository.aemOffers?.get(offerID)?.offerId_aai.equals(
                    AAIAppHelper.OFFER_ID,
                    ignoreCase = false
                )
            ) {
                cmsRepository.aemOffers?.get(offerID)?.isOfferClick = false
                break
            }
        }
    }

}
