/*
 * Backs a check-in screen where passengers are picked for boarding passes: it formats flight times
 * and dates, looks up station and airport names, sets how many stop rows show, and highlights the
 * onward or return direction. Boarding-pass downloads pass a storage-permission check, then build
 * a request from the clicked passenger, the journey's segment keys and the PNR's anonymous token,
 * and hand it to checkInViewModel.downloadBoardingPass. Check-in requirements are requested only
 * when the journey picked by the search state is not marked closed. The direction flags sit in the
 * companion object, so every instance shares them.
 */
package com.drararex.AIX.view.fragment

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.DownloadBoardingPassRequest
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.CheckInRequirementsRequest
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * The adapter reports row events through OnItemClickListener, and onBPDownloadClick and
 * onRestrictedUserCheckBoxclick are the entry points for those events.
 */
class SelectPassengersFragment : Fragment(),
    CheckInPassDetailAdapter.OnItemClickListener {

    companion object {

        /**
         * highlightOnward sets this to true, and nothing in this class sets it back to false;
         * being in the companion object, it outlives any single fragment instance.
         */
        private var flagOneWay: Boolean = false
        /**
         * highlightReturn sets this to true, and nothing in this class sets it back to false; like
         * flagOneWay, it is shared across instances.
         */
        private var flagReturn: Boolean = false

        fun newInstance() = SelectPassengersFragment()

    }


    private val inputDateTimeFormatterHold: SimpleDateFormat

    /**
     * Gets one passenger key per download click that passes the permission check, so repeats pile
     * up; the request built in onBPDownloadClick does not read this list.
     */
    private val passengerkeystoDownloadBP: MutableList<String>
    /**
     * Gets every segment key of the clicked journey on each such click, so tapping two passengers
     * on one journey adds each segment key twice.
     */
    private val segmentKeystoDownloadBP: MutableList<String>
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * getCheckInRequirement relies on not happening.
     */
    private lateinit var checkInService: CheckInService

    /**
     * Passed to requestPermissions so the permission result can be matched to the storage request.
     */
    private val WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE: Int

    private val inputDateTimeFormatter: SimpleDateFormat
    private val outputTimeFormatter: SimpleDateFormat
    private val outputDateFormatter: SimpleDateFormat
    private val outputDateFormatterHold: SimpleDateFormat
    private val outputTimeFormatterHold: SimpleDateFormat

    /**
     * SimpleDateFormat.parse throws ParseException when the text does not match the input pattern,
     * and formatDate fails the same way.
     */
    private fun formatTime(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date)
    }

    private fun formatDate(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }

    /**
     * Formats and reparses with the hold time formatter, which keeps only the fields its pattern
     * carries, then shifts the result by a fixed offset.
     */
    private fun formatTimeHold(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        val intermediateFormattedDate = outputTimeFormatterHold.format(date)
        val utcDate = outputTimeFormatterHold.parse(intermediateFormattedDate)

        val calendar = Calendar.getInstance()
        utcDate?.let { calendar.time = it }
        // The two adds move the clock 5 h 30 min forward, so a reparsed 09:45 becomes 15:15 before
        // Utils.formatTime12 renders it.
        calendar.add(Calendar.HOUR, 5)
        calendar.add(Calendar.MINUTE, 30)
        val newDate = calendar.time
        return Utils.formatTime12(newDate)
    }

    private fun formatDateHold(timeString: String): String {
        // The time zone is set on the shared formatter, so it stays GMT for any later use of
        // inputDateTimeFormatterHold as well.
        inputDateTimeFormatterHold.timeZone = TimeZone.getTimeZone("GMT")

        val date = inputDateTimeFormatterHold.parse(timeString)
        return outputDateFormatterHold.format(date)
    }

    /**
     * This is a linear search, and it returns the name of the first station whose code matches
     * exactly, or null when none does.
     */
    private fun findStationName(stationCode: String): String? {
        val response = stationRepository.sourceStationList.find { it.stationCode == stationCode }
        return response?.stationName
    }

    /**
     * This is the same lookup as findStationName, but it returns the airport name.
     */
    private fun findAirportName(stationCode: String): String? {
        val response = stationRepository.sourceStationList.find { it.stationCode == stationCode }
        return response?.airportName
    }

    /**
     * Each of these four helpers sets all three stop rows, so one call alone fixes the shown stop
     * count at 0, 1, 2 or 3.
     */
    private fun updateNoStop(){
        binding.apply {
            firstStopLayout.visibility = View.GONE
            secondStopLayout.visibility = View.GONE
            thirdStopLayout.visibility = View.GONE
        }
    }

    private fun updateFirstStop(){
        binding.apply {
            firstStopLayout.visibility = View.VISIBLE
            secondStopLayout.visibility = View.GONE
            thirdStopLayout.visibility = View.GONE
        }
    }

    private fun updateSecondStop(){
        binding.apply {
            firstStopLayout.visibility = View.VISIBLE
            secondStopLayout.visibility = View.VISIBLE
            thirdStopLayout.visibility = View.GONE
        }
    }
    private fun updateThirdStop(){
        binding.apply {
            firstStopLayout.visibility = View.VISIBLE
            secondStopLayout.visibility = View.VISIBLE
            thirdStopLayout.visibility = View.VISIBLE
        }
    }

    /**
     * This paints the onward block orange with white text and icon and greys the return block;
     * highlightReturn does the mirror image.
     */
    private fun highlightOnward() {
        flagOneWay = true
        binding.apply {
            oneWayLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.light_orange_FF6423)
            )
            returnTripLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textOneWayFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textOneWayTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textReturnTripTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey_6D6E71)
            )
            textReturnTripFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            DrawableCompat.setTint(
                imgOneWay.drawable,
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            DrawableCompat.setTint(
                imgReturnTrip.drawable,
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )

        }
    }

    private fun highlightReturn() {
        // Only this flag is set here; flagOneWay keeps whatever value it had before.
        flagReturn = true
        binding.apply {
            oneWayLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            returnTripLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.light_orange_FF6423)
            )
            textOneWayFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            textOneWayTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            textReturnTripTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textReturnTripFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            DrawableCompat.setTint(
                imgOneWay.drawable,
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            DrawableCompat.setTint(
                imgReturnTrip.drawable,
                ContextCompat.getColor(requireContext(), R.color.white)
            )

        }
    }

    override fun onBPDownloadClick(passenger: PassengerDetails, journey: Journey) {
        // Without the write permission, the method asks for it and drops the click, so the user
        // must tap again once it is granted.
        if (ActivityCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(WRITE_EXTERNAL_STORAGE),
                WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
            )
            return
        }

        // These key lists are filled before the loading check below, so a click rejected with
        // "Please wait!" still adds its keys.
        for (i in journey.segments) {
            // get all flight segment keys
            segmentKeystoDownloadBP.add(i.segmentKey)
        }
        passengerkeystoDownloadBP.add(passenger.passengerKey)
        // The request covers only this passenger and every segment of this journey; false and an
        // empty string are passed in as they appear in the code.
        val downloadBoardingPassRequest = DownloadBoardingPassRequest(
            listOf(passenger.passengerKey),
            journey.segments.map { it.segmentKey },
            false,
            ""
        )
        // This is null when the PNR data or its anonymous token is absent, and then no download is
        // sent.
        val requestObj = checkInViewModel.withPnrData.value?.data?.anonymousToken?.let {
            DownloadBoardingPassRequestWrapper(
                downloadBoardingPassRequest,
                it, journey.journeyKey
            )
        }
        // This stops a second download while one is in progress; peekContent reads the status
        // without consuming the event.
        if (checkInViewModel.boardingPass.value?.peekContent()?.status == Status.LOADING) {
            Utils.showSnackbar(requireActivity(), "Please wait!")
            return
        }
        // A 401 shows the session-timeout dialog but does not return, so the download request
        // below is still sent.
        if (checkInViewModel.boardingPass.value?.peekContent()?.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
        }
        requestObj?.let { downloadBoardingPassRequest ->
            checkInViewModel.downloadBoardingPass(downloadBoardingPassRequest)
        }
    }


    override fun onRestrictedUserCheckBoxclick() {
        this.activity?.let {
            // Only a positive label is given, and the dialog is shown only while the fragment is
            // attached to an activity.
            AlertDialogUtil.alert(
                "", getString(R.string.restriction_msg),
                getString(R.string.ok_text), "", it,
                { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            // This unchecks the flight-details box so the restricted selection
                            // does not stay ticked.
                            binding.checkFlightDetails.isChecked = false

                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                        }
                    }
                }, false)
        }
    }

    private fun getCheckInRequirement() {
        // Onward trips look at the first journey, return trips at the second
        val isCheckInClosed = if (checkInViewModel.searchState.value == CalendarSelectionState.ONWARD) {
            // With the ONWARD state, the first journey decides whether check-in is closed. The
            // else branch reads index 1, and there a PNR with a single journey yields null rather
            // than throwing. A null journey list gives false, so the request still goes out.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.checkInWindow == "Close"
        } else {
            // The match with "Close" is exact, so any other value, or a null, counts as open.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.getOrNull(1)?.checkInWindow == "Close"
        }
        if (!isCheckInClosed) {
            // The token comes from checkInService's view model and the key from its
            // selectedJourney, not from the journey indexed above; a missing token skips the call.
            val request = checkInService.checkInViewModel.withPnrData.value?.data?.anonymousToken?.let {
                CheckInRequirementsRequest(it, checkInService.selectedJourney.journeyKey)
            }
            if (request != null) {
                checkInViewModel.getCheckInRequirements(request)
            }
        }
    }
}
