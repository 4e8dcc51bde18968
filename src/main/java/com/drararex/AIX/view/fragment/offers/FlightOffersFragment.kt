/*
 * Shows a vertical list of non-loyalty offers and sends offer choices into a view model shared
 * with other fragments. setUpContent builds the adapter from the CMS offers, the repository's
 * discover offers and the whole-day gap to the chosen start date, and hands the adapter three
 * callbacks. Tapping an item stores the offer id, fetches offer validation in a coroutine, then
 * navigates on the UI thread. Cancelling clears the id in the view model and in the shared
 * AAIAppHelper fields, resets the clicked flag on the matching CMS offer, then redraws the list.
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
import com.drararex.AIX.model.entity.offers.AemOffersItem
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

class FlightOffersFragment : Fragment() {

    /**
     * Held nullable so onDestroyView can drop it; the binding getter throws if read before
     * onCreateView or after onDestroyView.
     */
    private var _binding: FragmentAllOffersBinding? = null
    private var discoverOffer: DiscoverOffersResponse? = null
    var offersAdapter: AllOffersAdapter? = null

    private val searchFlightRepo: SearchFlightRepository by inject()
    private val cmsRepository: CmsRepository by inject()

    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    var offerID: String = ""

    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAllOffersBinding.inflate(inflater, container, false)

        (requireActivity().findViewById<View>(R.id.appBar_custom) as AppBarLayout).visibility = View.VISIBLE

        setUpContent()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )

        return binding.root
    }

    private fun setUpContent() {
        /**
         * DYNAMIC OFFERS UI
         */

        var aemOffers: List<AemOffersItem>? =
            cmsRepository.getAemOffers()?.filter {
                // Loyalty offers are left out; a null CMS list stays null and becomes an empty
                // list when passed to the adapter.
                !it.isLoyalOffer
            }

        var presentDay = Calendar.getInstance().timeInMillis
        var selectDay = searchFlightViewModel.startDate.value?.timeInMillis

        // Whole days between now and the chosen start date, truncated toward zero: a start date
        // 36 hours ahead gives 1. A null start date throws here.
        var difference = Math.abs(presentDay - selectDay!!) / (1000 * 60 * 60 * 24)


        // With no discover offers, neither adapter nor layout manager is set and the list stays
        // empty.
        if (searchFlightRepo.discoverOffers != null) {
            discoverOffer = searchFlightRepo.discoverOffers

            offersAdapter = AllOffersAdapter(
                aemOffers ?: ArrayList(),
                discoverOffer!!,
                this::selectItemListener,
                this::selectButtonListener,
                cmsRepository.getAemFlightSearch().items.root.items.responsivegrid.items.flight_search.campaignModel,
                difference.toInt(),
                searchFlightViewModel,
                this::cancelCoupon
            )

            val offersManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerOffers.layoutManager = offersManager
            binding.recyclerOffers.adapter = offersAdapter

        }
    }


    private fun selectItemListener(offerID: String) {
        // Both ids get the same value before the fetch starts, so the details screen can read it.
        searchFlightViewModel.dynamicOfferID.value = offerID
        searchFlightViewModel.offerID.value = offerID

        try {
            GlobalScope.launch {
                supervisorScope {
                    val offerDetails = async {
                        cmsRepository.fetchAemValidateOffers(offerID)
                    }
                    // If the fetch throws, await rethrows inside the supervisor scope and the
                    // navigation below never runs; after a normal return isCompleted is true.
                    offerDetails.await()

                    if (offerDetails.isCompleted) {

                        // Navigation must happen on the main thread, but this coroutine runs on
                        // GlobalScope's background dispatcher; if the fragment is detached,
                        // activity is null and nothing navigates.
                        activity?.runOnUiThread {
                            findNavController().navigate(R.id.offerDetailFragment)
                        }


                    }

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun selectButtonListener(offerID: String) {
        // Unlike selectItemListener, this also records the id on the fragment and neither fetches
        // nor navigates.
        this.offerID = offerID
        searchFlightViewModel.dynamicOfferID.value = offerID
        searchFlightViewModel.offerID.value = offerID

    }

    fun cancelCoupon() {
        searchFlightViewModel.dynamicOfferID.value = ""
        // Must run before OFFER_ID is blanked below, because clearOffer matches offers against it.
        this.clearOffer()
        AAIAppHelper.OFFER_CODE = ""
        AAIAppHelper.OFFER_ID = ""
        AAIAppHelper.OFFER_STATIC_CODE = ""

        // Redraws every row so the adapter shows the cleared selection.
        offersAdapter?.notifyDataSetChanged()
    }


    fun clearOffer() {
        // Resets isOfferClick only on the first offer whose offerId_aai equals OFFER_ID; throws if
        // the CMS list is null.
        for (i in 0..cmsRepository.getAemOffers()!!.size - 1)
            if (cmsRepository.getAemOffers()?.get(i)?.offerId_aai.equals(AAIAppHelper.OFFER_ID)) {
                cmsRepository.getAemOffers()?.get(i)?.isOfferClick = false
                break
            }
    }
}
