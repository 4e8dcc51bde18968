/*
 * Shows yesterday's flight status list, switching its data source whenever the shared
 * FlightStatusViewModel's flightType changes. On each change, onCreateView clears the observers of
 * the three yesterday LiveData and attaches new ones. "I5" attaches yesterdayFlightStatus, "IX"
 * attaches yesterdayFlightStatusIX, and any other value attaches the by-route IX LiveData, plus
 * the I5 one while route data is still null. Each observer turns a Status into visibility of
 * recyclerFlightStatus, noSearchResult and txtNoData, and rebuilds a FlightStatusListAdapter for
 * JourneyDay.YESTERDAY. A 401 code opens the session timeout dialog.
 */
package com.drararex.AIX.view.fragment.flightStatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentStatusDataBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyDay
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.flightStatus.FlightStatusListAdapter
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class YesterdayDataFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var flightStatusListAdapter: FlightStatusListAdapter
    private var _binding: FragmentStatusDataBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView,
     * so any code touching views must run only while the view exists.
     */
    private val binding: FragmentStatusDataBinding get() = _binding!!
    /**
     * sharedViewModel scopes this to the activity, so a flightType set by another screen reaches
     * this fragment through the same instance.
     */
    private val flightStatusViewModel: FlightStatusViewModel by sharedViewModel()
    private val stationRepository: StationRepository by inject()

    /**
     * home viewModel with requireActivity owner Instance
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentStatusDataBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment

        try {
            // The try only covers registering the observer; the callback and the adapter setters
            // it calls run later, when the LiveData dispatches, outside this catch.
            flightStatusViewModel.flightType.observe(
                viewLifecycleOwner
            ) { flightType: String ->
                flightStatusViewModel.yesterdayFlightStatusIX.removeObservers(viewLifecycleOwner)
                flightStatusViewModel.yesterdayFlightStatus.removeObservers(viewLifecycleOwner)
                flightStatusViewModel.yesterdayFlightStatusByRouteIX.removeObservers(viewLifecycleOwner)
                // All three yesterday observers were just cleared, so only the branch below
                // attaches one. Without the clearing, each flightType change would add another
                // observer, and a previous type's LiveData could still redraw the list.
                if (flightType == "I5") {
                    setI5YesterdayFlightStatusAdapter(flightType)
                } else if (flightType == "IX") {
                    setIXYesterdayFlightStatusAdapter(flightType)
                } else {
                    // the route's IX rows show when they come, and the I5 answer shows the list with them
                    setYesterdayFlightStatusByRouteAdapter(flightType)
                    // Example: flightType "ByRoute" with no route result yet attaches both the
                    // route and the I5 observers, and each SUCCESS replaces the adapter. If route
                    // data is already present, only the route observer is attached.
                    if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data == null) {
                        setI5YesterdayFlightStatusAdapter(flightType)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }


        //Pushing flight status screen analytics
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass, 0)
        )
        // The feedback call runs in lifecycleScope, so it is cancelled if the fragment is
        // destroyed. withContext(Dispatchers.Main) keeps it on the main thread, which the dialog
        // needs. screenName falls back to an empty string while the home view model's title is
        // null.
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        context = requireActivity(), strAppId = AAIAppHelper.feedbackNpsid,
                        userId = Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                        showInDialog = true, isCopyAllowed = false,
                        isShareAllowed = false, isMoreImageBlackElseWhite = true,
                        screenName = homeViewModel.screenTitle.value ?: "",
                        userName = "${Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME)
                        .toString() +
                                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME)
                                    .toString()}",
                        userEmail = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                    )
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone. Observers are tied to
        // viewLifecycleOwner, so they stop before binding would throw.
        _binding = null
    }

    // setting adapter for IX yesterday flights status data
    private fun setIXYesterdayFlightStatusAdapter(flightType: String) {
        // Every call registers a new observer. Repeated calls for one view rely on the
        // removeObservers calls in onCreateView to avoid duplicates.
        flightStatusViewModel.yesterdayFlightStatusIX.observe(viewLifecycleOwner) {
            Utils.write("Flight status-->" + it.status)
            when (it.status) {
                Status.SUCCESS -> {
                    binding.txtNoData.visibility = View.GONE
                    if (flightStatusViewModel.yesterdayFlightStatusIX.value?.data != null) {
                        binding.recyclerFlightStatus.visibility = View.VISIBLE
                        binding.noSearchResult.visibility = View.GONE
                        // The adapter is given the view model rather than a list, and a fresh one
                        // is built and set on every SUCCESS emission.
                        flightStatusListAdapter =
                            FlightStatusListAdapter(flightStatusViewModel, stationRepository,
                                JourneyDay.YESTERDAY, flightType)

                        binding.recyclerFlightStatus.apply {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = flightStatusListAdapter
                        }
                        flightStatusListAdapter.notifyDataSetChanged()
                    } else {
                        binding.recyclerFlightStatus.visibility = View.GONE
                        binding.noSearchResult.visibility = View.VISIBLE
                    }
                }
                // During LOADING txtNoData is shown and noSearchResult hidden. The recycler keeps
                // whatever visibility it had.
                Status.LOADING -> {
                    binding.noSearchResult.visibility = View.GONE
                    binding.txtNoData.visibility = View.VISIBLE
                }
                // Any error shows noSearchResult. Only a 401 additionally opens the session
                // timeout dialog.
                Status.ERROR -> {
                    binding.noSearchResult.visibility = View.VISIBLE
                    binding.txtNoData.visibility = View.GONE
                    /* Showing error alert to user on token expired based on app logout functionality */
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                // For CODE, only a 401 changes anything. Other codes leave all three views as they
                // were.
                Status.CODE -> {
                    /* Showing error alert to user on token expired based on app logout functionality */
                    if (it.code == 401) {
                        binding.noSearchResult.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.GONE
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
            }
        }
    }

    // setting adapter for I5 yesterday flights status data
    private fun setI5YesterdayFlightStatusAdapter(flightType: String) {
        flightStatusViewModel.yesterdayFlightStatus.observe(viewLifecycleOwner) {
            Utils.write("Flight status-->" + it.status)
            when (it.status) {
                Status.SUCCESS -> {
                    binding.txtNoData.visibility = View.GONE

                    // The adapter is built before the check so that its itemCount decides between
                    // the list and the empty state.
                    flightStatusListAdapter =
                        FlightStatusListAdapter(flightStatusViewModel, stationRepository,
                            JourneyDay.YESTERDAY, flightType)
                    // No rows (no data, or a count of zero with no route IX rows) is treated as
                    // "no flights", so an empty result shows noSearchResult rather than an empty list.
                    if (flightStatusListAdapter.itemCount != 0) {
                        binding.recyclerFlightStatus.visibility = View.VISIBLE
                        binding.noSearchResult.visibility = View.GONE

                        binding.recyclerFlightStatus.apply {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = flightStatusListAdapter
                        }
                        flightStatusListAdapter.notifyDataSetChanged()
                    } else {
                        binding.recyclerFlightStatus.visibility = View.GONE
                        binding.noSearchResult.visibility = View.VISIBLE
                    }
                }
                Status.LOADING -> {
                    binding.noSearchResult.visibility = View.GONE
                    binding.txtNoData.visibility = View.VISIBLE
                }
                // Same handling as the IX path: noSearchResult for any error, with the session
                // timeout dialog only on 401.
                Status.ERROR -> {
                    binding.noSearchResult.visibility = View.VISIBLE
                    binding.txtNoData.visibility = View.GONE
                    /* Showing error alert to user on token expired based on app logout functionality */
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                // Non-401 codes are ignored here, leaving the previous screen state in place.
                Status.CODE -> {
                    /* Showing error alert to user on token expired based on app logout functionality */
                    if (it.code == 401) {
                        binding.noSearchResult.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.GONE
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Called from onCreateView for every flightType other than "I5" and "IX". A SUCCESS only shows
     * rows when the type is exactly "ByRoute". Any other value shows noSearchResult even when data
     * arrived, for example "Route".
     */
    fun setYesterdayFlightStatusByRouteAdapter(flightType: String) {
        // Catches anything thrown while registering. Exceptions inside the callback happen at
        // dispatch time and are not caught here.
        try {
            Utils.write("flightType-->$flightType")
            flightStatusViewModel.yesterdayFlightStatusByRouteIX.observe(viewLifecycleOwner) {
                Utils.write("Flight status-->" + it.status)
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.txtNoData.visibility = View.GONE

                        // The flightType checked here is the one captured when the observer was
                        // attached, not the current LiveData value.
                        if (flightType == "ByRoute") {
                            binding.recyclerFlightStatus.visibility = View.VISIBLE
                            binding.noSearchResult.visibility = View.GONE
                            // Unlike the I5 and IX paths, SUCCESS here shows the list without
                            // checking data or item count first.
                            flightStatusListAdapter =
                                FlightStatusListAdapter(flightStatusViewModel, stationRepository,
                                    JourneyDay.YESTERDAY, flightType)

                            binding.recyclerFlightStatus.apply {
                                layoutManager = LinearLayoutManager(requireContext())
                                adapter = flightStatusListAdapter
                            }
                            flightStatusListAdapter.notifyDataSetChanged()
                        } else {
                            binding.recyclerFlightStatus.visibility = View.GONE
                            binding.noSearchResult.visibility = View.VISIBLE
                        }
                    }
                    // Shows txtNoData and hides noSearchResult while the route request is in
                    // flight.
                    Status.LOADING -> {
                        binding.noSearchResult.visibility = View.GONE
                        binding.txtNoData.visibility = View.VISIBLE
                    }
                    Status.ERROR -> {
                        binding.noSearchResult.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.GONE
                        /* Showing error alert to user on token expired based on app logout functionality */
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    // As in the other observers, only a 401 code changes the views and triggers
                    // the session timeout dialog.
                    Status.CODE -> {
                        /* Showing error alert to user on token expired based on app logout functionality */
                        if (it.code == 401) {
                            binding.noSearchResult.visibility = View.VISIBLE
                            binding.txtNoData.visibility = View.GONE
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }
}
