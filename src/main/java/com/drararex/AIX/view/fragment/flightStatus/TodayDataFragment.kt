/*
 * Shows today's flight status list for whichever flight type the activity-scoped
 * FlightStatusViewModel holds. onCreateView watches that type and, on each change, detaches this
 * view's observers from the three today-status LiveData sources, then attaches one or two new ones
 * chosen by the type. Each of those observers maps Status values to the visibility of the list,
 * txtNoData and noSearchResult, builds a fresh FlightStatusListAdapter on success, and opens the
 * session timeout dialog on code 401. A feedback button gathers stored user details and passes
 * them to NPSFeedbackUtils.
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
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TodayDataFragment : Fragment() {

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Backing field for the view binding: set in onCreateView and cleared in onDestroyView, so the
     * fragment keeps no views after its view is gone.
     */
    private var _binding :FragmentStatusDataBinding? = null
    /**
     * Throws NullPointerException if read outside the span from onCreateView to onDestroyView;
     * every LiveData observer here is tied to viewLifecycleOwner, so it stops before the field is
     * cleared.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so the flight type and status results are the same instances
     * that other fragments of that activity see.
     */
    private val flightStatusViewModel: FlightStatusViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    private val stationRepository: StationRepository by inject()
    /**
     * Replaced with a new instance on every successful result, and only read right after one of
     * the observers assigns it.
     */
    private lateinit var flightStatusListAdapter: FlightStatusListAdapter
    /**
     * Shared with the activity like the status view model; only its screenTitle is read here, for
     * the feedback call.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both params stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentStatusDataBinding.inflate(inflater, container, false)

        // An IllegalArgumentException while registering the observer is printed and ignored, so
        // the analytics and button setup below still run.
        try {
            // Each new flightType first strips this view's observers from all three status
            // sources. Without that, observers from an earlier type would pile up on the same
            // LiveData and keep redrawing the shared list.
            flightStatusViewModel.flightType.observe(viewLifecycleOwner
            ) { flightType->
                flightStatusViewModel.getTodayFlightStatusIX().removeObservers(viewLifecycleOwner)
                flightStatusViewModel.getTodayFlightStatus().removeObservers(viewLifecycleOwner)
                flightStatusViewModel.getTodayFlightStatusByRouteIX().removeObservers(viewLifecycleOwner)
                // Exact, case-sensitive match: "I5" reads getTodayFlightStatus and "IX" reads
                // getTodayFlightStatusIX. The same string is handed to every adapter that gets
                // built.
                if (flightType=="I5"){
                    setI5TodayFlightStatusAdapter(flightType)
                }else if (flightType=="IX"){
                    setIXTodayFlightStatusAdapter(flightType)
                }else{
                    // Any type other than "I5" or "IX" lists the route: its IX rows show when
                    // they come, and the I5 answer shows the list with them.
                    setTodayFlightStatusByRouteAdapter(flightType)
                    // Looks at the route IX result already held: if it has data, the I5 observer
                    // is not attached. Both observers write the same RecyclerView, so when both
                    // are attached, the one that delivers last decides which adapter is shown.
                    if (flightStatusViewModel.getTodayFlightStatusByRouteIX().value?.data == null) {
                        setI5TodayFlightStatusAdapter(flightType)
                    }
                }
            }
        }catch (e:IllegalArgumentException){
            e.printStackTrace()
        }

        //analytics
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                activity = requireActivity(), className = this.javaClass, navFlowOption = 0
            )
        )

        // User details are read at tap time, so they reflect whatever is stored at that moment.
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch {
                // lifecycleScope already runs on the main thread, so the block stays there and is
                // cancelled if the fragment's lifecycle ends first.
                withContext(Dispatchers.Main) {
                    val userId = Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString()
                    // A missing screen title becomes an empty string.
                    val screenName = homeViewModel.screenTitle.value ?: ""
                    val email =
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                    // First and last names are joined with no separator, e.g. "Ana" and "Rao" give
                    // "AnaRao".
                    val fullName =
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME) +
                                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME)

                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        userId,
                        true,
                        false,
                        false,
                        true,
                        screenName,
                        fullName,
                        email
                    )
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Observes the IX result. SUCCESS with data shows the list; SUCCESS without data shows the
     * no-results view instead.
     */
    private fun setIXTodayFlightStatusAdapter(flightType: String) {
        flightStatusViewModel.getTodayFlightStatusIX().observe(viewLifecycleOwner) {
            Utils.write("Flight status-->${it.status}")
            // LOADING shows txtNoData and hides noSearchResult, and ERROR does the reverse.
            // Neither touches the list's visibility, so a list drawn earlier stays visible under
            // an error.
            when(it.status) {
                Status.SUCCESS ->{
                    binding.txtNoData.visibility = View.GONE
                    // Inside this callback the LiveData's value is the one being delivered, so
                    // this tests the same data as it.data.
                    if (flightStatusViewModel.getTodayFlightStatusIX().value?.data != null){
                        binding.recyclerFlightStatus.visibility = View.VISIBLE
                        binding.noSearchResult.visibility = View.GONE
                        // The adapter gets the view model and repository rather than a ready list,
                        // plus JourneyDay.TODAY and the flight type.
                        flightStatusListAdapter = FlightStatusListAdapter(flightStatusViewModel, stationRepository, JourneyDay.TODAY,flightType)
                        binding.recyclerFlightStatus.layoutManager = LinearLayoutManager(requireContext())
                        binding.recyclerFlightStatus.adapter = flightStatusListAdapter
                        flightStatusListAdapter.notifyDataSetChanged()
                    }else{
                        binding.recyclerFlightStatus.visibility = View.GONE
                        binding.noSearchResult.visibility = View.VISIBLE
                    }
                }
                Status.LOADING ->{
                    binding.noSearchResult.visibility = View.GONE
                    binding.txtNoData.visibility = View.VISIBLE
                }
                Status.ERROR ->{
                    binding.noSearchResult.visibility = View.VISIBLE
                    binding.txtNoData.visibility = View.GONE
                    if (it.code == 401){
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                // CODE reacts only to 401; any other code leaves every view as it was.
                Status.CODE ->  if (it.code == 401){
                        binding.noSearchResult.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.GONE
                        Utils.sessionTimeOutDialog(requireActivity())
                    }

                // A null status is ignored.
                null -> {}
            }
        }
    }

    private fun setI5TodayFlightStatusAdapter(flightType: String) {
        // Unlike the IX path, emptiness here is judged by the adapter's itemCount rather than by
        // the result's data, so the adapter must be built before the check.
        flightStatusViewModel.getTodayFlightStatus().observe(viewLifecycleOwner) {
            Utils.write("Flight status-->${it.status}")
            when(it.status) {
                Status.SUCCESS ->{
                    binding.txtNoData.visibility = View.GONE
                    flightStatusListAdapter = FlightStatusListAdapter(flightStatusViewModel, stationRepository, JourneyDay.TODAY,flightType)
                    // No rows (no data, or a count of 0 with no route IX rows) hides the list
                    // and shows the no-results view.
                    if (flightStatusListAdapter.itemCount != 0){
                        binding.recyclerFlightStatus.visibility = View.VISIBLE
                        binding.noSearchResult.visibility = View.GONE
                        binding.recyclerFlightStatus.layoutManager = LinearLayoutManager(requireContext())
                        binding.recyclerFlightStatus.adapter = flightStatusListAdapter
                        flightStatusListAdapter.notifyDataSetChanged()
                    }else{
                        binding.recyclerFlightStatus.visibility = View.GONE
                        binding.noSearchResult.visibility = View.VISIBLE
                    }
                }
                Status.LOADING ->{
                    binding.noSearchResult.visibility = View.GONE
                    binding.txtNoData.visibility = View.VISIBLE
                }
                Status.ERROR ->{
                    binding.noSearchResult.visibility = View.VISIBLE
                    binding.txtNoData.visibility = View.GONE
                    if (it.code == 401){
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                Status.CODE ->  if (it.code == 401){
                    binding.noSearchResult.visibility = View.VISIBLE
                    binding.txtNoData.visibility = View.GONE
                    Utils.sessionTimeOutDialog(requireActivity())
                }

                null -> {}
            }
        }
    }
    /**
     * Called from onCreateView for every flightType other than "I5" and "IX". On SUCCESS the list
     * shows only when the type is exactly "ByRoute". The comparison is case-sensitive, so
     * "byroute", or any other type, gets the no-results view even when data arrived.
     */
    fun setTodayFlightStatusByRouteAdapter(flightType: String) {
        // Any exception thrown while registering the observer is printed and swallowed.
        try {
            Utils.write("flightType-->$flightType")
            flightStatusViewModel.getTodayFlightStatusByRouteIX().observe(viewLifecycleOwner) {
                Utils.write("Flight status-->${it.status}")
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.txtNoData.visibility = View.GONE
                        if (flightType == "ByRoute") {
                            binding.recyclerFlightStatus.visibility = View.VISIBLE
                            binding.noSearchResult.visibility = View.GONE
                            // A new adapter is built on every success, so nothing carries over
                            // from a previous route result.
                            flightStatusListAdapter = FlightStatusListAdapter(
                                flightStatusViewModel,
                                stationRepository,
                                JourneyDay.TODAY,
                                flightType
                            )
                            binding.recyclerFlightStatus.layoutManager =
                                LinearLayoutManager(requireContext())
                            binding.recyclerFlightStatus.adapter = flightStatusListAdapter
                            flightStatusListAdapter.notifyDataSetChanged()
                        } else {
                            binding.recyclerFlightStatus.visibility = View.GONE
                            binding.noSearchResult.visibility = View.VISIBLE
                        }
                    }

                    // Same visibility rules as the other two observers: loading shows txtNoData,
                    // and the list keeps its current visibility.
                    Status.LOADING -> {
                        binding.noSearchResult.visibility = View.GONE
                        binding.txtNoData.visibility = View.VISIBLE
                    }

                    Status.ERROR -> {
                        binding.noSearchResult.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.GONE
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    // A 401 arriving as CODE is treated like an ERROR with 401: the no-results
                    // view is shown and the session timeout dialog opens.
                    Status.CODE -> if (it.code == 401) {
                        binding.noSearchResult.visibility = View.VISIBLE
                        binding.txtNoData.visibility = View.GONE
                        Utils.sessionTimeOutDialog(requireActivity())
                    }

                    null -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
