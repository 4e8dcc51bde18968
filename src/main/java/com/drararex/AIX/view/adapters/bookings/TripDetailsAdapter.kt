/*
 * RecyclerView adapter that lists the passengers of one segment of a booking, with each
 * passenger's name, seat, meals, baggage, add-ons, infant and check-in state. The constructor
 * supplies the passenger list, the journey, the segment and the baggage add-on data. Each bind
 * also reads the view model's current withPnrData value for lift status, meal SSRs, the red-carpet
 * SSR and infant names. The host calls updateState to switch between onward and return. That call
 * sets both searchState and the selectedFlightDetails label that the baggage branches compare
 * against, then rebinds every row. Taps on the check-in and boarding-pass buttons go out through
 * OnItemClickListener.
 */
package com.drararex.AIX.view.adapters.bookings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerTripPassDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.PassSegmentInfoC
import com.drararex.AIX.model.entity.checkIn.SegmentC
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.viewModel.CheckInViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each row is one entry of passList. segmentPosition is the index matched against a seat's
 * segmentIndex, while segment gives the departure time, leg key and segment key. addOnsBaggageData
 * and ssrsValue are read only when looking for a sports-equipment baggage match.
 */
class TripDetailsAdapter(
    private var checkInViewModel: CheckInViewModel,
    private var addOnsBaggageData: AvailableAddOns? = null,
    val journeys: Journey,
    val segment: SegmentC,
    private var selectedFlightDetails:String? = null,
    private val passList: List<PassengerDetails>,
    private var onItemClickListener: OnItemClickListener,
    private var ssrsValue: Map<String, PassSegmentInfoC>?=null,
    private val temptingMealsItems: List<MealsCard>,
    private val segmentPosition: Int
) :
    RecyclerView.Adapter<TripDetailsAdapter.ViewHolder>() {

    /**
     * Rows read journey 0 until updateState changes this. This default does not touch
     * selectedFlightDetails, so the baggage text is written only if the constructor's value
     * already equals one of the two labels.
     */
    private var searchState: CalendarSelectionState = CalendarSelectionState.ONWARD
    /**
     * The locale is fixed so the digits stay ASCII; the current time uses the device's default time zone.
     * The departure string it is compared against must follow the same pattern for the string
     * comparison to hold.
     */
    private val outputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /**
     * The adapter never acts on these taps itself; it only forwards them to the host.
     */
    interface OnItemClickListener {
        fun navigateToCheckIn()
        // It receives the row's passenger and the constructor's journey, not a journey looked up
        // from the view model.
        fun onBPDownloadClick(
            passenger: PassengerDetails,
            journeyDetail: Journey,
        )
    }

    inner class ViewHolder(val binding: RecyclerTripPassDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        val binding = RecyclerTripPassDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return passList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pass = passList[position]
        // Row numbers are 1-based.
        holder.binding.txtNo.text = (position + 1).toString()
        // This gender-based text is used only as the fallback for DR or PROF titles. Any gender
        // other than "Male" or "Female" leaves it empty.
        var salutation = ""
        if (pass.gender == "Male") {
            salutation = "Mr"
        } else if (pass.gender == "Female") {
            salutation = "Ms"
        }
        when {
            // These exact matches are case-sensitive, so a title such as "mr" falls through to the
            // else branch and is shown as it is.
            pass.title == "MR" -> {
                holder.binding.txtSalutation.text = "Mr."
            }

            pass.title == "MS" -> {
                holder.binding.txtSalutation.text = "Ms."
            }

            pass.title == "MX" -> {
                holder.binding.txtSalutation.text = "Mx."
            }

            // This branch matches any title whose uppercase form contains DR or PROF. For example,
            // "Dr" with gender "Female" shows "Ms", and "Dr(Mx)" uppercases to "DR(MX)" and shows
            // "Mx.".
            pass.title.toString().uppercase().contains("DR") ||
                pass.title.toString().uppercase().contains("PROF") -> {

                if (pass.title.toString().uppercase() == "DR(MX)") {
                    holder.binding.txtSalutation.text = "Mx."
                } else if (pass.title.toString().uppercase() == "PRF.MX") {
                    holder.binding.txtSalutation.text = "Mx."
                } else {
                    holder.binding.txtSalutation.text = salutation
                }
            }

            // "PRF.MX" contains neither DR nor PROF, so it reaches this branch and shows "Mx."
            // whatever its case.
            pass.title.toString().uppercase() == "PRF.MX" -> {
                holder.binding.txtSalutation.text = "Mx."
            }

            else -> {
                holder.binding.txtSalutation.text = pass.title
            }
        }
        holder.binding.txtFirstName.text = pass.firstName
        holder.binding.txtLastName.text = pass.lastName
        // The arrow icon is reset on every bind because views are recycled.
        holder.binding.imgExpand.setImageResource(R.drawable.ic_down_up_arrow_red)

        // The expanded state is read from the view's visibility, not stored in the adapter.
        // Expanding hides the three summary icons, and collapsing shows them again.
        holder.binding.imgExpand.setOnClickListener {
            if (holder.binding.expandedLayout.visibility == View.GONE) {
                holder.binding.imgExpand.setImageResource(R.drawable.ic_down_up_arrow_red)
                holder.binding.expandedLayout.visibility = View.VISIBLE
                holder.binding.imgBaggage.visibility = View.GONE
                holder.binding.imgMeal.visibility = View.GONE
                holder.binding.imgAddOns.visibility = View.GONE

            } else {
                holder.binding.imgExpand.setImageResource(R.drawable.ic_up_down_arrow_red)
                holder.binding.expandedLayout.visibility = View.GONE
                holder.binding.imgBaggage.visibility = View.VISIBLE
                holder.binding.imgMeal.visibility = View.VISIBLE
                holder.binding.imgAddOns.visibility = View.VISIBLE

            }
        }

        val currentCalendar: Calendar = Calendar.getInstance()
        // The current time is formatted with the same pattern as the departure string. Fields are
        // zero-padded and run from year down to second, so comparing the strings orders them by
        // time, and a departure that sorts lower has already passed.
        val currentDate: String = outputDateFormatter.format(currentCalendar.time)
        if (segment.designator.departure < currentDate) {
            holder.binding.btnCheckIn.visibility = View.GONE
        } else {
            holder.binding.btnCheckIn.visibility = View.VISIBLE
        }


        // If this value, or any step down to journeys, is null, every lift status below is null
        // and the rows show the boarding-pass button.
        val passDetailsModel =
            checkInViewModel.withPnrData.value
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                val onwardsJourney = passDetailsModel?.data?.data?.journeys?.get(0)
                val passSegment =
                    onwardsJourney?.segments?.get(0)?.passengerSegment
                // Lift status always comes from segment 0 of journey 0, whichever segment this
                // adapter shows.
                val onwardsPaxLiftStatus = passSegment?.get(pass.passengerKey)?.liftStatus
                // Check-in is offered only when the passenger is not flagged as checked in onward
                // and the lift status is exactly 0. A null status goes to the else branch.
                if (!pass.isPassengerCheckedInOwnwards && onwardsPaxLiftStatus == 0) {
                    holder.binding.btnDownloadBoardingPass.visibility = View.GONE
                    if (segment.designator.departure < currentDate) {
                        holder.binding.btnCheckIn.visibility = View.GONE
                    } else {
                        holder.binding.btnCheckIn.visibility = View.VISIBLE
                    }
                } else {
                    holder.binding.btnCheckIn.visibility = View.GONE
                    holder.binding.btnDownloadBoardingPass.visibility = View.VISIBLE
                }
            }

            CalendarSelectionState.RETURN -> {
                // The checks run in order. The boarding pass is shown whenever the return lift
                // status is missing or non-zero, or the matching checked-in flag is set for the
                // current label. Only status 0 with neither flag reaches the check-in branch, and
                // that branch still hides the button after departure.
                val returnJourney = passDetailsModel?.data?.data?.journeys?.get(1)
                val passSegment =
                    returnJourney?.segments?.get(0)?.passengerSegment
                val returnPaxLiftStatus = passSegment?.get(pass.passengerKey)?.liftStatus
                if (pass.isPassengerCheckedInOwnwards && selectedFlightDetails == "Onward Flight Details") {
                    holder.binding.btnDownloadBoardingPass.visibility = View.VISIBLE
                    holder.binding.btnCheckIn.visibility = View.GONE
                } else if (returnPaxLiftStatus == null || returnPaxLiftStatus != 0) {
                    holder.binding.btnDownloadBoardingPass.visibility = View.VISIBLE
                    holder.binding.btnCheckIn.visibility = View.GONE
                } else if (pass.isPassengerCheckedInReturn && selectedFlightDetails == "Return Flight Details") {
                    holder.binding.btnDownloadBoardingPass.visibility = View.VISIBLE
                    holder.binding.btnCheckIn.visibility = View.GONE
                } else if (returnPaxLiftStatus != 0) {
                    holder.binding.btnDownloadBoardingPass.visibility = View.VISIBLE
                    holder.binding.btnCheckIn.visibility = View.GONE
                } else {
                    holder.binding.btnDownloadBoardingPass.visibility = View.GONE
                    if (segment.designator.departure < currentDate) {
                        holder.binding.btnCheckIn.visibility = View.GONE
                    } else {
                        holder.binding.btnCheckIn.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
            }
        }
        // Listeners are set again on each bind, so a recycled view reports the passenger of its
        // current row.
        holder.binding.btnDownloadBoardingPass.setOnClickListener {
            onItemClickListener.onBPDownloadClick(pass, journeys)
        }
        holder.binding.btnCheckIn.setOnClickListener {
            onItemClickListener.navigateToCheckIn()
        }

        // This stays null unless a sports SSR match is found below. It decides which form the
        // baggage text takes.
        var sportsEquipmentText: String? = null
        // The seat is matched on both journey key and segment index, so a passenger with seats on
        // several segments shows only the one for this adapter's segmentPosition. If nothing
        // matches, or the list is empty, the text is "-".
        if (pass.selectedSeats.size > 0) {
            try {
                holder.binding.txtSeatNo.text = pass.selectedSeats.find { selSeat ->
                    selSeat.journeyKey == journeys.journeyKey && selSeat.segmentIndex == segmentPosition

                }?.unitDesignator ?: "-"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.binding.txtSeatNo.text = "-"
        }

        // makeMealsText finds the segment by this adapter's segment key. trim removes the newline
        // left after the last meal title.
        val mealsSelected = makeMealsText(segment.legs[0].legKey,pass)
        holder.binding.txtAddonMeal.text = mealsSelected.trim()

        // Baggage text is written only for these two exact labels. Any other value, including
        // null, leaves txtBaggage as the recycled view had it.
        if (selectedFlightDetails == "Onward Flight Details") {

            // A null baggageData skips this block. Index 0 is used here as the onward journey's
            // baggage entry.
            if ((pass.baggageData?.size ?: 0) > 0) {
                // This looks up the add-on options under the special-equipment fee name, for the
                // journey key of the passenger's first baggage entry. Any missing step gives null,
                // which skips the scan below.
                var addOnsbaggageDetails = addOnsBaggageData?.baggageSsrList?.get(pass.baggageData?.get(0)?.journeyKey)?.get("Special Equipment Handling Fee (Sports / Musical / Fragile)")
                addOnsbaggageDetails?.asReversed()
                var indexOfSportsSsr: Int?= null
                if (ssrsValue!=null){
                    // The loop keeps the last matching index, so with several SSR codes containing
                    // "SB" the last one decides. A passenger with no entry or no ssrs in ssrsValue
                    // is skipped.
                    if ((ssrsValue!![pass.passengerKey]?.ssrs?.size ?: 0) > 0) {
                        for (i in 0 until ssrsValue!![pass.passengerKey]?.ssrs!!.size) {
                            if (ssrsValue!![pass.passengerKey]?.ssrs!![i].ssrCode.contains("SB")) {
                                indexOfSportsSsr = i
                            }
                        }

                    }

                }
                // The scan stops at the first add-on option whose SSR code equals the passenger's
                // chosen sports SSR. sportsEquipmentText then reads "<count> Piece Sports
                // Equipment".
                if (addOnsbaggageDetails != null && addOnsbaggageDetails.isNotEmpty()) {
                    for (i in addOnsbaggageDetails.indices) {
                        if (ssrsValue!=null){
                            if (indexOfSportsSsr != null && ssrsValue!![pass.passengerKey]?.ssrs!!.size > 0) {
                                if (ssrsValue!![pass.passengerKey]?.ssrs!![indexOfSportsSsr].ssrCode == addOnsbaggageDetails[i].baggageSsr.ssrCode) {
                                    val index = addOnsbaggageDetails[i].baggageSsr.name
                                    // The piece count sits at a fixed position in the SSR name
                                    var output = index.substring(30, 33)
                                    output = "$output Piece Sports Equipment"
                                    sportsEquipmentText = output
                                    break
                                }
                            }
                        }

                    }
                }

                // The international connecting baggage SSR is the first SSR with an "IB" code in
                // the passenger's selected add-ons for journey 0's key.
                val intlBaggageSsr = pass.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                    0
                )?.journeyKey]?.find { it.ssrCode.startsWith("IB") }
                val intlBaggageText: String
                val checkInWeight: String
                // When the SSR exists, the check-in weight is shown as the fixed "15" and an extra
                // line gives the SSR's weight. Otherwise CHKBAG is used; a value printed as "15.0"
                // becomes "15".
                if (intlBaggageSsr != null) {
                    intlBaggageText = "\n${intlBaggageSsr.weight} International Connecting\nBaggage"
                    checkInWeight = "15"
                } else {
                    checkInWeight = removeSuffix(pass.baggageData?.get(0)?.CHKBAG!!.toString(),".0")
                    intlBaggageText = ""
                }

                if (sportsEquipmentText.isNullOrEmpty()) {

                    if (!pass.baggageData.isNullOrEmpty()) {

                        // Example text is "7 kg Cabin + 15 kg Check-in ". A "+" line with the
                        // weight and type is added only when the selected add-ons hold an "SB" SSR
                        // for journey 0.
                        holder.binding.txtBaggage.text =
                            buildString {
                                append(removeSuffix(pass.baggageData?.get(0)?.CABG!!.toString(),".0"))
                                append(" kg Cabin + ")
                                append(checkInWeight)
                                append(" kg Check-in ")
                                append(intlBaggageText)
                                val sportsBaggageSsr = pass.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                    0
                                )?.journeyKey]?.find { it.ssrCode.startsWith("SB") }
                                append(if (sportsBaggageSsr != null) {
                                    "+\n  " + sportsBaggageSsr.weight + " " + sportsBaggageSsr.baggageType
                                } else {
                                    ""
                                })
                            }.toString()


                    }
                } else {
                    // Here sportsEquipmentText only chooses this layout, which always adds a
                    // newline before the weight and type of the "SB" add-on.
                    holder.binding.txtBaggage.text =
                        buildString {
                            append(removeSuffix(pass.baggageData?.get(0)?.CABG!!.toString(),".0"))
                            append(" kg Cabin + ")
                            append(checkInWeight)
                            append(" kg Check-in ")
                            append(intlBaggageText)
                            append("\n")
                            // This branch shows the weight and type of the first "SB" SSR for
                            // journey 0, or nothing when there is none.
                            val sportsSsr = pass.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.journeyKey]?.find { it.ssrCode.startsWith("SB") }
                            append(sportsSsr?.weight ?: "")
                            append(" ")
                            append(sportsSsr?.baggageType ?: "")
                        }.toString()
                }

            }
        }
        else if (selectedFlightDetails == "Return Flight Details") {

            // These are the same steps as the onward branch, but they use baggage entry 1 and
            // journey 1 for the add-on lookup, the "IB" SSR and the weights.
            if ((pass.baggageData?.size ?: 0) > 0) {
                var addOnsbaggageDetails = addOnsBaggageData?.baggageSsrList?.get(pass.baggageData?.get(1)?.journeyKey)?.get("Special Equipment Handling Fee (Sports / Musical / Fragile)")
                addOnsbaggageDetails?.asReversed()
                var indexOfSportsSsr: Int?= null
                if (ssrsValue!=null){
                    if ((ssrsValue!![pass.passengerKey]?.ssrs?.size ?: 0) > 0) {
                        for (i in 0 until ssrsValue!![pass.passengerKey]?.ssrs!!.size) {
                            if (ssrsValue!![pass.passengerKey]?.ssrs!![i].ssrCode.contains("SB")) {
                                indexOfSportsSsr =i
                            }
                        }

                    }

                }
                if (addOnsbaggageDetails != null && addOnsbaggageDetails.isNotEmpty()) {
                    for (i in addOnsbaggageDetails.indices) {
                        if (ssrsValue!=null){
                            if (indexOfSportsSsr != null && ssrsValue!![pass.passengerKey]?.ssrs!!.size > 0) {

                                if (ssrsValue!![pass.passengerKey]?.ssrs!![indexOfSportsSsr].ssrCode == addOnsbaggageDetails[i].baggageSsr.ssrCode) {
                                    val index = addOnsbaggageDetails[i].baggageSsr.name
                                    var output = index.substring(30, 33)
                                    output = "$output Piece Sports Equipment"
                                    sportsEquipmentText = output
                                    break
                                }
                            }
                        }

                    }

                }

                val intlBaggageSsr = pass.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                    1
                )?.journeyKey]?.find { it.ssrCode.startsWith("IB") }
                val intlBaggageText: String
                val checkInWeight: String
                if (intlBaggageSsr != null) {
                    intlBaggageText = "\n${intlBaggageSsr.weight} International Connecting\nBaggage"
                    checkInWeight = "15"
                } else {
                    checkInWeight = removeSuffix(pass.baggageData?.get(1)?.CHKBAG!!.toString(),".0")
                    intlBaggageText = ""
                }

                // Unlike the onward branch, the text without a sports match has no "SB" add-on
                // line.
                if (sportsEquipmentText.isNullOrEmpty()) {

                    holder.binding.txtBaggage.text =
                        buildString {
                            append(removeSuffix(pass.baggageData?.get(1)?.CABG!!.toString(),".0"))
                            append(" kg Cabin + ")
                            append(checkInWeight)
                            append(" kg Check-in ")
                            append(intlBaggageText)
                        }.toString()

                } else {
                    // In this layout the sports line comes from sportsEquipmentText itself, not
                    // from the selected add-ons.
                    holder.binding.txtBaggage.text =
                        buildString {
                            append(removeSuffix(pass.baggageData?.get(1)?.CABG!!.toString(),".0"))
                            append(" kg Cabin + ")
                            append(checkInWeight)
                            append(" kg Check-in ")
                            // sportsEquipmentText follows intlBaggageText, on a new line when
                            // the international text is present.
                            append((if (intlBaggageText != "") intlBaggageText + "\n" else "") + sportsEquipmentText)
                        }.toString()
                }
            }
        }

        // These are the keys of passengers who hold a "PVIP" SSR on any segment of this adapter's
        // journey.
        val redpPassList =   findRedCarpetPassList()
        if (redpPassList.contains(passList[position].passengerKey)){
            holder.binding.imgAddOns1.visibility = View.VISIBLE
            holder.binding.txtAddOns.visibility = View.VISIBLE
                holder.binding.txtAddOns.text = "Red Carpet"
        } else {
            holder.binding.imgAddOns1.visibility = View.GONE
            holder.binding.txtAddOns.visibility = View.GONE
        }

        // The infant comes from the view model's passenger at the same position, so it matches
        // this row only when both lists are in the same order. Rows past the end of that list keep
        // whatever infant line the recycled view showed.
        if (position<checkInViewModel.withPnrData.value?.data?.data?.passengers?.size!!){
            var firstNameStr = checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.infant?.name?.first
            var lastNameStr = checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.infant?.name?.last
            // The line is shown when either name part is present. A missing part is left out of
            // the text.
            if (!firstNameStr.isNullOrBlank() || !lastNameStr.isNullOrBlank()) {
                holder.binding.txtInfantName.visibility = View.VISIBLE
                // For example, a first name "X" with a blank last name gives "+ X (infant)".
                holder.binding.txtInfantName.text = "+ ${listOf(firstNameStr, lastNameStr).filterNot { it.isNullOrBlank() }.joinToString(" ")} (infant)"
            } else {
                holder.binding.txtInfantName.visibility = View.GONE
            }
        }

    }

    /**
     * The journey index comes from the view model's searchState, not this adapter's field. The
     * method appends, one per line, the title of each meal card whose mssrCode equals one of the
     * passenger's SSR codes on this segment. Codes with no matching card add nothing.
     */
    private fun makeMealsText(legKey: String, passenger: PassengerDetails): String {
        val journeyIndex = if (checkInViewModel.searchState.value==CalendarSelectionState.RETURN) 1 else 0
        var mealSelected =""
        val ssrCodes = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(journeyIndex)?.segments?.find { it.segmentKey==segment.segmentKey }?.passengerSegment?.get(passenger.passengerKey)?.ssrs
        if (ssrCodes != null) {
            for (ssr in ssrCodes){
                val meal = temptingMealsItems.find { it.mssrCode==ssr.ssrCode }
                if (meal != null) {
                    mealSelected = mealSelected + "${meal.mealsTitle}\n"
                }
            }
        }
        mealSelected.trim()
        // Any title adds at least a newline, so this check covers no match at all, and also a
        // single empty title, which gives "\n" of length 1. One title "Veg" gives "Veg\n", which
        // is kept.
        if (mealSelected.length<=1) {
            mealSelected = "Meal not selected"
        }
        return mealSelected
    }
    /**
     * The suffix is removed once, and only when it ends the text. For example, ("7.0", ".0") gives
     * "7", while "7.5" is left unchanged.
     */
    private fun removeSuffix(input: String, suffix: String): String {
        return if (input.endsWith(suffix)) {
            input.substring(0, input.length - suffix.length)
        } else {
            input
        }
    }

    /**
     * ONWARD and RETURN each set the matching label, while other states change only searchState.
     * notifyDataSetChanged rebinds every row, because each part of the row depends on the state.
     */
    fun updateState(
        searchState: CalendarSelectionState
    ) {
        this.searchState = searchState
        if (searchState == CalendarSelectionState.ONWARD) {
            selectedFlightDetails = "Onward Flight Details"
        }else if (searchState == CalendarSelectionState.RETURN) {
            selectedFlightDetails = "Return Flight Details"

        }
        notifyDataSetChanged()
    }


    private fun findRedCarpetPassList(): List<String?> {
        val redPassKeys = mutableListOf<String?>()
        // Segments are taken from the view-model journey whose key equals the constructor
        // journey's key. A missing PNR value or no matching journey gives an empty list, and no
        // row shows the badge.
        val journeyList =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == journeys.journeyKey }?.segments
        journeyList?.forEach {segmentC->
            segmentC.passengerSegment?.values?.forEach { psgngr ->
                val passKey  = psgngr.passengerKey
                val ssrs =psgngr.ssrs?.find { ssr-> ssr.ssrCode=="PVIP" }
                if (ssrs!=null) {
                    // A passenger with "PVIP" on several segments is added once per segment. The
                    // caller only uses contains, so the duplicates do not change the result.
                    redPassKeys.add(passKey)
                }
            }
        }
        return redPassKeys
    }
}
