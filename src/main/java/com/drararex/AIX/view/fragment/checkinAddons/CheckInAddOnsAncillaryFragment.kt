package com.drararex.AIX.view.fragment.checkinAddons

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
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInBundleOverViewAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CheckInAddOnsAncillaryFragment :
    Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners{
    private var aemAddOnsDetails: AddOns? = null

    private var _binding: FragmentAddOnsAncillaryBinding? = null

    companion object{
        /**
         * Held in the companion object, so one value is shared by every instance and outlives any
         * single fragment.
         */
        var redcarpetFlag: Boolean = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsAncillaryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    /**
     * The navigation arguments are typed as AddOnsAncillaryFragmentArgs, so this screen must be
     * reached through a destination that declares those arguments.
     */
    private val args : AddOnsAncillaryFragmentArgs by navArgs()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    lateinit var addonService: AddOnSelectionService
    private lateinit var checkInService: CheckInService
    lateinit var addonsTweleveMealAdapter: CheckInAddOnsTweleveAdapter
    lateinit var addonsMealAdapter: CheckInAddOnsTemptingMealsImprovedAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private lateinit var baggageAdapter: BaggageAdapter

    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel: ManageBookingViewModel by sharedViewModel()
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var bundleOverviewAdapter: CheckInBundleOverViewAdapter


    /**
     * Valid only between onCreateView and the view's destruction; reading it while _binding is
     * null throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var back_anim: AnimatorSet
    private lateinit var front_anim: AnimatorSet
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional here; without a bundle, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        // Both services wrap the shared view models, so selections made through them stay visible
        // to other fragments in the same activity scope.
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation sets are lateinit, so they must be assigned here before any flip animation
        // runs.
        setupAnimationView()
    }


}
