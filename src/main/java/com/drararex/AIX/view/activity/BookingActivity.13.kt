/*
 * Wires the booking and flight-search view models to the booking screen by observing their live
 * data and updating views and fields on each emission. A successful passenger-key result is
 * stored, used to create passengers, and then triggers a wheelchair SSR availability request with
 * the booking view model's navToken. Origin and destination codes fill both the one-way and
 * return-trip labels. The search state keeps the booking view model and the seat adapter on the
 * same leg. A one-way journey forces the onward state and hides the return section, and
 * subscription results move the alerts layout to its end screen.
 */
package com.drararex.AIX.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.entity.TripSellResponseItem
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SeatDetailsAdapter
import com.drararex.AIX.view.adapters.smartAlerts.DepartAlertsTabAdapter

class BookingActivity : AppCompatActivity() {
    private var seatDetailsAdapter: SeatDetailsAdapter? = null
    /**
     * Replaced on every successful passenger-key emission, so it only holds the latest result.
     */
    private var pasKeyList: List<TripSellResponseItem>? = null
    private var adapter: DepartAlertsTabAdapter? = null
    /**
     * Stays null until the first journey-type emission and is set after the return layout's
     * visibility is handled.
     */
    private var journeyType: JourneyType? = null
    /**
     * Updated only when a non-empty code arrives, so an empty emission leaves the previous station
     * in place.
     */
    private var originStation: String? = null
    private var destStation: String? = null

    // Sets up the observers that watch the view models' live data and update the screen for each result.
    private fun setupViewModel() {
        bookingViewModel.availPassengerKeys.observe(this) {
            when (it!!.status) {
                Status.LOADING -> {
                    // The loader is shown only while the login view model holds no auth token
                    // value.
                    if (loginSignupViewModel.getAuthToken().value == null) {
                        binding.pasLoader.root.visibility = View.VISIBLE
                    }
                }
                Status.SUCCESS -> {
                    binding.pasLoader.root.visibility = View.GONE
                    // Stored before createPassengers is called, so the list is in place when that
                    // runs.
                    pasKeyList = it.data!!.toMutableList()
                    createPassengers()
                    Utils.write("Passenger Keys ${it.data}")
                    // The wheelchair request is chained here, so it is sent only after passenger
                    // keys succeed and passengers are created.
                    bookingViewModel.postWheelchairSsrKey(
                        WheelChairSSRSAvailRequestWrapper(
                            bookingViewModel.navToken!!
                        )
                    )
                }
                Status.ERROR -> {
                    Utils.showSnackbar(this, "Request failed")
                    binding.pasLoader.root.visibility = View.GONE
                    // A 401 opens the session timeout dialog after the snackbar; any other error
                    // code only shows the snackbar.
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(this)
                    }
                }
                // Same 401 handling as ERROR, but without the snackbar.
                Status.CODE -> {
                    binding.pasLoader.root.visibility = View.GONE
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(this)
                    }
                }
            }
        }
        searchFlightViewModel.origin.observe(this) {
            if (!it.stationCode.isNullOrEmpty()) {
                // The origin code appears as the one-way "from" and the return-trip "to", because
                // the return leg runs back toward the origin.
                binding.tabLayout.textOneWayFrom.text = (it.stationCode ?: "")
                binding.tabLayout.textReturnTripTo.text = (it.stationCode ?: "")
                originStation = (it.stationCode ?: "")
            }
        }

        searchFlightViewModel.destination.observe(this) {
            if (!it.travelLocationCode.isNullOrEmpty()) {
                binding.tabLayout.textOneWayTo.text = (it.travelLocationCode ?: "")
                binding.tabLayout.textReturnTripFrom.text = (it.travelLocationCode ?: "")
                destStation = (it.travelLocationCode ?: "")
            }
        }

        // Any state other than ONWARD, null included, is handled as RETURN.
        searchFlightViewModel.searchState.observe(this) { state ->
            when (state) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    bookingViewModel.setSearchState(CalendarSelectionState.ONWARD)
                    seatDetailsAdapter?.updateState(CalendarSelectionState.ONWARD)
                }
                else -> {
                    highlightReturn()
                    bookingViewModel.setSearchState(CalendarSelectionState.RETURN)
                    seatDetailsAdapter?.updateState(CalendarSelectionState.RETURN)
                }
            }
        }

        searchFlightViewModel.journeyType.observe(this) {
            when (it) {
                JourneyType.ONE_WAY -> {
                    // Forcing ONWARD here makes the searchState observer above run again, which
                    // highlights the onward tab and syncs the adapter.
                    searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
                    binding.tabLayout.guestReturnTripLayout.visibility = View.GONE
                }
                else -> {
                    binding.tabLayout.guestReturnTripLayout.visibility = View.VISIBLE
                }
            }
            journeyType = it
        }

        searchFlightViewModel.createSubscriptionResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    Utils.showLoader(this)
                }
                Status.SUCCESS -> {
                    Utils.hideLoader(this)
                    // After a successful subscription, the alerts layout hides its start and
                    // middle screens, shows the end screen with this text, and hides the subscribe
                    // button.
                    binding.notiflyLayout.txtDeparting.text =
                        searchFlightViewModel.getReturnFinalValue()
                    binding.notiflyLayout.screenStart.visibility = View.GONE
                    binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
                    binding.notiflyLayout.screenMid.visibility = View.GONE
                    binding.notiflyLayout.screenMid1.visibility = View.GONE
                    binding.notiflyLayout.screenEnd.visibility = View.VISIBLE
                    binding.notiflyButton.visibility = View.GONE
                }
                Status.ERROR -> {
                    Utils.hideLoader(this)
                    // The -1 argument is passed straight to Utils.showSnackbar.
                    Utils.showSnackbar(this, "Error!", -1)
                }
                else -> {
                }
            }
        }
    }

}
