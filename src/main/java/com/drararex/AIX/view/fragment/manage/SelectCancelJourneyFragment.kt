package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSelectCancelJourneyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.drararex.AIX.view.utils.openFileForViewing
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat

class SelectCancelJourneyFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {
    private var _binding: FragmentSelectCancelJourneyBinding? = null
    /**
     * Valid only between onCreateView and the point where _binding is cleared; reading it outside
     * that window throws a NullPointerException.
     */
    private val binding
        get() = _binding!!
    private lateinit var checkInPassDetailAdapter: CheckInPassDetailAdapter
    private var param1: String? = null
    private var param2: String? = null
    private val checkInViewModel : CheckInViewModel by sharedViewModel<CheckInViewModel>()
    private lateinit var checkInService: CheckInService
    private lateinit var addonService: AddOnSelectionService
    /**
     * SimpleDateFormat is not thread-safe, so these formatters must only be used from the main
     * thread.
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputTimeFormatter = SimpleDateFormat("HH:mm")
    private val outputDateFormatter = SimpleDateFormat("EEE, MMM dd yyyy")

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel<SearchFlightViewModel>()

    private val homeViewModel: HomeViewModel by sharedViewModel<HomeViewModel>()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel<AddOnsViewModel>()
    private val passengerkeystoDownloadBP = mutableListOf<String>()
    private val segmentKeystoDownloadBP = mutableListOf<String>()

    private val cmsRepository: CmsRepository by inject()
    private val manageViewModel : ManageViewModel by sharedViewModel<ManageViewModel>()
    private val stationRepository: StationRepository by inject()

    companion object {
        private var firstValue = 0
        private var firstVisit = false

        // The parameters are ignored, so param1 and param2 read in onCreate stay null for
        // instances made here.
        fun newInstance(param1: String, param2: String) = SelectCancelJourneyFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // firstVisit is also a companion field, so setting it here marks every instance, not just
        // this one, as on its first visit.
        firstVisit = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectCancelJourneyBinding.inflate(inflater, container, false)
        // With no navFlow value, or a path other than the two below, the toolbar title is left
        // unchanged.
        manageViewModel.navFlow.value?.let {
            when (it) {
                NavigationPath.CANCEL_BOOKING -> {
                    (activity as MainActivity?)?.getToolBar(
                        getString(
                            R.string.cancel_booking
                        ), 3
                    )
                }


                NavigationPath.CHANGE_FLIGHT -> {
                    (activity as MainActivity?)?.getToolBar(
                        getString(
                            R.string.change_flight
                        ), 3
                    )
                }
                else -> {}
            }
        }
        val searchParam = Utils.getString(requireContext(), "JourneyType")
        // Any value other than exactly "Domestic", including a missing preference, shows the
        // international text.
        if (searchParam != "Domestic") {
            binding.internationalTxt.visibility = View.VISIBLE
        } else {
            binding.internationalTxt.visibility = View.GONE
        }
        checkInService = CheckInServiceImpl(checkInViewModel)
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        // firstValue lives in the companion object, so it is shared by every instance of this
        // fragment for the whole process and is not reset when a new fragment is created;
        // setDataToSearchViewModel runs only while it is still 0.
        if (firstValue == 0) {
            setDataToSearchViewModel()
        }
        checkInPassDetailAdapter = CheckInPassDetailAdapter(
            checkInServices = checkInService,
            listener = this,
            isManage = false,
            requestString = manageViewModel.navIndicator.toString(),
            checkInViewModel = checkInViewModel,
            manageViewModel = manageViewModel,
            serviceAncilllary = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.passengerSegment,
            addOnsService = addonService,
            wheelChairTypes = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTypes,
            mealsCards = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,
            freeseatpopupcallback = {
            },
            cmsRepository = cmsRepository,
            activateNowListener = ::activateNowListener
        )
        binding.recyclerUserDetails.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = checkInPassDetailAdapter
        }
        return binding.root
    }

    override fun onStart() {
        // setupViewModel, setupListeners and setUpView run on every start, not just once, so
        // anything they register must tolerate being repeated.
        super.onStart()
        setupViewModel()
        setupListeners()
        setUpView()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed,
        // while the shared view model outlives this fragment.
        checkInViewModel.boardingPassUrl.observe(viewLifecycleOwner, Observer {
            // contentIfNotHandled hands back each event once, so a result that was already shown
            // is not replayed when the view is recreated and observes again.
            it.contentIfNotHandled?.let {
                when (it.status) {
                    Status.LOADING -> {
                        Utils.showSnackbar(requireActivity(), "Please wait!")
                    }

                    Status.CODE -> {
                        // A 401 means the session has expired; the timeout dialog is the only
                        // reaction for CODE results, and other codes show nothing.
                        if(it.code==401){
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    Status.SUCCESS -> {
                        // An empty or null result is treated as a failure, so openFileForViewing
                        // is only called with a non-empty value.
                        if (!it.data.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Boarding Pass Downloaded")
                            openFileForViewing(this, it.data!!, "application/pdf")
                        } else
                            Utils.showSnackbar(requireActivity(), "Service Error")
                    }

                    else -> {
                        // In the fallback branch a 401 opens the timeout dialog and a snackbar is
                        // still shown after it.
                        if(it.code==401){
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        Utils.showSnackbar(requireActivity(), it.message ?: "Error occured", -1)
                    }
                }
            }
        })
    }

}
