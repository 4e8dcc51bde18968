/*
 * Lets the user pick a departure or arrival station. The mode comes from the navigation argument
 * searchType, which is matched against FROM_DESTINATION or TO_DESTINATION. onCreateView binds the
 * views, builds the search adapter and a fixed popular list, and adds a text watcher that sends
 * each edit to SearchViewModel. onActivityCreated then observes that view model's result LiveData
 * and feeds the search adapter. A tap on any row goes to one of two click handlers. These reject a
 * station equal to the other end of the trip, write the choice into view models shared with the
 * host activity, and pop the back stack.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.PopularDestinationAdapter
import com.drararex.AIX.view.adapters.PopularSourceAdapter
import com.drararex.AIX.view.adapters.RecentDestinationAdapter
import com.drararex.AIX.view.adapters.SearchDestinationAdapter
import com.drararex.AIX.view.adapters.SearchStationAdapter
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.RecentSearchStationViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment : Fragment() {
    private lateinit var searchStationAdapter: SearchStationAdapter
    private lateinit var popularDestinationAdapter: SearchStationAdapter
    private lateinit var searchDestinationAdapter: SearchDestinationAdapter
    private lateinit var searchHeaderTextView: TextView
    private lateinit var airportRecyclerView: RecyclerView
    internal lateinit var recentDestinationRecyclerView: RecyclerView
    private lateinit var popularDestinationRecyclerView: RecyclerView
    private lateinit var recentContainer: View
    private lateinit var popularContainer: View
    internal lateinit var recentDestinationAdapter: RecentDestinationAdapter
    private lateinit var imgClear: ImageView
    private lateinit var flightSearchText: EditText
    private lateinit var npsFeedbackButton: ImageButton

    /**
     * args.searchType is compared with these two keys at each mode branch; a value matching
     * neither leaves every mode-specific branch unrun, so neither search adapter is created and no
     * results are observed.
     */
    val FROM_DESTINATION: String = "fromDestination"
    val TO_DESTINATION: String = "toDestination"

    /**
     * searchType is read in onCreateView, onActivityCreated, the text watcher and the source click
     * handler, so the fragment must be opened through navigation with this argument set.
     */
    val args: SearchFragmentArgs by navArgs()

    //Used to share view model from Activity to this Fragment
    internal val recentSearchStationViewModel: RecentSearchStationViewModel by sharedViewModel()
    /**
     * Owns searchedSourceList and searchedDestinationList; populate calls from the text watcher
     * fill them, and the observers in onActivityCreated consume them.
     */
    private val searchViewModel: SearchViewModel by sharedViewModel()

    //Used to share view model from Activity to this Fragment
    internal val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Holds the current origin and destination; both click handlers read the opposite end from it,
     * and setupRecyclerViewForAirport filters the popular lists with it.
     */
    internal val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val flightStatusViewModel: FlightStatusViewModel by sharedViewModel()

    internal val stationRepository: StationRepository by inject()

    companion object {
        fun newInstance() = SearchFragment()
        // Set to true on every onCreateView; as a companion member it is shared by all instances
        // and outlives any one fragment.
        var firstLogin = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.fragment_search, container, false)

        airportRecyclerView = view.findViewById(R.id.airport_search_list)
        recentDestinationRecyclerView = view.findViewById(R.id.recent_destination_list)
        popularDestinationRecyclerView = view.findViewById(R.id.popular_destination_list)
        popularContainer = view.findViewById(R.id.container_popular_search)
        recentContainer = view.findViewById(R.id.container_recent_search)
        imgClear = view.findViewById(R.id.imgClear)
        flightSearchText = view.findViewById(R.id.flight_search_text)
        npsFeedbackButton = view.findViewById(R.id.npsFeedbackButton)

        firstLogin = true
        // Runs after the findViewById calls because it sets layout managers and adapters on
        // airportRecyclerView and popularDestinationRecyclerView.
        setupRecyclerViewForAirport()
        createListeners()

        // Each of the three lists gets a vertical divider between rows, built with the host
        // activity as context.
        airportRecyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        recentDestinationRecyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        popularDestinationRecyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // Clearing the field fires afterTextChanged, which hides this button and reruns the search
        // with an empty query.
        imgClear.setOnClickListener {
            flightSearchText.setText("")
        }

        // The host can be either activity type, and the toolbar title is set through that
        // activity's getToolBar.
        if (args.searchType == FROM_DESTINATION) {
            if (activity is MainActivity) {
                (activity as MainActivity?)?.getToolBar("Departing From")
            } else {
                (activity as FlightSearchActivty?)?.getToolBar("Departing From")
            }
            // Stations picked before are listed as recent searches.
            lifecycleScope.launch(Dispatchers.IO) { loadRecentSearches(Ref.ObjectRef()) }
        } else if (args.searchType == TO_DESTINATION) {
            // lifecycleScope ties these repository calls to the fragment's lifecycle, so they are
            // cancelled if the fragment is destroyed first.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    stationRepository.fetchFromRecentSourceStations()
                    stationRepository.fetchRecentDestination()
                }
            }
            if (activity is MainActivity) {
                (activity as MainActivity?)?.getToolBar(getString(R.string.destination))
            } else {
                (activity as FlightSearchActivty?)?.getToolBar(getString(R.string.destination))
            }
        }
        // Logs a screen-view analytics event with a bundle built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1))

        // The search results list starts hidden and is only shown after the first text change; the
        // recent and popular containers stay visible under it.
        airportRecyclerView.visibility = View.GONE

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (args.searchType == FROM_DESTINATION) {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            // Each emission replaces the adapter's rows and reapplies controlUI. The adapter
            // already exists here because onCreateView ran first.
            searchViewModel.searchedSourceList.observe(viewLifecycleOwner, { searchResults ->
                searchStationAdapter.updateSourceList(searchResults)
                controlUI(searchResults)
            })
        } else if (args.searchType == TO_DESTINATION) {
            // Destination results only refresh the adapter; controlUI takes a SourceResponse list
            // and is not called in this mode.
            searchViewModel.searchedDestinationList.observe(viewLifecycleOwner, { searchResults ->
                searchDestinationAdapter.updateDestinationList(searchResults)
            })
        }
    }

    /**
     * Whatever the result count, both the recent and popular containers end up visible.
     */
    fun controlUI(searchResults: List<SourceResponse>) {
        if (searchResults.isNotEmpty()) {
            recentContainer.visibility = View.VISIBLE
            popularContainer.visibility = View.VISIBLE
        } else {
            recentContainer.visibility = View.VISIBLE
            recentContainer.visibility = View.VISIBLE
            popularContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Handles taps from both SearchStationAdapter and PopularSourceAdapter; it only acts in
     * departure mode.
     */
    internal fun stationItemClickListener(stationDetails: SourceResponse) {

        if (args.searchType == FROM_DESTINATION) {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    stationRepository.fetchFromRecentSourceStations()
                }
            }

            Utils.hideSoftKeyboard(requireActivity())
            if (searchFlightViewModel?.getDestination() != null) {
                // Blocks a departure equal to the chosen destination. For example, with
                // destination BOM a tap on BOM shows the snackbar and returns, so nothing is
                // stored and the screen stays open. With no destination value the safe calls yield
                // null, equals returns false and the pick goes ahead.
                if (stationDetails.stationCode.equals(searchFlightViewModel?.getDestination()?.value?.travelLocationCode)) {
                    Utils.showSnackbar(requireActivity(), "Source and destination cannot be same")
                    return
                }
            }
            // The pick is saved to the recent-stations store and the search recents, set as origin
            // in both the flight-search and flight-status view models, and stored in
            // AAIAppHelper.SOURCE.
            recentSearchStationViewModel.insertSourceStation(stationDetails)
            searchViewModel.loadRecent(stationDetails)
            searchFlightViewModel?.setOrigin(stationDetails)
            flightStatusViewModel.setOrigin(stationDetails)
            AAIAppHelper.SOURCE = stationDetails.stationCode
            // The string template turns a null indicator into "null", so this comparison cannot
            // throw; the manage-booking origin is only set when the indicator is exactly
            // "FromManageBooking".
            if ("${manageViewModel.getNavIndicator().value}" == "FromManageBooking") {
                manageViewModel.setOrigin(stationDetails)
            }
            // Returns to the screen that opened the picker, which reads the new origin from the
            // shared view models.
            findNavController().popBackStack()

        }
    }


    /**
     * Mirrors the source handler for arrival picks from SearchDestinationAdapter and
     * PopularDestinationAdapter. It compares travelLocationCode with the origin's stationCode. It
     * records the pick only through destinationRecent and does not write AAIAppHelper.
     */
    private fun stationDestinationItemClickListener(stationDetails: DestinationResponse) {
        Utils.hideSoftKeyboard(requireActivity())

        if (searchFlightViewModel?.getOrigin() != null) {
            if (stationDetails.travelLocationCode == searchFlightViewModel?.getOrigin()?.value?.stationCode) {
                Utils.showSnackbar(requireActivity(), "Source and destination cannot be same")
                return
            }
        }

        searchViewModel.destinationRecent(stationDetails)

        searchFlightViewModel?.setDestination(stationDetails)
        flightStatusViewModel.setDestination(stationDetails)

        // Same manage-booking rule as for the origin: only an indicator equal to
        // "FromManageBooking" copies the destination there.
        if ("${manageViewModel.getNavIndicator().value}" == "FromManageBooking") {
            manageViewModel.setDestination(stationDetails)
        }
        findNavController().popBackStack()

    }

    private fun setupRecyclerViewForAirport() {
        val linearLayoutManager = LinearLayoutManager(context)
        if (args.searchType == FROM_DESTINATION) {
            // The adapter starts with an empty list and is filled by the searchedSourceList
            // observer once the user types.
            searchStationAdapter = SearchStationAdapter(emptyList(), this@SearchFragment::stationItemClickListener)
            airportRecyclerView.layoutManager = linearLayoutManager
            airportRecyclerView.adapter = searchStationAdapter
        } else if (args.searchType == TO_DESTINATION) {
            searchDestinationAdapter = SearchDestinationAdapter(emptyList(), this@SearchFragment::stationDestinationItemClickListener)
            airportRecyclerView.layoutManager = linearLayoutManager
            airportRecyclerView.adapter = searchDestinationAdapter
        }

        // popular destination source........

        var popularSourceListItem: List<SourceResponse> = ArrayList()
        GlobalScope.launch {
            popularSourceListItem = stationRepository.fetchFromRecentSourceStations()
        }

        // Four hard-coded popular departure stations, passed to the SourceResponse constructor
        // positionally.
        val sourceList = ArrayList<SourceResponse>()

        val sourceDetail1 = SourceResponse(
            false, true,
            "Indira Gandhi International Airport",
            "IN", "India",
            "DEL", "Delhi"
        )

        val sourceDetail2 = SourceResponse(
            false, true,
            "Chhatrapati Shivaji International Airport",
            "IN", "India",
            "BOM", "Mumbai"
        )

        val sourceDetail3 = SourceResponse(
            false, true,
            "Netaji Subhas Chandra Bose Intl Airport",
            "IN", "India", "CCU", "Kolkata "
        )

        val sourceDetail4 = SourceResponse(
            false, true,
            "Kempegowda International Airport",
            "IN", "India",
            "BLR", "Bengaluru"
        )

        sourceList.add(sourceDetail1)
        sourceList.add(sourceDetail2)
        sourceList.add(sourceDetail3)
        sourceList.add(sourceDetail4)

        // Four hard-coded popular arrival entries; in each, travelLocationCode is the field
        // compared with the origin and destination below.
        val popularDestinationList = ArrayList<DestinationResponse>()

        val destinationDetail1 = DestinationResponse(
            false, true, "IN",
            "India", "Bengaluru",
            "Kempegowda International Airport Bengaluru",
            "BLR", "New Delhi",
            "Indira Gandhi International Airport", "DEL", ""
        )

        val destinationDetail2 = DestinationResponse(
            false, true, "IN",
            "India", "Bengaluru",
            "Kempegowda International Airport Bengaluru",
            "BLR", "Mumbai",
            "Chhatrapati Shivaji International Airport", "BOM", ""
        )

        val destinationDetail3 = DestinationResponse(
            false, true, "IN",
            "India", "Bengaluru",
            "Kempegowda International Airport Bengaluru",
            "BLR", "Kolkata",
            "Netaji Subhash Chandra Bose International Airport", "CCU", ""
        )
        val destinationDetail4 = DestinationResponse(
            false, true, "IN",
            "India", "New Delhi",
            "Indira Gandhi International Airport",
            "DEL", "Bengaluru",
            "Kempegowda International Airport Bengaluru", "BLR", ""
        )

        popularDestinationList.add(destinationDetail1)
        popularDestinationList.add(destinationDetail2)
        popularDestinationList.add(destinationDetail3)
        popularDestinationList.add(destinationDetail4)

        // Drops the first popular destination whose travelLocationCode equals the current origin's
        // stationCode. With no origin the right-hand side is null, so no entry with a code matches
        // and the list keeps all four.
        val oppositeFlight = popularDestinationList.find {
            it.travelLocationCode == searchFlightViewModel.getOrigin().value?.stationCode
        }
        if (oppositeFlight != null) {
            popularDestinationList.remove(oppositeFlight)
        }

        // With an origin set, that station is removed from the popular departures; for example,
        // origin DEL leaves three entries. Only when there is no origin is the chosen destination
        // removed from the popular destinations instead.
        if (searchFlightViewModel.getOrigin().value != null) {
            val removedResponse = sourceList.find {
                it.stationCode == (searchFlightViewModel.getOrigin().value?.stationCode ?: "")
            }
            if (removedResponse != null) {
                sourceList.remove(removedResponse)
            }
        } else {
            if (searchFlightViewModel.getDestination().value != null) {

                val removedSource = popularDestinationList.find {
                    it.travelLocationCode == (searchFlightViewModel.getDestination().value?.travelLocationCode ?: "")
                }
                if (removedSource != null) {
                    popularDestinationList.remove(removedSource)
                }
            }
        }

        //Updating adapter
        if (args.searchType == FROM_DESTINATION) {
            // The popular lists reuse the search click handlers, so a tap here goes through the
            // same same-station check and back-stack pop.
            val popularSourceAdapter = PopularSourceAdapter(sourceList,
                this@SearchFragment::stationItemClickListener)
            popularDestinationRecyclerView.layoutManager = LinearLayoutManager(popularDestinationRecyclerView.context)
            popularDestinationRecyclerView.adapter = popularSourceAdapter
        } else if (args.searchType == TO_DESTINATION) {
            val popularDestinationAdapter = PopularDestinationAdapter(popularDestinationList,
                this@SearchFragment::stationDestinationItemClickListener)
            popularDestinationRecyclerView.layoutManager = LinearLayoutManager(popularDestinationRecyclerView.context)
            popularDestinationRecyclerView.adapter = popularDestinationAdapter
        }

    }

    private fun createListeners() {
        flightSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // The clear button shows only when the trimmed text is non-empty, so "  " keeps it
            // invisible. The untrimmed text goes to the view model, and every change, including
            // clearing to empty, reruns the query and shows the results list.
            override fun afterTextChanged(editable: Editable?) {
                val searchItem = flightSearchText.getText().toString()
                if (searchItem.trim().length > 0) {
                    imgClear.visibility = View.VISIBLE
                } else {
                    imgClear.visibility = View.INVISIBLE
                }
                if (args.searchType == FROM_DESTINATION) {
                    searchViewModel.populateSourceList(editable.toString())
                } else if (args.searchType == TO_DESTINATION) {
                    searchViewModel.populateDestinationList(editable.toString())
                }
                airportRecyclerView.visibility = View.VISIBLE
            }
        })
        // Opens the feedback prompt through homeViewModel, passing the host activity.
        npsFeedbackButton.setOnClickListener {
            homeViewModel.showNpsFeedback(requireActivity())
        }
    }
}
