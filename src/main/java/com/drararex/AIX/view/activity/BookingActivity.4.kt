package com.drararex.AIX.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.utility.Utils

class BookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBookingBinding

    fun setupView() {

        // The booking tabs are hidden only when the cart was opened for viewing rather than
        // editing. The else branch does not restore tabLayout.container, so a container hidden
        // earlier stays hidden.
        if (bookingViewModel.shoppingCartClicked && !bookingViewModel.shoppingCartEdit) {
            binding.paxInfoNavigation.visibility = View.GONE
            binding.guestTab.visibility = View.GONE
            binding.seatTab.visibility = View.GONE
            binding.addOnsTab.visibility = View.GONE
            binding.tabLayout.container.visibility = View.GONE
        } else {
            binding.paxInfoNavigation.visibility = View.VISIBLE
            binding.guestTab.visibility = View.VISIBLE
            binding.seatTab.visibility = View.VISIBLE
            binding.addOnsTab.visibility = View.VISIBLE
        }
        binding.guestToolBar.imgToolbarMenu.visibility = View.GONE

        highlightOnward()

        // totalStopsReturn is computed here but is not read anywhere in this method.
        val totalStopsReturn =
            (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.stops

        var totalsegementsOnward: Int = 0
        // The selected flight from search takes priority; the add-ons journey is used only when no
        // flight was picked and onwardSelectedJourney is set, and otherwise the count stays 0.
        if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            totalsegementsOnward =
                (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.size
                    ?: 0
        } else {
            if (addOnsViewModel.onwardSelectedJourney) {
                totalsegementsOnward = addOnsViewModel.selectedOnwardJourney.segments.size
            }
        }
        // With no return flight and no return journey this is 0, so the switch below sees -1 and
        // falls to the else branch, which hides every return stop marker and logs a count of 0.
        val totalsegementsReturn =
            if (searchFlightViewModel.returnSelectedFlight.value != null) {
                (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.size
                    ?: 0
            } else {
                addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0
            }

        // The number of stops is one less than the number of segments
        when (totalsegementsReturn.minus(1)) {
            0 -> {
                updateReturnNoStop()
            }

            // Stop names are read only from returnSelectedFlight; when the count came from
            // selectedReturnJourney instead, the flight value is null and each label is set to
            // null.
            1 -> {
                updateReturnFirstStop()
                binding.tabLayout.txtReturnTripOne.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
            }

            2 -> {
                updateReturnSecondStop()

                binding.tabLayout.txtReturnTripTwo.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtReturnTripThree.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
            }

            // For three stops the first two stops go to txtReturnTripTwo then txtReturnTripOne,
            // which is the reverse of the onward order in the two-stop case; the labels appear to
            // be laid out in that order.
            3 -> {
                updateReturnThirdStop()
                binding.tabLayout.txtReturnTripTwo.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtReturnTripOne.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
                binding.tabLayout.txtReturnTripThree.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        2
                    )?.designator?.destination
            }

            else -> {
                updateReturnNoStop()
                Utils.write("More than 3 stops, stops =${totalsegementsReturn}")
            }
        }

        // Segment counts of 0, or of more than 4, land in else: the stop markers are hidden and
        // the raw segment count is logged, even though the message calls it stops.
        when (totalsegementsOnward.minus(1)) {
            0 -> {
                updateOneWayNoStop()
            }

            1 -> {
                updateOneWayFirstStop()
                binding.tabLayout.txtOne.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
            }

            2 -> {
                updateOneWaySecondStop()

                binding.tabLayout.txtTwo.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtThree.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
            }

            3 -> {
                updateOneWayThirdStop()
                binding.tabLayout.txtTwo.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtOne.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
                binding.tabLayout.txtThree.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        2
                    )?.designator?.destination
            }

            else -> {
                updateOneWayNoStop()
                Utils.write("More than 3 stops, stops =${totalsegementsOnward}")
            }
        }

        // Quote data is fetched only when no breakups are held yet, so an existing quote is not
        // requested again each time the view is set up.
        val availableQuoteData = (bookingViewModel.quoteData.value)?.data?.breakups
        if (availableQuoteData == null) {
            quoteData()
        }

    }

    /**
     * This uses INVISIBLE rather than GONE, so the hidden stop markers still take up their space
     * and the tab layout keeps its width.
     */
    private fun updateOneWayNoStop() {
        binding.tabLayout.imgDot1.visibility = View.INVISIBLE
        binding.tabLayout.txtOne.visibility = View.INVISIBLE
        binding.tabLayout.imgDot2.visibility = View.INVISIBLE
        binding.tabLayout.txtTwo.visibility = View.INVISIBLE
        binding.tabLayout.imgDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtThree.visibility = View.INVISIBLE
    }

}
