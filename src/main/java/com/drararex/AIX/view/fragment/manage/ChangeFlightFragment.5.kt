package com.drararex.AIX.view.fragment.manage

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentFlightSearchBinding
import com.drararex.AIX.model.entity.FlightSearchResult
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeFlightFragment : Fragment() {

    var fareType: Array<String>? = null
     lateinit var flightSearchResult: FlightSearchResult

    private fun setFareBackgroundColors(binding: FragmentFlightSearchBinding) {

        val container = binding.faresLabel
        var visibleChildIndex = 0
        for (i in 0 until container.childCount) {
            val child = binding.faresLabel.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                val child = binding.faresLabel.getChildAt(i)
                // Stripes count only visible rows, so hidden rows don't break the alternation. For
                // example, if children 0, 2 and 3 are visible, they get flightSearchbackground,
                // white and flightSearchbackground.
                val backgroundColor = if (visibleChildIndex % 2 == 0) {
                    R.color.flightSearchbackground
                } else {
                    R.color.white
                }
                child.setBackgroundResource(backgroundColor)
                visibleChildIndex++
            }
        }
    }

    suspend fun updateFares() {
        // Fares are set on the main thread because updateFares can be called from a background
        // dispatcher, such as the Default dispatcher used by prepareFlightSearchData.
        val updateOnwardFare: suspend (Double) -> Unit = { fare ->
            withContext(Dispatchers.Main) {
                searchFlightViewModel.onwardFare.value = fare
            }
        }
        val updateReturnFare: suspend (Double) -> Unit = { fare ->
            withContext(Dispatchers.Main) {
                searchFlightViewModel.returnFare.value = fare
            }
        }

        for (i in flightSearchResult.onwardFlights.indices) {
            if (flightSearchResult.onwardFlights[i].journey.journeyKey == searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey) {
                when (searchFlightViewModel.onwardSelectedFlight.value?.fareType) {
                    // A missing fare detail sets the fare to 0.0 rather than leaving the old
                    // value. A fare type outside these three leaves the fare unchanged.
                    FareType.ECONOMY -> updateOnwardFare(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareEconomy?: 0.0)

                    FareType.PREMIUM -> updateOnwardFare(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.farePremium?: 0.0)

                    FareType.VISTA_VIP -> updateOnwardFare(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareVistaVip?: 0.0)

                    else -> {}
                }
                // Only the first onward flight with the selected journey key is priced. The return
                // loop below still runs afterwards.
                break
            }
        }

        for (i in flightSearchResult.returnFlights.indices) {
            if (flightSearchResult.returnFlights[i].journey.journeyKey == searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.journeyKey) {
                    // A null return fare type returns from the whole function at once, so the
                    // return fare keeps its previous value.
                    when (searchFlightViewModel.returnSelectedFlight.value?.fareType?: return) {
                        FareType.ECONOMY -> updateReturnFare(searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareEconomy?: 0.0)

                        FareType.PREMIUM -> updateReturnFare(searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.farePremium?: 0.0)

                        FareType.VISTA_VIP -> updateReturnFare(searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareVistaVip?: 0.0)


                        else -> {}
                    }
                // Stops at the first matching return flight. This is the last step, so it ends
                // updateFares.
                return
            }
        }
    }

    private fun setTabsToUI() {
        // Tabs are built only while fewer than two exist, so calling this again after setup adds
        // nothing.
        if (binding.tripsTab.tabCount < 2) {
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("One Way"), false)
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("Round Trip"), false)

            for (i in 0 until binding.tripsTab.tabCount) {
                val tab = binding.tripsTab.getTabAt(i)!!
                val inflater = LayoutInflater.from(requireActivity())
                val customView = inflater.inflate(
                    R.layout.tab_layout_white_bg,
                    binding.tripsTab,
                    false
                ) as ConstraintLayout
                val tabTitle = customView.findViewById<View>(R.id.tab_title) as TextView
                val viewLine = customView.findViewById<View>(R.id.viewLine) as View
                tabTitle.text = tab.text
                // The titles and the tab strip are disabled, so the tabs only show the journey
                // type and can't switch it here.
                tabTitle.isEnabled = false
                if (i == 0) {
                    // The first tab has no divider line.
                    viewLine.visibility = View.GONE
                }
                tab.customView = customView
            }

            binding.tripsTab.isEnabled = false

            // A null journey type leaves no tab selected.
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> binding.tripsTab.selectTab(binding.tripsTab.getTabAt(0))
                JourneyType.ROUND_TRIP -> binding.tripsTab.selectTab(binding.tripsTab.getTabAt(1))
                else -> {}
            }
        }
    }

    /**
     * This mirrors highlightReturn. Any colour or icon changed here needs the opposite change
     * there.
     */
    fun highlightOnward() {
        binding.oneWayLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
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
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnTripFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey
            )
        )
        binding.imgOneWay.setImageResource(R.drawable.ic_flight_white)
        binding.imgReturnTrip.setImageResource(R.drawable.ic_aa_flight_grey)
        binding.imgFlight.setImageResource(R.drawable.ic_flight_onward)
    }

    private fun highlightReturn() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.returnTripLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnTripFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.imgReturnTrip.setImageResource(R.drawable.ic_flight_white)
        binding.imgOneWay.setImageResource(R.drawable.ic_aa_flight_grey)
        binding.imgFlight.setImageResource(R.drawable.ic_flight_return)
    }

    fun prepareFlightSearchData(apiData: SimpleAvailResponseEntity) {
        // updateFlightSearchData runs on Dispatchers.Default. Any UI state it changes must switch
        // back to Main, as updateFares does.
        MainScope().launch(Dispatchers.Default) {
            updateFlightSearchData(apiData)
        }
    }
}
