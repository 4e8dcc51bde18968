/*
 * Wires the booking screen's toolbar, trip tabs, seat and add-ons tabs, and the NotiFly fare-alert
 * panel to the shared view models. The NotiFly panel is a small wizard: the button opens the start
 * screen with a date label, and Change Dates, Next, Back and Back1 move between the start, mid and
 * mid1 screens by toggling their visibility. Dates are read from the search view model and turned
 * into label text by one shared formatter. Sign Up and Next1 end the flow by sending the entered
 * email onward, and Next and Next1 store the label text back into the search view model.
 */
package com.drararex.AIX.view.activity

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.smartAlerts.Address
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionRequest
import com.drararex.AIX.model.entity.smartAlerts.InboundDates
import com.drararex.AIX.model.entity.smartAlerts.OutboundDates
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat

/**
 * Holds the booking flow's view binding and registers every click handler in one pass through
 * setupListeners.
 */
class BookingActivity : AppCompatActivity() {

    /**
     * Stays null until another component assigns it, and it is invoked with true only when the
     * add-ons tab passes its passenger check.
     */
    var clickAddonsTabFlag: ((Boolean) -> Unit)? = null
    /**
     * Must be assigned before setupListeners runs, because every handler is registered through it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBookingBinding

    /**
     * Produces text such as "Mon, Jan 6" in the device's default locale, and every NotiFly date
     * label is built from it.
     */
    private val dateFormatter: SimpleDateFormat = SimpleDateFormat("EEE, MMM d")

    /**
     * Only registers handlers here; the work runs later, on each click.
     */
    private fun setupListeners() {
        // Both view models are told about the cart click before initiateCart runs, so each one
        // sees the flag during that call.
        binding.guestToolBar.imgToolbarCarts.setOnClickListener {
            searchFlightViewModel.setShoppingCartClicked(true)
            bookingViewModel.setShoppingCartClicked(true)
            initiateCart()
        }

        // Loads return-leg bundles and SSRs before the search state switches to RETURN.
        binding.tabLayout.guestReturnTripLayout.setOnClickListener {
            getBundleAvailabilityReturn()
            getSsrsAvailability()
            // Add-ons are reset to LOADING and marked unavailable only when a cart already exists,
            // so they reload for the new leg.
            if (bookingViewModel.initiateCart.value != null) {
                addOnsViewModel.availMergedAddOnsDataStatus.value = Status.LOADING
                addOnsViewModel.setAvailAddOns(false)
            }
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)
        }

        // Mirrors the return tab for the onward leg but leaves the add-ons state untouched.
        binding.tabLayout.guestOneWayLayout.setOnClickListener {
            getBundleAvailabilityOnward()
            getSsrsAvailability()
            searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }

        binding.seatTab.setOnClickListener {
            val detailedPassengers =
                bookingViewModel.getDetailedPassengers().value
            // Navigation needs a non-empty passenger list in which every passenger has a first
            // name. If any name is null or empty, the click does nothing.
            if (detailedPassengers!!.size > 0) {
                if (detailedPassengers.all { passengerDetails -> !passengerDetails.firstName.isNullOrEmpty() })
                    navigateToSeat()
            }
        }

        binding.guestTab.setOnClickListener {
            navigateToGuest()
        }

        binding.guestToolBar.imgToolbarLogo.setOnClickListener {
            backToHomeScreen()
        }

        // Applies the same passenger-name gate as the seat tab, then hands control to
        // clickAddonsTabFlag instead of navigating directly.
        binding.addOnsTab.setOnClickListener {
            val detailedPassengers =
                bookingViewModel.getDetailedPassengers().value
            if (detailedPassengers!!.size > 0) {

                if (detailedPassengers.all { passengerDetails -> !passengerDetails.firstName.isNullOrEmpty() })
                    clickAddonsTabFlag?.let { it1 -> it1(true) }
            }

        }
        // Opens the panel on its start screen, hides the other screens and the NotiFly button
        // itself, and then builds the date label.
        binding.notiflyButton.setOnClickListener {
            getToolBar("NotiFly")
            binding.notiflyLayout.root.visibility = View.VISIBLE
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE

            // The dateFormatter puts the weekday before a comma; the label takes the part after
            // the first comma, which is the date.
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    val dates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")
                    // For a start date of Mon, Jan 6, this gives "Departing Jan 6".
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + dates[1].trim()
                }

