/*
 * Shows the offers list in a vertical RecyclerView, keeping loyalty-only offers only for customers
 * whose stored loyalty flag is "Y". It builds an AllOffersAdapter and passes it callbacks. Tapping
 * an item validates that offer in the background and then opens the offer details screen. A button
 * stores the offer id in the activity-shared SearchFlightViewModel, and cancelling clears that id,
 * the AAIAppHelper offer codes and the clicked flag on the offer.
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
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AllOffersFragment : Fragment() {
    private var _binding: FragmentAllOffersBinding? = null
    /**
     * Throws if read while _binding is still null, that is, before onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!
    private val searchFlightRepo by inject<SearchFlightRepository>()
    internal val cmsRepository by inject<CmsRepository>()
    /**
     * Scoped to the activity, so offer ids set here are seen by other fragments of the same
     * activity.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel(owner = {
        ViewModelOwner.from(
            requireActivity()
        )
    })
    private var discoverOffer: DiscoverOffersResponse? = null
    var offersAdapter: AllOffersAdapter? = null
    var offerID = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllOffersBinding.inflate(inflater, container, false)
        requireActivity().findViewById<AppBarLayout>(R.id.appBar_custom).visibility = View.VISIBLE
        setUpContent()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                AllOffersFragment::class.java,
                1
            )
        )
        return binding.root
    }

    private fun setUpContent() {
        val isloyal = Utils.getString(
            requireContext(),
            AAIAppHelper.LOYAL_CUSTOMER
        ) == "Y"
        var aemOffers: List<AemOffersItem>? = if (isloyal) {
            cmsRepository.aemOffers
        } else {
            cmsRepository.aemOffers?.filter { list ->
                !list.isLoyalOffer
            }
        }
        // With no discover offers loaded, no adapter is set and the list stays empty.
        if (searchFlightRepo.discoverOffers != null) {
            discoverOffer = searchFlightRepo.discoverOffers!!
            // Whole days between now and the search start date; Long division truncates toward
            // zero, so a start 2.5 days ahead gives -2.
            val date = ((Calendar.getInstance().timeInMillis - searchFlightViewModel.startDate.value!!.timeInMillis)
                    / (1000 * 60 * 60 * 24)).toString()
            offersAdapter = AllOffersAdapter(
                aemOffers ?: ArrayList(),
                discoverOffer!!,
                ::selectItemListener,
                ::selectButtonListener,
                cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search.campaignModel,
                date.replace("-", "").toInt(),
                searchFlightViewModel,
                ::cancelCoupon
            )
            val linearLayoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerOffers.layoutManager = linearLayoutManager
            binding.recyclerOffers.adapter = offersAdapter
        }

    }

    private fun selectItemListener(id: String) {
        try {
            // GlobalScope.launch without a dispatcher runs off the main thread, hence the
            // runOnUiThread hop before navigating.
            GlobalScope.launch {
                supervisorScope {
                    val deferredResponse = async {
                        cmsRepository.fetchAemValidateOffers(id)
                    }
                    // await rethrows if the fetch failed, so navigation is reached only after a
                    // successful fetch.
                    deferredResponse.await()
                    if (deferredResponse.isCompleted) {
                        activity?.let {
                            // Skips navigation if the fragment was detached while the fetch ran.
                            if (isAdded) it.runOnUiThread {
                                findNavController().navigate(R.id.offerDetailFragment)

                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun selectButtonListener(id: String) {
        offerID = id
        // Writes the same id to both view model fields.
        searchFlightViewModel.dynamicOfferID.value = id
        searchFlightViewModel.offerID.value = offerID
    }

    /**
     * Cancel coupon card details
     */
    fun cancelCoupon() {
        searchFlightViewModel.dynamicOfferID.value = ""
        // Must run before OFFER_ID is cleared, because clearOffer finds the offer by matching the
        // current OFFER_ID.
        clearOffer()
        AAIAppHelper.OFFER_CODE = ""
        AAIAppHelper.OFFER_ID = ""
        AAIAppHelper.OFFER_STATIC_CODE = ""
        // Redraws every card so the cleared selection is shown.
        offersAdapter?.notifyDataSetChanged()
    }

    /**
     * clear applied offer args
     */
    fun clearOffer() {
        // aemOffers must be non-null or the !! throws; an empty list gives the empty range 0..-1
        // and nothing changes.
        for (i in 0..cmsRepository.aemOffers!!.size - 1) {
            if (cmsRepository.aemOffers?.get(i)
                    ?.offerId_aai == AAIAppHelper.OFFER_ID
            ) {
                cmsRepository.aemOffers?.get(i)?.isOfferClick = false
                // Only the first offer whose offerId_aai matches is reset.
                break
            }
        }
    }
}
