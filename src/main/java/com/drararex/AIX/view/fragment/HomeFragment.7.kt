package com.drararex.AIX.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.NearestAirportReqWrapper
import com.drararex.AIX.model.entity.NearestAirportRequest
import com.drararex.AIX.model.entity.offers.AemOffersItem
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.offers.OffersAdapter
import com.google.android.gms.location.LocationListener
import javax.inject.Inject

class HomeFragment : Fragment(),LocationListener {

    @Inject
    lateinit var binding: FragmentHomeBinding
    private var offersAdapter: OffersAdapter? = null
    private var offerID: String? = null
    private var discoverOffer: DiscoverOffersResponse? = null
    private var flag: Boolean?=null

    private fun getNearestAirport(latitude: Double, longitude: Double) {
        val nearestAirportRequest = NearestAirportRequest(latitude, longitude)
        val requestWrapper = NearestAirportReqWrapper(nearestAirportRequest = nearestAirportRequest)
        // Set before the fetch, so the flag is already true when the view model request starts.
        flag=true
        homeViewModel.fetchNearestAirport(nearestAirportReqWrapper = requestWrapper)
    }

    private fun updateOfferList(): List<AemOffersItem> {

        val isLoyalCustomer =
            Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER) == "Y"


        // Non-loyal customers don't see loyalty-only offers
        val offersList: List<AemOffersItem>? =
            if (isLoyalCustomer) {
                cmsRepository.aemOffers
            } else {
                // A null AEM list stays null, so the filtered result and the empty check below
                // both handle that case.
                cmsRepository.aemOffers?.filter { !it.isLoyalOffer }
            }

        val discoverOffers = searchFlightRepo.discoverOffers

        // The offers section is shown or hidden only when discover offers are present; if they are
        // null, the layout visibility and adapter are left as they were.
        discoverOffers?.let { discoverOfferNullable ->

            discoverOffer = discoverOfferNullable

            if (offersList.isNullOrEmpty()) {
                binding.constraintOffersLayout.visibility = View.GONE
            } else {

                // Matches the stored offerID against dynamicPromoCode, then passes that offer's
                // own offerID to the adapter; no match gives an empty string.
                val selectedOffer =
                    discoverOffer?.offerList?.firstOrNull {
                        it.dynamicPromoCode == offerID
                    }

                binding.constraintOffersLayout.visibility = View.VISIBLE

                // A new adapter is built on every call instead of updating the existing one.
                offersAdapter = OffersAdapter(
                    offersList = offersList,
                    discoverOfferList = discoverOfferNullable,
                    selectedDynamicOffer = selectedOffer?.offerID ?: "",
                    item = ::selectItemListener,
                    button = ::selectButtonListener,
                    viewModel = searchFlightViewModel,
                    campaignModel = cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search.campaignModel,
                    cancelCoupon = ::cancelCoupon
                )

                val layoutManager =
                    LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false)

                binding.recyclerOffers.apply {
                    this.layoutManager = layoutManager
                    this.adapter = offersAdapter
                }
            }
        }

        // Returns the loyalty-filtered list even when discover offers are null and the adapter was
        // never built, and an empty list rather than null when no AEM offers exist.
        return offersList ?: ArrayList()
    }

}
