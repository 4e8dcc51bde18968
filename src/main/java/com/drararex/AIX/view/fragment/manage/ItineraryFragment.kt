/*
 * Shows a booked itinerary from the PNR lookup held in the activity-shared ManageViewModel, with
 * an onward tab and a return tab that switch one detail card between journey 0 and journey 1.
 * onCreateView builds the passenger list adapter, wires the two tab clicks to setSearchState,
 * starts observing searchState, fills the header with the PNR, the route labels and the total
 * fare, and draws the onward card once. After that, each searchState change re-highlights a tab,
 * tells the adapter which leg to show and redraws the card. The card shows or hides up to three
 * stop rows from the journey's stop count, turns ISO timestamps into hours and minutes, and
 * resolves station and airport names from the injected StationRepository. It enables the change
 * and add-on buttons only while journey 0's departure lies in the future, and the first fare's
 * product class is published through the companion's static productClass.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentItineraryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.manage.WithPnrResponseEntity
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.manage.ItineraryUserDetailsAdapter
import com.drararex.AIX.viewModel.ManageViewModel
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class ItineraryFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so any callback that can run after the view is destroyed must not reach it.
     */
    private var _binding: FragmentItineraryBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity through Koin, so withPnrData and searchState set by the lookup
     * screens are the same instances read here, and they outlive this fragment's view.
     */
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private lateinit var itineraryUserDetailsAdapter: ItineraryUserDetailsAdapter
    private var withPnrResponse: WithPnrResponseEntity? = null

    /**
     * Both formatters use the device's default locale and time zone. A timestamp is therefore
     * parsed and printed in the same zone, and its clock time comes out unchanged.
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputTimeFormatter = SimpleDateFormat("HH:mm")

    /**
     * Resolved lazily by Koin on first use. Every name lookup scans its sourceStationList from the
     * start.
     */
    private val stationRepository: StationRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentItineraryBinding.inflate(inflater, container, false)
        // Created in the ONWARD state to match the onward card drawn at the end of onCreateView.
        // The searchState observer switches it afterwards.
        itineraryUserDetailsAdapter = ItineraryUserDetailsAdapter(
            manageViewModel,
            CalendarSelectionState.ONWARD
        )
        binding.recyclerItineraryUserDetails.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itineraryUserDetailsAdapter
        }

        // Order matters here. The listeners and the observer need the binding and adapter created
        // above. The direct updateOnwardDetails call still draws a card when searchState holds no
        // value and the observer has nothing to deliver.
        setUpListeners()
        setUpViewModel()
        setUpView()
        updateOnwardDetails()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment object may stay alive on the back stack.
        // The next onCreateView inflates a fresh binding.
        _binding = null
    }

    private fun setUpView() {
        // Read once, so the header keeps the values present when the view was created and does not
        // follow later updates to withPnrData.
        val withPnrData = manageViewModel.withPnrData.value

        // Takes the product class of the first fare of the first segment of the first journey. A
        // null at any level yields null, but an empty list makes get(0) throw.
        productClass =
            withPnrData?.data?.data
                ?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass

        binding.txtPnr.text = withPnrData?.data?.data?.recordLocator
        binding.textOneWayFrom.text = withPnrData?.data?.data?.journeys?.get(0)?.designator?.origin
        binding.textOneWayTo.text =
            withPnrData?.data?.data?.journeys?.get(0)?.designator?.destination
        // The return tab labels use journey 1's origin and destination, and stay empty for a
        // single journey.
        binding.textReturnTripFrom.text =
            withPnrData?.data?.data?.journeys?.getOrNull(1)?.designator?.origin
        binding.textReturnTripTo.text =
            withPnrData?.data?.data?.journeys?.getOrNull(1)?.designator?.destination
        // totalAmount is shown without truncation. A missing breakdown leaves the text empty.
        binding.textTotalFare.text =
            withPnrData?.data?.data?.breakdown?.totalAmount?.let { Utils.formatPriceTwoDigitPostDecimal(it) } ?: ""
    }

    private fun setUpViewModel() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // never runs without a binding. LiveData also replays the current value when the view
        // starts, so a state already set, such as RETURN from an earlier visit, is drawn at once.
        manageViewModel.searchState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    itineraryUserDetailsAdapter.updateState(CalendarSelectionState.ONWARD)
                    updateOnwardDetails()
                }

                else -> {
                    highlightReturn()
                    itineraryUserDetailsAdapter.updateState(CalendarSelectionState.RETURN)
                    updateReturnDetails()
                }

            }
        })
    }

    private fun setUpListeners() {
        // The clicks only write the shared state. The observer does the highlighting and the
        // redraw, so every state change looks the same whichever path sets it.
        binding.returnTripLayout.setOnClickListener {
            manageViewModel.setSearchState(CalendarSelectionState.RETURN)
        }

        binding.oneWayLayout.setOnClickListener {
            manageViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }
    }

    /**
     * Fills the detail card for journey 0. The stop count picks how many stop rows show and which
     * segment feeds the stop row, at index stops − 1: with stops = 2, the first two rows show and
     * segment 1 is used. The block after the when then writes the journey's own origin,
     * destination and times.
     */
    private fun updateOnwardDetails() {
        val value = manageViewModel.withPnrData.value

        Utils.write("Response in Onward${value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.designator?.arrival}")

        // A count above 3 hides every stop row and shows a short snackbar instead of listing the
        // stops.
        when (value?.data?.data?.journeys?.get(0)?.stops) {
            0 -> {
                updateNoStop()
            }

            1 -> {
                updateFirstStop()

                binding.txtStationCodeStopOne.text =
                    value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.designator?.destination
                binding.txtDepartureTime.text = formatTime(
                    value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.designator?.arrival
                )
                binding.textDepartureAirportName.text =
                    findAirportName(value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.designator?.destination)
                binding.txtDepartureStationName.text =
                    findStationName(value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.designator?.destination)
            }

            2 -> {
                updateSecondStop()

                binding.txtStationCodeStopOne.text =
                    value?.data?.data?.journeys?.get(0)?.segments?.get(1)?.designator?.destination
                binding.txtDepartureTime.text = formatTime(
                    value?.data?.data?.journeys?.get(0)?.segments?.get(1)?.designator?.arrival
                )
                binding.textDepartureAirportName.text =
                    findAirportName(value?.data?.data?.journeys?.get(0)?.segments?.get(1)?.designator?.destination)
                binding.txtDepartureStationName.text =
                    findStationName(value?.data?.data?.journeys?.get(0)?.segments?.get(1)?.designator?.destination)
            }

            3 -> {
                updateThirdStop()

                binding.txtStationCodeStopOne.text =
                    value?.data?.data?.journeys?.get(0)?.segments?.get(2)?.designator?.destination
                binding.txtDepartureTime.text = formatTime(
                    value?.data?.data?.journeys?.get(0)?.segments?.get(2)?.designator?.arrival
                )
                binding.textDepartureAirportName.text =
                    findAirportName(value?.data?.data?.journeys?.get(0)?.segments?.get(2)?.designator?.destination)
                binding.txtDepartureStationName.text =
                    findStationName(value?.data?.data?.journeys?.get(0)?.segments?.get(2)?.designator?.destination)
            }

            else -> {
                updateNoStop()

                Utils.showSnackbar(requireActivity(), "More than 3 stops", Snackbar.LENGTH_SHORT)
            }
        }

        binding.txtFlightDetails.text = "Onward Flight Details"
        binding.txtDepartureStationCode.text =
            value?.data?.data?.journeys?.get(0)?.designator?.origin
        // The let skips formatTime when departure is null, so parse is never handed null here and
        // the field is simply emptied.
        binding.txtDepartureTime.text =
            value?.data?.data?.journeys?.get(0)?.designator?.departure?.let { formatTime(it) }

        // Names come from the station list by code. A code with no match yields null and an empty
        // field.
        binding.textDepartureAirportName.text =
            value?.data?.data?.journeys?.get(0)?.designator?.origin?.let { findAirportName(it) }
        binding.txtDepartureStationName.text = value?.data?.data?.journeys?.get(0)?.designator?.origin?.let {
            findStationName(it)
        }

        binding.txtArrivalStationCode.text =
            value?.data?.data?.journeys?.get(0)?.designator?.destination
        binding.txtArrivalTime.text =
            value?.data?.data?.journeys?.get(0)?.designator?.arrival?.let { formatTime(it) }

        binding.textArrivalAirportName.text =
            value?.data?.data?.journeys?.get(0)?.designator?.destination?.let { findAirportName(it) }
        binding.txtArrivalStationName.text = value?.data?.data?.journeys?.get(0)?.designator?.destination?.let {
            findStationName(it)
        }
        // Changes and add-ons are disabled once the onward flight has departed
        if (Utils.parseISODate(value?.data?.data?.journeys?.get(0)?.designator?.departure ?: "") < Calendar.getInstance().time) {
            binding.btnChange.isEnabled = false
            binding.btnAddOn.isEnabled = false
        } else {
            // Both branches set both buttons, so the enabled state is recomputed against the
            // current time on every redraw, including each tab switch.
            binding.btnChange.isEnabled = true
            binding.btnAddOn.isEnabled = true
        }
    }

    /**
     * Mirrors updateOnwardDetails for journey 1. The top-level reads use getOrNull(1), so a
     * one-journey booking leaves the card fields empty instead of throwing. The stop branches use
     * get(1), but they are reached only when journey 1 exists and has a stop count of 1 to 3.
     */
    private fun updateReturnDetails() {
        val value = manageViewModel.withPnrData.value

        Utils.write("Response in Return${value?.data?.data?.journeys?.getOrNull(1)?.designator?.origin}")

        when (value?.data?.data?.journeys?.getOrNull(1)?.stops) {
            0 -> {
                updateNoStop()
            }

            1 -> {
                updateFirstStop()

                binding.txtStationCodeStopOne.text =
                    value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.designator?.destination
                binding.txtDepartureTime.text = formatTime(
                    value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.designator?.arrival
                )
                binding.textDepartureAirportName.text =
                    findAirportName(value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.designator?.destination)
                binding.txtDepartureStationName.text =
                    findStationName(value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.designator?.destination)
            }

            2 -> {
                updateSecondStop()

                binding.txtStationCodeStopOne.text =
                    value?.data?.data?.journeys?.get(1)?.segments?.get(1)?.designator?.destination
                binding.txtDepartureTime.text = formatTime(
                    value?.data?.data?.journeys?.get(1)?.segments?.get(1)?.designator?.arrival
                )
                binding.textDepartureAirportName.text =
                    findAirportName(value?.data?.data?.journeys?.get(1)?.segments?.get(1)?.designator?.destination)
                binding.txtDepartureStationName.text =
                    findStationName(value?.data?.data?.journeys?.get(1)?.segments?.get(1)?.designator?.destination)
            }

            3 -> {
                updateThirdStop()

                binding.txtStationCodeStopOne.text =
                    value?.data?.data?.journeys?.get(1)?.segments?.get(2)?.designator?.destination
                binding.txtDepartureTime.text = formatTime(
                    value?.data?.data?.journeys?.get(1)?.segments?.get(2)?.designator?.arrival
                )
                binding.textDepartureAirportName.text =
                    findAirportName(value?.data?.data?.journeys?.get(1)?.segments?.get(2)?.designator?.destination)
                binding.txtDepartureStationName.text =
                    findStationName(value?.data?.data?.journeys?.get(1)?.segments?.get(2)?.designator?.destination)
            }

            else -> {
                updateNoStop()

                Utils.showSnackbar(requireActivity(), "More than 3 stops", Snackbar.LENGTH_SHORT)
            }
        }

        binding.txtFlightDetails.text = "Return Flight Details"
        binding.txtDepartureStationCode.text =
            value?.data?.data?.journeys?.getOrNull(1)?.designator?.origin
        binding.txtDepartureTime.text =
            value?.data?.data?.journeys?.getOrNull(1)?.designator?.departure?.let { formatTime(it) }

        binding.textDepartureAirportName.text =
            value?.data?.data?.journeys?.getOrNull(1)?.designator?.origin?.let { findAirportName(it) }
        binding.txtDepartureStationName.text = value?.data?.data?.journeys?.getOrNull(1)?.designator?.origin?.let {
            findStationName(it)
        }

        binding.txtArrivalStationCode.text =
            value?.data?.data?.journeys?.getOrNull(1)?.designator?.destination
        binding.txtArrivalTime.text =
            value?.data?.data?.journeys?.getOrNull(1)?.designator?.arrival?.let { formatTime(it) }

        binding.textArrivalAirportName.text =
            value?.data?.data?.journeys?.getOrNull(1)?.designator?.destination?.let { findAirportName(it) }

        binding.txtArrivalStationName.text = value?.data?.data?.journeys?.getOrNull(1)?.designator?.destination?.let {
            findStationName(it)
        }
        if (Utils.parseISODate(value?.data?.data?.journeys?.get(0)?.designator?.departure ?: "") < Calendar.getInstance().time) {
            binding.btnChange.isEnabled = false
            binding.btnAddOn.isEnabled = false
        } else {
            binding.btnChange.isEnabled = true
            binding.btnAddOn.isEnabled = true
        }
    }

    /**
     * Parses the full date-time pattern and re-emits only hours and minutes, so a time part of
     * T21:05:00 becomes 21:05. A null string, or one that does not match the pattern, makes parse
     * throw.
     */
    private fun formatTime(timeString: String?): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date)

    }

    /**
     * Returns the name of the first station whose code equals the given one, or null when none
     * does.
     */
    private fun findStationName(stationCode: String?): String? {
        val stationData = stationRepository.sourceStationList
        val station = stationData.find { it.stationCode == stationCode }
        return station?.stationName
    }

    /**
     * Runs the same scan as findStationName but returns the airport name instead.
     */
    private fun findAirportName(stationCode: String?): String? {
        val stationData = stationRepository.sourceStationList
        val station = stationData.find { it.stationCode == stationCode }
        return station?.airportName
    }

    /**
     * Each of these four helpers sets all three stop rows. Rows left visible by the previous leg
     * are therefore hidden when the new count is lower, for example when switching from a two-stop
     * onward leg to a nonstop return.
     */
    private fun updateNoStop() {
        binding.firstStopLayout.visibility = View.GONE
        binding.secondStopLayout.visibility = View.GONE
        binding.thirdStopLayout.visibility = View.GONE
    }

    private fun updateFirstStop() {
        binding.firstStopLayout.visibility = View.VISIBLE
        binding.secondStopLayout.visibility = View.GONE
        binding.thirdStopLayout.visibility = View.GONE
    }

    private fun updateSecondStop() {
        binding.firstStopLayout.visibility = View.VISIBLE
        binding.secondStopLayout.visibility = View.VISIBLE
        binding.thirdStopLayout.visibility = View.GONE
    }

    private fun updateThirdStop() {
        binding.firstStopLayout.visibility = View.VISIBLE
        binding.secondStopLayout.visibility = View.VISIBLE
        binding.thirdStopLayout.visibility = View.VISIBLE
    }

    /**
     * highlightOnward and highlightReturn are exact opposites. The chosen tab gets a dark gray
     * background with white text and icon tint, and the other tab gets a white background with
     * dark gray text and tint.
     */
    private fun highlightOnward() {
        binding.oneWayLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkGray
            )
        )
        binding.returnTripLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnTripTo.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkGray
            )
        )
        binding.textReturnTripFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkGray
            )
        )

        // The tint goes on the drawable the image view holds now. A drawable set on it later would
        // not carry this tint.
        DrawableCompat.setTint(
            binding.imgOneWay.drawable,
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        DrawableCompat.setTint(
            binding.imgReturnTrip.drawable,
            ContextCompat.getColor(requireContext(), R.color.darkGray)
        )
    }

    private fun highlightReturn() {
        binding.oneWayLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.returnTripLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkGray
            )
        )

        binding.textOneWayFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkGray
            )
        )
        binding.textOneWayTo.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.darkGray
            )
        )
        binding.textReturnTripTo.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.textReturnTripFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        DrawableCompat.setTint(
            binding.imgOneWay.drawable,
            ContextCompat.getColor(requireContext(), R.color.darkGray)
        )
        DrawableCompat.setTint(
            binding.imgReturnTrip.drawable,
            ContextCompat.getColor(requireContext(), R.color.white)
        )
    }

    companion object {
        /**
         * Static and process-wide. It is set by setUpView and kept after this fragment is
         * destroyed, until the next itinerary view overwrites it.
         */
        @JvmStatic
        var productClass: String? = null

        /**
         * Stores the two strings under the same keys that onCreate reads back into param1 and
         * param2.
         */
        fun newInstance(param1: String, param2: String) =
            ItineraryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
