package com.drararex.AIX.view.fragment.changeFlight

import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightAddOnsTemptingImprovedAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter
import com.drararex.AIX.view.adapters.addons.AddOnsPassengerDetailsAdapter
import com.drararex.AIX.view.adapters.changeFlight.ChangeFlightBundleOverViewAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeFlightAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners, ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentAddOnsAncillaryBinding? = null
    private var aemAddOnsDetails: AddOns? = null
    private lateinit var bundleOverviewAdapter : ChangeFlightBundleOverViewAdapter
    private lateinit var addonsMealAdapter: ChangeFlightAddOnsTemptingImprovedAdapter
    private lateinit var baggageAdapter: ChangeFlightBaggageAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var addOnsBannerItemAdapter : AddOnsBannerItemAdapter
    private lateinit var addOnsPassengerDetailsAdapter: AddOnsPassengerDetailsAdapter
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private var checkInService: CheckInService? = null
    lateinit var addonService: AddOnSelectionService
    private val cmsRepository: CMSContentRepositoryService by inject()
    /**
     * Navigation arguments use the AddOnsAncillaryFragment argument type, so this screen expects
     * the same argument set as that destination.
     */
    private val args: AddOnsAncillaryFragmentArgs by navArgs()
    private lateinit var front_anim: AnimatorSet
    private lateinit var back_anim: AnimatorSet
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()


    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))
        activity?.let { it ->
            val handler = Handler(Looper.getMainLooper())
            // Fires 900000 ms (15 × 60000) after the view is created. The journey count is read
            // when the timer fires, and the dialog appears only when there are more than one
            // journey.
            handler.postDelayed({
                if (ChangeFlightAddOnsUtil.getNoOfJourneys(it).toInt() > 1) {
                    callDialog()
                }
            }, (15 * 60000).toLong()) // 15* 60000  means 15 min
        }
        // Both services wrap view models shared with the activity, so the ones rebuilt on each
        // onCreateView see the same state as earlier instances.
        addonService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAnimationView()
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsAncillaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }

        /**
         * Held in the companion, so one value is shared by every instance and outlives any single
         * fragment.
         */
        var  redcarpetFlag = false
    }
    override fun onItemClick(position: Int) {
        // position indexes changeFlightAddOnsViewModel.aemList, and the entry's component2 is the
        // key sent to getAddDetails. Each click adds a new observer, bound to the view lifecycle
        // so it stops when the view is destroyed.
        changeFlightAddOnsViewModel.getAddDetails(changeFlightAddOnsViewModel.aemList.get(position).component2()).observe(viewLifecycleOwner, Observer {
            when(it) {
                is Status.Loading -> {
                }
                is Status.Success -> {
                    try {
                        // Reads the inner "body" object of the response. component4 fills both the
                        // banner and the offer text, and component6 fills the includes text. A
                        // missing data or body yields null here, which fails on the next line and
                        // lands in the catch.
                        var bodyContent = Gson().fromJson<AddOns>(it.data?.body?.getAsJsonObject("body") , AddOns::class.java)
                        addOnsBannerItemAdapter.setBannerStr(bodyContent.component4())
                        binding.addOnsIncludes.text = bodyContent.component6()
                        binding.addOnsOffer.text = bodyContent.component4()
                    }catch(ex : Exception) {
                        // Unparsable content leaves the current banner as it is
                    }
                }
                is Status.Error -> {
                }
            }
        })
    }

    override fun onItemClickWeight(position: Int,subCode : String) {
        changeFlightAddOnsViewModel.getAddDetails(subCode).observe(viewLifecycleOwner, Observer {
            when(it) {
                is Status.Loading -> {
                }
                is Status.Success -> {
                    // Hidden on success before parsing, and again in every other branch, so the
                    // indicator never stays up once a non-loading status arrives.
                    Utility.hideKeyValuePair(
                        requireActivity(),
                        Utility.INDICATOR
                    )
                    try {
                        var bodyContent = Gson().fromJson<AddOns>(
                            it.data?.body?.getAsJsonObject("body"),
                            AddOns::class.java
                        )
                        addOnsBannerItemAdapter.setBannerStr(bodyContent.component4())
                        binding.addOnsIncludes.text = bodyContent.component6()
                        binding.addOnsOffer.text = bodyContent.component4()
                    }catch(ex : Exception) {
                        // Parsing failed: the indicator is hidden again and the banner keeps its
                        // previous text.
                        Utility.hideKeyValuePair(requireActivity(),Utility.INDICATOR)
                    }
                }
                is Status.Error<*> -> {
                    Utility.hideKeyValuePair(requireActivity(),Utility.INDICATOR)
                }
                else -> {
                    Utility.hideKeyValuePair(requireActivity(),Utility.INDICATOR)
                }
            }
        })
    }

    /**
     * Same lookup as onItemClickWeight, keyed by subCode rather than position, but this path
     * leaves the indicator untouched.
     */
    override fun onItemClickInternational(position: Int,subCode : String) {
        changeFlightAddOnsViewModel.getAddDetails(subCode).observe(viewLifecycleOwner, Observer {
            Log.d("AddOnsAncillaryFragment: ", "onItemClick: $it")
            when(it) {
                is Status.Loading -> {
                    Log.d("AddOnsAncillaryFragment: ", "onItemClick: $it")
                }
                is Status.Success -> {
                    Log.d("AddOnsAncillaryFragment: ", "onItemClick2: $it")
                    try {
                        var bodyContent = Gson().fromJson<AddOns>(it.data?.body?.getAsJsonObject("body") , AddOns::class.java)
                        addOnsBannerItemAdapter.setBannerStr(bodyContent.component4())
                        binding.addOnsIncludes.text = bodyContent.component6()
                        binding.addOnsOffer.text = bodyContent.component4()
                    }catch(ex : Exception) {
                        Log.d("AddOnsAncillaryFragment: ", "onItemClick3: $it")
                    }
                }
                is Status.Error -> {
                    Log.d("AddOnsAncillaryFragment: ", "onItemClick4: $it")
                }
            }
        })
    }
}