                JourneyType.ROUND_TRIP -> {
                    val departDates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")
                    val returnDates =
                        dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                            .split(",")
                    // With a departure on Jan 6 and a return on Jan 13, the label reads "Departing
                    // Jan 6, Returning Jan 13".
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + departDates[1].trim() + ", Returning " + returnDates[1].trim()
                }

                else -> {

                }
            }

            // Block input on the booking fragment while the NotiFly panel is shown
            val guestFragment =
                this.supportFragmentManager?.findFragmentByTag("fragment_book")
            val view = guestFragment?.view
            // Disables the fragment tagged "fragment_book" so it cannot take input behind the
            // panel.
            this.enableDisableViewGroup(view as ViewGroup, false)
        }
        binding.notiflyLayout.buttonChangeDates.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            // The email must pass Utils.validateEmail and also not be blank before the flow moves
            // on.
            if (Utils.validateEmail(emailAddress.toString()) && !emailAddress.isNullOrBlank()) {
                Utils.hideSoftKeyboard(this)
                binding.notiflyLayout.screenStart.visibility = View.GONE
                binding.notiflyLayout.txtDeparting.visibility = View.GONE
                binding.notiflyLayout.screenMid.visibility = View.VISIBLE
                binding.notiflyLayout.screenEnd.visibility = View.GONE
                binding.notiflyLayout.screenMid1.visibility = View.GONE
                binding.notiflyButton.visibility = View.GONE
                // Resets the label to "-" after moving to the mid screen. buttonNext later stores
                // whatever text the label holds at that point.
                binding.notiflyLayout.txtDeparting.text = "-"
            } else {
                Utils.showSnackbar(this, "Please enter valid Email ID")
            }
        }
        binding.notiflyLayout.buttonSignUp.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            if (Utils.validateEmail(emailAddress.toString()) && !emailAddress.isNullOrBlank()) {
                // Builds the alert from the fixed values in AAIAppHelper plus the origin station
                // and destination codes. The outbound window is a "range" whose start and end are
                // both the selected start date, and the inbound leg is marked "one_way".
                searchFlightViewModel.createSubscriptions(
                    CreateSubscriptionRequest(
                        Address(AAIAppHelper.medium, emailAddress.toString()),
                        AAIAppHelper.cabin,
                        AAIAppHelper.cultureCode,
                        searchFlightViewModel.destination.value?.travelLocationCode!!,
                        InboundDates("one_way"),
                        searchFlightViewModel.origin.value?.stationCode!!,
                        OutboundDates(
                            Utils.formatRequestDate(
                                searchFlightViewModel.getStartDate().value!!
                            ),
                            Utils.formatRequestDate(
                                searchFlightViewModel.getStartDate().value!!
                            ), "range"
                        ),
                        AAIAppHelper.partnerId,
                        AAIAppHelper.triggerLabel,
                        AAIAppHelper.smartAlertsApiKey
                    )
                )
            } else {
                Utils.showSnackbar(this, "Please enter valid Email ID")
            }
        }
        binding.notiflyLayout.buttonOk.setOnClickListener {
            // Reuses the toolbar's left button handler instead of duplicating its logic.
            binding.guestToolBar.imgToolbarLeft.performClick()
        }

        // Returns to the start screen and rebuilds the date label, which undoes the "-" set by
        // Change Dates.
        binding.notiflyLayout.buttonBack.setOnClickListener {
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE

            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    val departDates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")

                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + departDates[1].trim()
                }

                JourneyType.ROUND_TRIP -> {
                    val departDates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")
                    val returnDates =
                        dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                            .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + departDates[1].trim() + ", Returning " + returnDates[1].trim()
                }

                else -> {

                }
            }
        }
        // Moves forward to mid1 after saving the current label text as the departure value.
        binding.notiflyLayout.buttonNext.setOnClickListener {
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
            searchFlightViewModel.setDepartureFinalValue(binding.notiflyLayout.txtDeparting.text.toString())
        }
        // Steps back from mid1 to the mid screen, with the start screen and label kept hidden.
        binding.notiflyLayout.buttonBack1.setOnClickListener {
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
        }
        // Passes the email to signUp without the validation that Sign Up applies, then saves the
        // label text as the return value.
        binding.notiflyLayout.buttonNext1.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            signUp(emailAddress.toString())
            searchFlightViewModel.setReturnFinalValue(binding.notiflyLayout.txtDeparting.text.toString())
        }
    }

}
