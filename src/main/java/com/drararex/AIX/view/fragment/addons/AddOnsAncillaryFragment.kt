package com.drararex.AIX.view.fragment.addons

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
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BundleOverviewAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter
import com.drararex.AIX.viewmodel.AbandonedCartViewModel
import com.drararex.AIX.viewmodel.AddOnsViewModel
import com.drararex.AIX.viewmodel.BookingViewModel
import com.drararex.AIX.viewmodel.CheckInViewModel
import com.drararex.AIX.viewmodel.HomeViewModel
import com.drararex.AIX.viewmodel.ManageViewModel
import com.drararex.AIX.viewmodel.SearchFlightViewModel
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment that shows the ancillary add-ons offered during booking.
 */
class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener, BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {
    private var _binding: FragmentAddOnsAncillaryBinding? = null
    /**
     * Valid only between onCreateView and the clearing of _binding; reading it at any other time
     * throws NullPointerException.
     */
    internal val binding: FragmentAddOnsAncillaryBinding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private var fareType: String? = null
    private var selectedPassengerPosition = 0
    private lateinit var front_anim: AnimatorSet
    private lateinit var back_anim: AnimatorSet
    private lateinit var baggageAdapter: BaggageAdapter
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    private lateinit var addonsMealAdapter: AddOnsTemptingMealsImprovedAdapter
    private lateinit var bundleOverviewAdapter: BundleOverviewAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private var aemAddOnsDetails: AddOns? = null
    private var checkInService: CheckInService? =null
    private var totalFlightPrice:Double = 0.0
    private lateinit var addonService: AddOnSelectionService

    /**
     * These are scoped to the hosting activity, so their state is shared with the other fragments
     * of the same activity.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val args: AddOnsAncillaryFragmentArgs by navArgs()
    private val cmsRepository: CmsRepository by inject()
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel by sharedViewModel()

    fun getFareType():String?{

        return fareType
    }

    fun setFareType(value:String?){

        fareType = value
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is not created through newInstance; param1 and
        // param2 then keep their null defaults.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        // Both services are rebuilt each time the view is created, wrapping the activity-scoped
        // view models. addonService is lateinit, so touching it before this line throws
        // UninitializedPropertyAccessException.
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as BookingActivity?)?.getToolBar(getString(R.string.add_ons))
        return binding.root

    }
    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this fragment
         * in the process. It outlives view and fragment recreation but not process death.
         */
        var redcarpetFlag= false

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddOnsAncillaryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsAncillaryFragment().apply {
                // These keys must match the ones read in onCreate, or param1 and param2 stay null.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
