/*
 * Shows tomorrow's flight-status list and picks which view-model stream drives it from the
 * selected flight type. onCreateView observes flightType on the shared FlightStatusViewModel, and
 * each value registers one or two status observers (I5, IX or by route). Each observer maps a
 * Resource status onto three views: the list, txtNoData and the empty-result view. On success a
 * new FlightStatusListAdapter is built from the view model itself, not from the emitted value. The
 * binding is valid only between onCreateView and onDestroyView, and every observer is tied to
 * viewLifecycleOwner, so it ends with that view.
 */
package com.drararex.AIX.view.fragment.flightStatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.drararex.AIX.databinding.FragmentStatusDataBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTomorrow
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyDay
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.flightStatus.FlightStatusListAdapter
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel

import java.net.HttpURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys read in onCreate; the shown code does nothing more with the stored values.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TomorrowDataFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * see the same flightType and status LiveData.
     */
    private val flightStatusViewModel: FlightStatusViewModel  by sharedViewModel();
    private val stationRepository: StationRepository by inject();
    /**
     * Assigned only in SUCCESS branches and always read just after being assigned there.
     */
    private lateinit var flightStatusListAdapter: FlightStatusListAdapter
    private var _binding: FragmentStatusDataBinding? = null

    internal val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentStatusDataBinding.inflate(inflater, container, false)
        // An IllegalArgumentException from registering the flightType observer is printed, and the
        // view is still returned without that observer.
        try {
            // Each emission of flightType first removes the status observers of the earlier type,
            // so only the current type's observers update the views.
            flightStatusViewModel.flightType.observe(viewLifecycleOwner, Observer {
                flightStatusViewModel.tomorrowFlightStatusIX.removeObservers(viewLifecycleOwner)
                flightStatusViewModel.tomorrowFlightStatus.removeObservers(viewLifecycleOwner)
                flightStatusViewModel.tomorrowFlightStatusByRouteIX.removeObservers(viewLifecycleOwner)
                // Exact, case-sensitive matches: "I5" drives the list from tomorrowFlightStatus,
                // "IX" from tomorrowFlightStatusIX, and every other value goes to the route
                // branch.
                if (it == "I5") {
                    setI5TomorrowFlightStatusAdapter(it);
                } else if (it == "IX") {
                    setIXTomorrowFlightStatusAdapter(it)
                } else {
                    // The unchecked cast assumes tomorrowFlightStatusByRouteIX holds a Resource of
                    // an ArrayList; the route's IX rows show when they come, and until it holds
                    // them the I5 answer shows the list with them too.
                    var getObservable =  flightStatusViewModel.tomorrowFlightStatusByRouteIX.value
                    // The route observer shows the list only when the type is "ByRoute". For
                    // example, "ByRoute" with a successful value shows the rows, while any other
                    // value reaching this branch shows the empty-result view on success.
                    setTomorrowFlightStatusByRouteAdapter(it);
                    if (getObservable?.data == null) {
                        setI5TomorrowFlightStatusAdapter(it)
                    }
                }

            })
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }

        // Logs one screen view each time the view is created, built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), javaClass, 0
            )
        )

        // The dialog is opened inside the fragment's lifecycleScope, so a pending launch is
        // cancelled if the fragment is destroyed.
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch{
                withContext(Dispatchers.Main) {
                    // User ID, names and email are read from stored values at click time. First
                    // and last names are joined with no separator. A null in any of these
                    // templates becomes the text "null". screenName falls back to an empty string
                    // when screenTitle has no value.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        context = requireActivity(),
                        strAppId = AAIAppHelper.feedbackNpsid,
                        userId ="${Utils.getString(requireActivity(),
                            AAIAppHelper.USER_ID)}",
                        showInDialog = true,
                        isCopyAllowed = false,
                        isShareAllowed = false,
                        isMoreImageBlackElseWhite = true,
                        screenName = homeViewModel.screenTitle.value ?:"",
                        userName = "${Utils.getDecryptedString(requireActivity(),
                            AAIAppHelper.USER_FIRST_NAME)}" + "${Utils.getDecryptedString(requireActivity(),
                            AAIAppHelper.USER_LAST_NAME)}",
                        userEmail = "${Utils.getDecryptedString(requireActivity(),
                            AAIAppHelper.USER_EMAIL)}"
                    )
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view tree; binding throws from here on.
        _binding = null
    }


    /**
     * Observes the IX stream for tomorrow. The type is captured, and the adapter gets it to choose
     * what it renders.
     */
    private fun setIXTomorrowFlightStatusAdapter(flightType:String) {
        flightStatusViewModel.tomorrowFlightStatusIX.observe(viewLifecycleOwner,
            Observer<Resource<out ArrayList<FlightStatusIXResponse>>> {

                Utils.write("Flight status-->" + it.status);
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.txtNoData.visibility = View.GONE
                        // Success with null data shows the empty-result view instead of the list.
                        var getObservable =  flightStatusViewModel.tomorrowFlightStatusIX.value
                        if (getObservable?.data != null) {
                            binding.recyclerFlightStatus.visibility = View.VISIBLE;
                            binding.noSearchResult.visibility = View.GONE
                            // A new adapter and layout manager are set on every success, so the
                            // list restarts from the top rather than updating in place.
                            flightStatusListAdapter = FlightStatusListAdapter(
                                flightStatusViewModel,
                                stationRepository!!,
                                JourneyDay.TOMORROW,
                                flightType)
                            binding.recyclerFlightStatus.layoutManager =
                                LinearLayoutManager(requireContext())
                            binding.recyclerFlightStatus.adapter = flightStatusListAdapter
                            flightStatusListAdapter.notifyDataSetChanged()
                        } else {
                            binding.recyclerFlightStatus.visibility = View.GONE;
                            binding.noSearchResult.visibility = View.VISIBLE
                        }
                    }
                    // While loading, txtNoData is shown and the empty-result view hidden. The list
                    // keeps whatever visibility it had.
                    Status.LOADING -> {
                        binding.txtNoData.visibility = View.VISIBLE
                        binding.noSearchResult.visibility = View.GONE
                    }
                    // Any error shows the empty-result view; a 401 also opens the session-timeout
                    // dialog.
                    Status.ERROR -> {
                        binding.txtNoData.visibility = View.GONE
                        binding.noSearchResult.visibility = View.VISIBLE
                        if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    // A CODE status changes the views only for a 401; for any other code the views
                    // stay as they were.
                    Status.CODE -> {
                        if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            binding.txtNoData.visibility = View.GONE
                            binding.noSearchResult.visibility = View.VISIBLE
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }

            })
    }

    /**
     * Observes the I5 stream for tomorrow, typed as a single FlightStatusTomorrow rather than a
     * list.
     */
    private fun setI5TomorrowFlightStatusAdapter(flightType: String) {
        flightStatusViewModel.tomorrowFlightStatus.observe(viewLifecycleOwner,
            Observer <Resource<FlightStatusTomorrow>> {

                Utils.write("Flight status-->" + it.status);
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.txtNoData.visibility = View.GONE
                            var getObservable =  flightStatusViewModel.tomorrowFlightStatus.value
                        // Only a null flightCount fails this check. A count of zero still builds
                        // the adapter and is judged below by itemCount.
                        if (getObservable?.data?.flightCount != null) {
                            flightStatusListAdapter = FlightStatusListAdapter(
                                flightStatusViewModel,
                                stationRepository!!,
                                JourneyDay.TOMORROW,
                                flightType)
                            // No rows (a flightCount of zero with no route IX rows) shows the
                            // empty-result view instead of the list.
                            if (flightStatusListAdapter.itemCount != 0) {
                                binding.recyclerFlightStatus.visibility = View.VISIBLE;
                                binding.noSearchResult.visibility = View.GONE
                                binding.recyclerFlightStatus.layoutManager =
                                    LinearLayoutManager(requireContext())
                                binding.recyclerFlightStatus.adapter = flightStatusListAdapter
                                flightStatusListAdapter.notifyDataSetChanged()
                            } else {
                                binding.recyclerFlightStatus.visibility = View.GONE;
                                binding.noSearchResult.visibility = View.VISIBLE
                            }
                        } else {
                            binding.recyclerFlightStatus.visibility = View.GONE;
                            binding.noSearchResult.visibility = View.VISIBLE
                        }
                    }
                    // Same loading handling as the IX observer: txtNoData shown, empty-result view
                    // hidden.
                    Status.LOADING -> {
                        binding.txtNoData.visibility = View.VISIBLE
                        binding.noSearchResult.visibility = View.GONE
                    }
                    // A 401 also opens the session-timeout dialog after the empty-result view is
                    // shown.
                    Status.ERROR -> {
                        binding.txtNoData.visibility = View.GONE
                        binding.noSearchResult.visibility = View.VISIBLE
                        if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    // Other codes leave the views unchanged.
                    Status.CODE -> {
                        if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            binding.txtNoData.visibility = View.GONE
                            binding.noSearchResult.visibility = View.VISIBLE
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }

            })
    }

    /**
     * Public, unlike the I5 and IX setups. It observes the route stream and prints any exception
     * thrown while registering.
     */
    fun setTomorrowFlightStatusByRouteAdapter(flightType: String) {
        try {
            Utils.write("flightType-->"+flightType);
            flightStatusViewModel.tomorrowFlightStatusByRouteIX.observe(viewLifecycleOwner,
                Observer<Resource<out ArrayList<FlightStatusIXResponse>>> {

                    Utils.write("Flight status-->" + it.status);
                    when (it.status) {
                        Status.SUCCESS -> {
                            binding.txtNoData.visibility = View.GONE
                            // flightType is the value captured when the observer was added. A
                            // later type change removes this observer, so a stale type never
                            // drives the list.
                            if (flightType == "ByRoute") {
                                binding.recyclerFlightStatus.visibility = View.VISIBLE;
                                binding.noSearchResult.visibility = View.GONE
                                // As in the other branches, the adapter is rebuilt with the view
                                // model and the captured type on each successful emission.
                                flightStatusListAdapter = FlightStatusListAdapter(
                                    flightStatusViewModel,
                                    stationRepository!!,
                                    JourneyDay.TOMORROW,flightType)
                                binding.recyclerFlightStatus.layoutManager =
                                    LinearLayoutManager(requireContext())
                                binding.recyclerFlightStatus.adapter = flightStatusListAdapter
                                flightStatusListAdapter.notifyDataSetChanged()
                            } else {
                                binding.recyclerFlightStatus.visibility = View.GONE;
                                binding.noSearchResult.visibility = View.VISIBLE
                            }
                        }
                        Status.LOADING -> {
                            binding.txtNoData.visibility = View.VISIBLE
                            binding.noSearchResult.visibility = View.GONE
                        }
                        // Errors here also hide the loading text; a 401 opens the session-timeout
                        // dialog.
                        Status.ERROR -> {
                            binding.txtNoData.visibility = View.GONE
                            binding.noSearchResult.visibility = View.VISIBLE
                            if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                        // Only a 401 changes the views here.
                        Status.CODE -> {
                            if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                binding.txtNoData.visibility = View.GONE
                                binding.noSearchResult.visibility = View.VISIBLE
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
