package com.drararex.AIX.view.fragment.manage

import android.content.DialogInterface
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.DownloadBoardingPassRequest
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class SelectCancelJourneyFragment : Fragment(),
    CheckInPassDetailAdapter.OnItemClickListener{
    private val passengerkeystoDownloadBP: MutableList<String> = ArrayList()
    private val segmentKeystoDownloadBP: MutableList<String> = ArrayList()
    /**
     * SimpleDateFormat is not thread-safe; these instances must only be used on the main thread.
     */
    private val inputDateTimeFormatter = SimpleDateFormat(INPUT_DATE_TIME_FORMAT, Locale.getDefault())
    private val outputTimeFormatter = SimpleDateFormat(OUTPUT_TIME_FROMAT, Locale.getDefault())
    /**
     * The date output is fixed to Locale.US while time output follows the device locale, so month
     * names stay in English.
     */
    private val outputDateFormatter = SimpleDateFormat(OUTPUT_DATE_FROMAT, Locale.US)


    private fun getNavFlow()
    {
        // Any flow other than cancel or change flight leaves the user on this screen.
        when(manageViewModel.navFlow.value) {
            NavigationPath.CANCEL_BOOKING -> findNavController().navigate(R.id.action_selectCancelJourneyFragment_to_cancelBookingFragment)
            NavigationPath.CHANGE_FLIGHT -> findNavController().navigate(R.id.action_selectCancelJourneyFragment_to_changeFlightFragment)
            else -> {
            }
        }
    }

    private fun formatTime(timeString: String): String {
        // parse throws ParseException when the string does not match INPUT_DATE_TIME_FORMAT;
        // callers must pass strings in that exact form.
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date)
    }

    private fun formatDate(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }

    /**
     * Returns null when the code is not in sourceStationList; the first match wins if codes
     * repeat.
     */
    private fun findStationName(stationCode: String): String? {
        val data = stationRepository.sourceStationList.firstOrNull{it.stationCode == stationCode}
        return data?.stationName
    }
    private fun findAirportName(stationCode: String): String? {
        val data = stationRepository.sourceStationList.firstOrNull{it.stationCode == stationCode}
        return data?.airportName
    }

    /**
     * Each stop helper sets all three layouts so the shown count is exact regardless of the
     * previous state.
     */
    private fun updateNoStop() {
        (binding.firstStopLayout).visibility = GONE
        (binding.secondStopLayout).visibility = GONE
        (binding.thirdStopLayout).visibility = GONE
    }
    private fun updateFirstStop() {
        (binding.firstStopLayout).visibility = VISIBLE
        (binding.secondStopLayout).visibility = GONE
        (binding.thirdStopLayout).visibility = GONE
    }
    private fun updateSecondStop() {
        (binding.firstStopLayout).visibility = VISIBLE
        (binding.secondStopLayout).visibility = VISIBLE
        (binding.thirdStopLayout).visibility = GONE
    }
    private fun updateThirdStop() {
        (binding.firstStopLayout).visibility = VISIBLE
        (binding.secondStopLayout).visibility = VISIBLE
        (binding.thirdStopLayout).visibility = VISIBLE
    }

    /**
     * Onward and return highlights are mirror images; keep both in step when changing colours.
     */
    private fun highlightOnward() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
        binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        // setTint changes the drawable itself, which may be shared with other views using the same
        // resource.
        DrawableCompat.setTint(
            binding.imgOneWay.drawable,
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        DrawableCompat.setTint(
            binding.imgReturnTrip.drawable,
            ContextCompat.getColor(requireContext(), R.color.lightGreyText)
        )
    }

    private fun highlightReturn() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        DrawableCompat.setTint(
            binding.imgOneWay.drawable,
            ContextCompat.getColor(requireContext(), R.color.lightGreyText)
        )
        DrawableCompat.setTint(
            binding.imgReturnTrip.drawable,
            ContextCompat.getColor(requireContext(), R.color.white)
        )
    }

    override fun onBPDownloadClick(details: PassengerDetails, journey: Journey) {
        // Keys accumulate across clicks and are never cleared here, so repeated taps add
        // duplicates.
        journey.segments?.forEach{
            segmentKeystoDownloadBP.add(it.segmentKey)
        }
        passengerkeystoDownloadBP.add(details.passengerKey)

        // The request itself carries only this passenger and this journey's segments, not the
        // accumulated lists.
        val data = DownloadBoardingPassRequest(listOf(details.passengerKey),journey.segments.map { it.segmentKey },false,"")
        val res  = checkInViewModel.withPnrData.value
        val anonymousToken = res?.data?.anonymousToken
        val searchKeyForCheckIn = journey.journeyKey

        // The request can only be sent once the PNR lookup has supplied a token
        val downloadData = if(res == null || res.data == null || anonymousToken == null || searchKeyForCheckIn == null)
        null
        else
            DownloadBoardingPassRequestWrapper(
                data,
                anonymousToken,
                searchKeyForCheckIn
            )

        // A download already in flight blocks a second request; the keys added above are still
        // appended to the lists before this return.
        if (checkInViewModel.boardingPass.value?.peekContent()?.status == Status.LOADING) {
            Utils.showSnackbar(requireActivity(), "Please wait!")
            return
        }
        // A 401 from the last boarding-pass result shows the session-timeout dialog, but the new
        // request below is still sent if its wrapper was built.
        if (checkInViewModel.boardingPass.value?.peekContent()?.status == Status.CODE) {
            if (checkInViewModel.boardingPass.value?.peekContent()?.code == 401) {
                Utils.sessionTimeOutDialog((requireActivity()))
            }
        }
        // When the PNR data, token or journey key is missing, the click silently does nothing.
        downloadData?.let { checkInViewModel.downloadBoardingPass(it) }
    }

    /**
     * The dialog is skipped when the fragment is no longer attached to an activity.
     */
    override fun onRestrictedUserCheckBoxclick() {
            activity?.let { activity ->
            val dialogMessage = getString(R.string.restriction_msg)
            val positiveButton = getString(R.string.ok_text)
            AlertDialogUtil.alert(
                "",
                dialogMessage,
                positiveButton,
                "",
                activity,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                false
            )
        }
    }

}
