/*
 * Lists the segments of checkInService.selectedJourney for a single passenger. Each row shows
 * origin, destination, carrier and flight identifier, departure date and time, the passenger's
 * seat on that segment, and their meals. Meal names come from the passenger's SSR codes in the PNR
 * data held by checkInViewModel, matched against temptingMeals. Departure strings are parsed with
 * one fixed pattern and reformatted through the shared SimpleDateFormat fields at the bottom.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerItineraryUserItemsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.SegmentC
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.viewModel.CheckInViewModel
import java.text.SimpleDateFormat

class CheckInPassItemsAdapter(
    private val checkInService: CheckInService,
    private val addOnSelectionService : AddOnSelectionService?=null,
    private val passenger: PassengerDetails,
    private val temptingMeals:List<MealsCard>,
    private val checkInViewModel: CheckInViewModel
) : RecyclerView.Adapter<CheckInPassItemsAdapter.ViewHolder>() {
    private var context: Context? = null
    inner class ViewHolder(val binding: RecyclerItineraryUserItemsBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerItineraryUserItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = checkInService.selectedJourney.segments.size

    override fun getItemViewType(position: Int): Int =  checkInService.selectedJourney.segments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val segment = checkInService.selectedJourney.segments[position]
        holder.binding.textFromStationCode.text = segment.designator.origin
        // The departure is asserted non-null, so a segment without one throws here. Date and time
        // are both cut from the same string.
        val date = formatDate(segment.designator.departure!!)
        val time = formatTime(segment.designator.departure!!)
        holder.binding.textToStationCode.text = "${segment.designator.destination} ${segment.identifier.carrierCode} ${segment.identifier.identifier} $date  | $time"
        // A seat matches on the selected journey's key and a segmentIndex equal to this row's
        // position. Seat indexes must therefore follow the order of segments; if nothing matches,
        // the row shows "-".
        val seat = passenger.selectedSeats.find { pass->
            pass.journeyKey == checkInService.selectedJourney.journeyKey && pass.segmentIndex== position
        }
        holder.binding.selectedSeatNumber.text = seat?.unitDesignator ?: "-"

        holder.binding.selectedAddOnMeal.text =
            makeMealsText(
                segment.legs[0].legKey,
                position
            )
    }

    private fun makeMealsText(legKey: String, segPosition: Int): String {
        var mealText = ""
        // Index 1 is used when the search state is RETURN, otherwise 0. The PNR journeys list is
        // read in that order, and the segment is picked by the same row position.
        val currentJourney = if (checkInViewModel.searchState.value == CalendarSelectionState.RETURN) 1 else 0
        val journey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(currentJourney)
        val segment = journey?.segments?.get(segPosition)
        val passSegment = segment?.passengerSegment
        // Each SSR code is looked up by mssrCode among the meal cards. Codes with no card add
        // nothing, and each match appends its title and a newline.
        passSegment?.get(passenger.passengerKey)?.ssrs?.let { ssrs->
            ssrs.forEach { pssr->
                temptingMeals.find {
                    it.mssrCode==pssr.ssrCode
                }?.let {
                    mealText+="${it.mealsTitle}\n"
                }
            }

        }
        // Trimming drops the trailing newline, so two matched meals "Veg" and "Pasta" give
        // "Veg\nPasta". An empty or one-character result falls back to "Meal not selected".
        mealText = mealText.trim()
        return if (mealText.length <= 1) "Meal not selected" else mealText
    }


    /**
     * The input pattern carries no zone, so parsing and printing use the same default zone and the
     * clock time is kept. For example, "T14:30:00" in the input prints as "14:30".
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputTimeFormatter = SimpleDateFormat("HH:mm")
    private val outputDateFormatter = SimpleDateFormat("EEE, MMM dd yyyy")

    /**
     * parse throws ParseException when the string does not fit the input pattern, which fails the
     * whole bind.
     */
    private fun formatDate(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }

    private fun formatTime(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date)
    }
}
