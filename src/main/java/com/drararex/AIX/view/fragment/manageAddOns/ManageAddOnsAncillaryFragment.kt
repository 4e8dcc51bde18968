package com.drararex.AIX.view.fragment.manageAddOns

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter
import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import com.drararex.AIX.view.fragment.manage.ManageBundleOverViewAdapter
import com.drararex.AIX.viewmodel.AddOnsViewModel
import com.drararex.AIX.viewmodel.BookingViewModel
import com.drararex.AIX.viewmodel.CheckInViewModel
import com.drararex.AIX.viewmodel.HomeViewModel
import com.drararex.AIX.viewmodel.ManageViewModel
import com.drararex.AIX.viewmodel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private val homeViewModel: HomeViewModel by sharedViewModel()

    private val cmsRepository: CmsRepository by inject()

    private var param2: String? = null
    lateinit var addonService: AddOnSelectionService
    private lateinit var checkInService: CheckInService

    private var aemAddOnsDetails: AddOns? = null

    private lateinit var front_anim: AnimatorSet
    private lateinit var back_anim: AnimatorSet
    /**
     * Arguments come from the navigation graph entry of AddOnsAncillaryFragment; reading args
     * without those arguments in the bundle fails.
     */
    private val args: AddOnsAncillaryFragmentArgs by navArgs()

    companion object {
        // Held in the companion object, so one value is shared by every instance and survives for
        // the process, not the fragment.
        var redcarpetFlag = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) = AddOnsAncillaryFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)

            }
        }
    }

    private var _binding: FragmentAddOnsAncillaryBinding? = null
    /**
     * Valid only between onCreateView and the point where _binding is cleared; reading it while
     * _binding is null throws a NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * Shared view models are scoped to the host activity, so state set by earlier booking,
     * check-in and manage screens is visible here.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()

    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    //Adapters

    private lateinit var bundleOverviewAdapter: ManageBundleOverViewAdapter
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private lateinit var baggageAdapter: BaggageAdapter
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    private lateinit var addonsMealAdapter: ManageAddOnsTemptingMealsImprovedAdapter
    private lateinit var addonsTweleveMealAdapter: ManageAddOnsTweleveAdapter

    private var param1: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments bundle is set, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        // Both services are rebuilt on every view creation around the shared view models, so they
        // must not be used before onCreateView runs.
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))
        (activity as MainActivity).lockDrawerForCompleteJourney()

        return binding.root
    }

}
