/*
 * Shows bank-category offers as a vertical list in the flight search flow. onCreateView inflates
 * the binding, shows the activity's app bar, builds the list through setUpContent and logs a
 * screen-view analytics event. setUpContent filters CMS offers down to those in the "Bank"
 * category and works out the day gap to the chosen start date. It passes both to AllOffersAdapter,
 * together with the cached discover-offers response and three callbacks. Tapping an item stores
 * the offer ID on the shared view model, validates it in the background and then opens offer
 * details; cancelCoupon clears the selection and redraws the list.
 */
package com.drararex.AIX.view.fragment.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAllOffersBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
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

class BankOffersFragment : Fragment() {
    private var _binding: FragmentAllOffersBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val searchFlightRepo: SearchFlightRepository by inject()
    private val cmsRepository: CmsRepository by inject()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    var offerID = ""
    private var discoverOffer: DiscoverOffersResponse? = null
    var offersAdapter: AllOffersAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAllOffersBinding.inflate(inflater, container, false)
        requireActivity().findViewById<AppBarLayout>(R.id.appBar_custom).visibility = View.VISIBLE
        setUpContent()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )
        return binding.root
    }

    private fun setUpContent() {
        // This is null when the CMS repository returns no offers list; the adapter then gets an
        // empty list in its place.
        val list = cmsRepository.getAemOffers()?.filter { it.offerCategory == "Bank" }
        val calendar = Calendar.getInstance()
        val timestamp: Long = calendar.timeInMillis
        // The shared view model must already hold a start date, or the !! throws.
        val timestamp2 = searchFlightViewModel.startDate.value!!.timeInMillis
        // Whole days between now and the selected start date
        val datediff: Long = Math.abs(timestamp - timestamp2) / (24 * 60 * 60 * 1000)
        // When no discover offers are cached, no adapter is attached and the list stays empty.
        if (searchFlightRepo.getDiscoverOffers() != null) {
            discoverOffer = searchFlightRepo.getDiscoverOffers()!!
            offersAdapter = AllOffersAdapter(
                list ?: arrayListOf(),
                discoverOffer = discoverOffer!!,
                ::selectItemListener,
                ::selectButtonListener,
                cmsRepository.getAemFlightSearch().items.root.items.responsivegrid.items.flight_search.campaignModel,
                datediff.toInt(),
                searchFlightViewModel,::cancelCoupon
            )
            val mLayoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.recyclerOffers.apply {
                layoutManager = mLayoutManager
                adapter = offersAdapter
            }
        }
    }

    private fun selectItemListener(s: String) {
        searchFlightViewModel.dynamicOfferID.value = s
        searchFlightViewModel.offerID.value = s
        try {
            GlobalScope.launch {
                supervisorScope {
                    // Waits for the CMS offer validation to finish before navigating.
                    val job = async {
                        cmsRepository.fetchAemValidateOffers(s)
                    }
                    job.await()
                    if (job.isCompleted) {
                        activity?.let { act ->
                            act.runOnUiThread {
                                // The coroutine runs off the main thread, so navigation is posted
                                // to the UI thread. It is skipped if the fragment is no longer
                                // added by the time validation returns.
                                if (isAdded) findNavController().navigate(
                                    R.id.offerDetailFragment
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike an item tap, a button tap only records the offer ID, with no validation or
     * navigation.
     */
    private fun selectButtonListener(s: String) {
        offerID = s
        searchFlightViewModel.dynamicOfferID.value = s
        searchFlightViewModel.offerID.value = s
    }

    /**
     * Passed to the adapter as its cancel callback.
     */
    fun cancelCoupon() {
        searchFlightViewModel.dynamicOfferID.value = ""
        // clearOffer finds the offer to unselect by the current OFFER_ID, so it has to run before
        // OFFER_ID is blanked below.
        clearOffer()
        AAIAppHelper.OFFER_CODE = ""
        AAIAppHelper.OFFER_ID = ""
        AAIAppHelper.OFFER_STATIC_CODE = ""
        if (offersAdapter != null)
            offersAdapter!!.notifyDataSetChanged()
    }

    fun clearOffer() {
        // An empty offers list gives the range 0..-1, so the loop does not run. A null list makes
        // the !! throw. Only the first offer whose offerId_aai matches OFFER_ID has its click flag
        // reset.
        for (i in 0..cmsRepository.getAemOffers()?.size!! - 1) {
            if (cmsRepository.getAemOffers()?.get(i)?.offerId_aai.equals(AAIAppHelper.OFFER_ID)) {
                cmsRepository.getAemOffers()?.get(i)?.isOfferClick = false
                break
            }
        }
    }

}
