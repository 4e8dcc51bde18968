package com.drararex.AIX.view.fragment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.view.adapters.offers.OffersAdapter
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import com.google.android.gms.location.LocationListener
import javax.inject.Inject

class HomeFragment : Fragment(), LocationListener {

    @Inject
    lateinit var binding: FragmentHomeBinding

    private var offersAdapter: OffersAdapter? = null

    // ========== Lazily resolved view models and repositories ==========

    private val homeViewModel: HomeViewModel by lazy {
        GraphProvider.getHomeViewModel(requireActivity())
    }

    private val searchViewModel: SearchViewModel by lazy {
        GraphProvider.getSearchViewModel(requireActivity())
    }

    private val cmsRepository: CmsRepository by lazy {
        GraphProvider.getCmsRepository(requireActivity())
    }

    private val stationRepository: StationRepository by lazy {
        GraphProvider.getStationRepository(requireActivity())
    }

    private val searchFlightRepository: SearchFlightRepository by lazy {
        GraphProvider.getHomeRepository(requireActivity())
    }

    private val searchFlightViewModel: SearchFlightViewModel by lazy {
        GraphProvider.getSearchFlightViewModel(requireActivity())
    }

    private val bookingViewModel: BookingViewModel by lazy {
        GraphProvider.getBookingViewModel(requireActivity())
    }

    private val flightStatusViewModel: FlightStatusViewModel by lazy {
        GraphProvider.getFlightStatusViewModel(requireActivity())
    }

    private val addOnsViewModel: AddOnsViewModel by lazy {
        GraphProvider.getAddOnsViewModel(requireActivity())
    }

    private val loginSignupViewModel: LoginSignupViewModel by lazy {
        GraphProvider.getLoginSignupViewModel(requireActivity())
    }

    private val abandonedCartViewModel: AbandonedCartViewModel by lazy {
        GraphProvider.getAbandonedCartViewModel(requireActivity())
    }

    /**
     * A second SearchFlightRepository, obtained through a different GraphProvider getter than
     * searchFlightRepository above.
     */
    private val searchFlightRepo: SearchFlightRepository by lazy {
        GraphProvider.getSearchFlightRepository(requireActivity())
    }

    // ========== Coupon Cancellation ==========

    fun cancelCoupon() {
        // Resets the apply-offers label to its default text and regular font, undoing the
        // applied-offer styling.
        binding.txtApplyOffers.text = "Offers"
        binding.txtApplyOffers.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat)
        // The cancel icon and "applied" marker are hidden together so no applied-state indicator
        // remains once the coupon is dropped.
        binding.cancelImgLayout.visibility = View.GONE
        binding.txtApplied.visibility = View.GONE
        // The dynamic offer id is cleared here as well as the AAIAppHelper codes below, so neither
        // holds a stale offer.
        searchFlightViewModel.setDynamicOfferID("")

        clearOffer()
        // Code, id and static code are all blanked so later reads find no offer; an empty string
        // is the cleared value here.
        AAIAppHelper.setOFFER_CODE("")
        AAIAppHelper.setOFFER_ID("")
        AAIAppHelper.setOFFER_STATIC_CODE("")
        // Redraws every offer row, since the selection they show changed; nothing happens if the
        // adapter was never created.
        offersAdapter?.notifyDataSetChanged()
    }
}
