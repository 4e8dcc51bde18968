package com.drararex.AIX.view.fragment.manage

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.manage.CancelJourneyReqWrapper
import com.drararex.AIX.model.entity.manage.CancelJourneyRequest
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter

/**
 * Wires the checkboxes, continue and trip-selection clicks, cancels the chosen
 * journeys through the view models, and fills the screen's labels and checkbox
 * states from the PNR data.
 */
class SelectCancelJourneyFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    companion object{
        /**
         * This lives in the companion object, so it is shared by every instance of this fragment
         * and outlives any single view.
         */
        private var firstVisit =false


    }

    private fun setupListeners() {

        // These listeners fire only on a change, so the view models are also seeded from the
        // current checkbox state at the end of setUpView.
        binding.checkOnwardFlight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                manageViewModel.setIsCancelOnwardChecked(true)
            }else{
                manageViewModel.setIsCancelOnwardChecked(false)
            }
        }

        binding.checkReturnFlight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                manageViewModel.setIsCancelReturnChecked(true)
            }else{
                manageViewModel.setIsCancelReturnChecked(false)
            }
        }

        binding.btnContinue.setOnClickListener {

            // The cancel requests are issued before the search view model is filled.
            cancelJourney()
            setDataToSearchViewModel()
        }

        // These rows only switch the search state between RETURN and ONWARD. They do not touch the
        // checkbox selection.
        binding.returnTripLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
        }

        binding.oneWayLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }


        binding.npsFeedbackButton.setOnClickListener(
            NpsFeedbackClickListener(
                this
            )
        )



    }

    private fun cancelJourney(){


        if (checkInViewModel.journeyType == JourneyType.ONE_WAY){

            if (manageViewModel.isCancelOnwardChecked.value == true){

                cancelOnwardJourney()

                getNavFlow()


            }else{
                Utils.showSnackbar(requireActivity(),"Please select checkbox to proceed")
            }

        }else if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP){

            // The four round-trip checks cover the mutually exclusive checkbox combinations, so at
            // most one branch runs. If either LiveData value is still null, none match and no
            // snackbar appears.
            if (manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == false){
                Utils.showSnackbar(requireActivity(),"Please select atleast one checkbox to proceed")
            }

            if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false){

                cancelOnwardJourney()

                getNavFlow()
            }

            if (manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == true){

                cancelReturnJourney()

                getNavFlow()

            }

            if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == true){

                cancelOnwardAndReturnJourney()

                getNavFlow()
            }

        }

        // This reset and the booking-state call run on every press of continue, including when
        // nothing was selected and only the snackbar was shown.
        firstVisit = false


        bookingInState()
    }


    private fun bookingInState(){

        val pnrdata = checkInViewModel.withPnrData.value

        val anonymoustoken = pnrdata?.data?.anonymousToken

        // When there is no PNR data, the string "null" is passed as the token.
        manageViewModel.bookingInState(anonymoustoken.toString())

    }

    private fun cancelOnwardJourney(){

        val cancelRequest = CancelJourneyRequest(false,false,false,false)

        // A missing token becomes the string "null" through toString() rather than a Kotlin null,
        // so the request is still built and sent.
        val pnrdata = checkInViewModel.withPnrData.value
        val anonymoustoken = pnrdata?.data?.anonymousToken.toString()

        // get(0) throws if the journeys list is empty, so this needs at least one journey. If the
        // PNR data itself is absent, the safe calls give the string "null" as the key.
        val jouneykey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey.toString()

        val wrapper =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey,
                cancelRequest
            )

        manageViewModel.cancelJourney(wrapper)
    }

    private fun cancelReturnJourney(){

        val cancelRequest = CancelJourneyRequest(false,false,false,false)

        val pnrdata = checkInViewModel.withPnrData.value
        val anonymoustoken = pnrdata?.data?.anonymousToken.toString()

        // get(1) needs a second journey. It is only reached on the round-trip path, where two
        // journeys are expected.
        val jouneykey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey.toString()

        val wrapper =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey,
                cancelRequest
            )

        manageViewModel.cancelJourney(wrapper)
    }

    private fun cancelOnwardAndReturnJourney(){

        val cancelRequest = CancelJourneyRequest(false,false,false,false)

        val pnrdata = checkInViewModel.withPnrData.value
        val anonymoustoken = pnrdata?.data?.anonymousToken.toString()

        // The same token and request object go into both wrappers. The onward journey is cancelled
        // first, then the return journey, as two separate calls.
        val jouneykey1 = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey.toString()
        val jouneykey2 = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey.toString()
        val wrapper =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey1,
                cancelRequest
            )
        manageViewModel.cancelJourney(wrapper)

        val wrapper2 =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey2,
                cancelRequest
            )
        manageViewModel.cancelJourney(wrapper2)

    }



    private fun setUpView(){

        // The view model is told this destination is current before any labels are filled.
        manageViewModel.setCurrentDestination(true)

        val rawData = checkInViewModel.withPnrData.value

        val data = rawData?.data

        binding.txtPnr.text = data?.data?.recordLocator
        binding.textOneWayFrom.text = data?.data?.journeys?.get(0)?.designator?.origin
        binding.textOneWayTo.text = data?.data?.journeys?.get(0)?.designator?.destination


        val count = data?.data?.journeys?.size?:0

        // Return labels are set only when exactly two journeys exist. Otherwise they keep their
        // layout defaults.
        if (count == 2 ){
            binding.textReturnTripFrom.text = data?.data?.journeys?.get(1)?.designator?.origin ?:""
            binding.textReturnTripTo.text = data?.data?.journeys?.get(1)?.designator?.destination ?: ""
        }





        // Hiding the return row for anything but a round trip leaves only the onward checkbox
        // usable.
        if (checkInViewModel.journeyType != JourneyType.ROUND_TRIP){

            binding.returnTripLayout.visibility = View.GONE
        }


        // Labels are restyled only for the cancel and change paths. With any other or null route,
        // the checkbox text is left as it is.
        val route = manageViewModel.navFlow.value

        if (route != null) {

            when(route){
                // "Cancel " and "Change " are both seven characters, so the same 7..14 span bolds
                // the middle word in all four labels. Rewording either prefix means recomputing
                // these indices.
                NavigationPath.CANCEL_BOOKING ->{

                    val onwardtext = "Cancel Onward journey"

                    val spannableONWARDTrip = SpannableStringBuilder(onwardtext)
                    spannableONWARDTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Onward"
                        14, // End index, just past the word "Onward" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    val returnText = "Cancel Return journey"

                    val spannableReturnTrip = SpannableStringBuilder(returnText)
                    spannableReturnTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Return"
                        14, // End index, just past the word "Return" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    binding.checkOnwardFlight.text = spannableONWARDTrip
                    binding.checkReturnFlight.text = spannableReturnTrip
                }

                NavigationPath.CHANGE_FLIGHT ->{

                    val onwardtext = "Change Onward journey"

                    val spannableONWARDTrip = SpannableStringBuilder(onwardtext)
                    spannableONWARDTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Onward"
                        14, // End index, just past the word "Onward" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    val returnText = "Change Return journey"

                    val spannableReturnTrip = SpannableStringBuilder(returnText)
                    spannableReturnTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Return"
                        14, // End index, just past the word "Return" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    binding.checkOnwardFlight.text = spannableONWARDTrip
                    binding.checkReturnFlight.text = spannableReturnTrip
                }

                else -> {}
            }
        }

        // This mirrors the checkboxes' current state into the view model, since their listeners
        // have not fired yet for this state.
        if (binding.checkOnwardFlight.isChecked){
            manageViewModel.setIsCancelOnwardChecked(true)
        }else{
            manageViewModel.setIsCancelOnwardChecked(false)
        }

        if (binding.checkReturnFlight.isChecked){
            manageViewModel.setIsCancelReturnChecked(true)
        }else{
            manageViewModel.setIsCancelReturnChecked(false)
        }
    }


}
