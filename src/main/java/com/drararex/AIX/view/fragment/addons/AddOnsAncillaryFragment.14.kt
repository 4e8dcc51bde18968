/*
 * Shows add-on ancillary content inside a parent fragment and reacts to banner and baggage adapter
 * callbacks. Every view model except the CMS one is scoped to the parent fragment, so this screen
 * reads and writes the same instances as its parent and siblings. A banner click stores a URL and
 * title on the shared home view model and then navigates to a web page destination.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener, BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The owner is resolved only on first access, and requireParentFragment throws
     * IllegalStateException if this fragment has no parent at that point.
     */
    val homeViewModel: HomeViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    val bookingViewModel by viewModels<BookingViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    val addOnsViewModel by viewModels<AddOnsViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val checkInViewModel by viewModels<CheckInViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val abandonedCartViewModel by viewModels<AbandonedCartViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val searchFlightViewModel by viewModels<SearchFlightViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val manageViewModel by viewModels<ManageViewModel>(
        ownerProducer = {
            requireParentFragment()
        }

    )
    /**
     * Without an ownerProducer, this instance is scoped to this fragment alone and is not shared
     * with the parent.
     */
    private val cmsRepository: CmsRepository by viewModels()
    /**
     * The arguments are parsed lazily on first access, and the call throws if the fragment was
     * created without arguments.
     */
    val args: AddOnsAncillaryFragmentArgs by navArgs()


    /**
     * Sets the global fly-porter flag and builds the URL by plain concatenation with no separator
     * added, so a base of "A/" and a link of "b" give "A/b".
     */
    override fun onRedirection(position: Int, option: String, title: String, link: String) {

        AAIAppHelper.setIsFlyPorter(true)
        val urlLink: String = AAIAppHelper.cmsBaseUrl.toString() + link
        homeViewModel.webUrl = urlLink
        homeViewModel.webViewTitle = title

        // Navigation comes last so the URL and title are already on the shared home view model
        // when the destination opens.
        findNavController().navigate(R.id.multiCardUrlFragment)

    }

    private fun checkInLoadAddOns() {

    }
    override fun differentialBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {

    }

    override fun differentialInternationalBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {

    }


    class SelectedAddonsPassenger(var pasKey: String)

    companion object {
        /**
         * Lives on the companion object, so it is one process-wide value shared by every instance.
         */
        var redcarpetFlag: Boolean = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsAncillaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
