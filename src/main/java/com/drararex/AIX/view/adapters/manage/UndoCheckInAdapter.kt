/*
 * Shows, as checkbox rows, the passengers whose lift status is 1 on the journey picked by the view
 * model's search state: journey 0 for ONWARD, journey 1 otherwise. The full list starts as a copy
 * of the service's passengers and is kept in allPassengerList. filterPassengerList narrows it to
 * passengerList, and it runs on every getItemCount, so rows follow the view model's current PNR
 * data. Ticks are kept by passenger key in tickedPassengerKeys, which selectAllPassenger and
 * updatePassengerList change before redrawing. Each tick change is reported to the
 * OnItemClickListener.
 */
package com.drararex.AIX.view.adapters.manage

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.UndoCheckinRecylerviewItemBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.viewModel.CheckInViewModel

@Suppress("DEPRECATION")
class UndoCheckInAdapter(
    private val checkInViewModel: CheckInViewModel,
    checkInService: CheckInService,
    private var onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<UndoCheckInAdapter.ViewHolder>() {
    /**
     * The copy is taken once, at construction, so later changes to the service's list only show up
     * through updatePassengerList.
     */
    private var passengerList: MutableList<PassengerDetails> = checkInService.passengerList.toMutableList()
    private var checkBoxCheckedCount: Int = 0
    private var context: Context? = null
    private var isSelectedAll: Boolean = false
    private var selectAllFlag: Boolean = false
    private var checkedInPassengerKeyList: MutableList<String> = mutableListOf()
    /**
     * This starts as the same list object as passengerList, but the filter assigns passengerList a
     * new list, so this one keeps the unfiltered passengers.
     */
    private var allPassengerList: MutableList<PassengerDetails> = passengerList
    /**
     * Rows read their tick from this set rather than from the recycled view, so a tick stays with
     * its passenger when a row is rebound.
     */
    private var tickedPassengerKeys: MutableSet<String> = mutableSetOf()

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UndoCheckinRecylerviewItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        context = parent.context
        return ViewHolder(binding)
    }
    override fun getItemCount(): Int {
        filterPassengerList()
        return passengerList.size
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun checkCheckInStatus(passKey: String, journeyPosition: Int): Boolean {
        // Finds the first segment where this passenger's lift status is 1 and reads that status
        // again. The result is true only if such a segment exists, and false when the PNR data or
        // journeys are null.
        return checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(journeyPosition)?.segments?.firstOrNull {
            val passSegment = it.passengerSegment[passKey]
            passSegment != null && passSegment.liftStatus == 1
        }?.passengerSegment?.get(passKey)?.liftStatus == 1
    }
    @SuppressLint("SetTextI18n")
    @OptIn(ExperimentalStdlibApi::class)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (passengerList.isNotEmpty()) {
            val infantStr: String
            val passStr =
                if (checkInViewModel.searchState.value == CalendarSelectionState.ONWARD && checkCheckInStatus(
                        passengerList[position].passengerKey,
                        0
                    )
                ) {
                    // With an infant the label becomes, for example, "Ana Roy + Leo Roy"; without
                    // one it is just the passenger's name.
                    infantStr = if (passengerList[position].infant != null) " + " +
                            "${passengerList[position].infant?.name?.first} ${passengerList[position].infant?.name?.last}" else ""
                    "${passengerList[position].firstName} ${passengerList[position].lastName}" + infantStr
                } else {
                    if (checkInViewModel.searchState.value == CalendarSelectionState.RETURN && checkCheckInStatus(
                            passengerList[position].passengerKey,
                            1
                        )
                    ) {
                        infantStr =
                            if (passengerList[position].infant != null) " + " +
                                    "${passengerList[position].infant?.name?.first} ${passengerList[position].infant?.name?.last}" else ""
                        "${passengerList[position].firstName} ${passengerList[position].lastName}" + infantStr
                    } else {
                        "Guest Check-In Undo"
                    }
                }

            holder.binding.passengerCheckBox.text = passStr
            // The listener is attached before isChecked is set below. A bind that changes the
            // box's state therefore runs this listener for the row.
            holder.binding.passengerCheckBox.setOnCheckedChangeListener { _, isChecked ->
                checkBoxCheckedCount += if (isChecked) 1 else -1
                if (isChecked) tickedPassengerKeys.add(passengerList[position].passengerKey) else tickedPassengerKeys.remove(passengerList[position].passengerKey)

                // Binds alone do not report until select all has been used. After that,
                // selectAllFlag stays true, so every later state change is passed on.
                if (holder.binding.passengerCheckBox.isPressed || isSelectedAll || selectAllFlag) {
                    // Holds every passenger in the current list that shares this row's key,
                    // usually just the one. It is sent with the position and the new checked
                    // state.
                    val passengerDetailsList: MutableList<PassengerDetails> = if (
                        checkInViewModel.searchState.value == CalendarSelectionState.ONWARD
                    ) {
                        // Matches on the passenger key of this row.
                        passengerList.filter{
                            it.passengerKey == passengerList[position].passengerKey
                        } as MutableList<PassengerDetails>
                    } else {
                        passengerList.filter{
                            it.passengerKey == passengerList[position].passengerKey
                        } as MutableList<PassengerDetails>
                    }
                    // Reports this row's own checked state.
                    if (isChecked) {
                        onItemClickListener.onSelectedPassenger(
                            position,
                            true,
                            passengerDetailsList
                        )
                    } else {
                        onItemClickListener.onSelectedPassenger(
                            position,
                            false,
                            passengerDetailsList
                        )
                    }
                }

            }
            // Rows keep their passenger's own tick on every bind; select all ticks or unticks them
            // all.
            holder.binding.passengerCheckBox.isChecked = passengerList[position].passengerKey in tickedPassengerKeys
        }
    }

    /**
     * Both fields are set to the given list, and the filter then gives passengerList a narrowed
     * copy. All tick state is reset so ticks from the old list are not kept.
     */
    fun updatePassengerList(updatedPassengerList: MutableList<PassengerDetails>) {
        passengerList = updatedPassengerList
        allPassengerList = updatedPassengerList
        filterPassengerList()
        checkBoxCheckedCount = 0
        tickedPassengerKeys.clear()
        selectAllFlag = false
        isSelectedAll = false
        notifyDataSetChanged()
    }

    // Keeps only passengers checked in (lift status 1) on the selected journey.
    private fun filterPassengerList(){
        // The key list is rebuilt from scratch each time. For example, if A has lift status 1 on a
        // segment of journey 0 and B has 0 on every segment, the list is [A] and passengerList
        // becomes [A]. A key found on two segments is added twice, which the contains check
        // tolerates.
        checkedInPassengerKeyList.clear()
        if (checkInViewModel.searchState.value == CalendarSelectionState.ONWARD) {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.forEach {segmentC->
                segmentC.passengerSegment.forEach { passengerSegment->
                    if (passengerSegment.value.liftStatus == 1){
                        checkedInPassengerKeyList.add(passengerSegment.value.passengerKey)
                    }
                }
            }
            passengerList=allPassengerList.filter {
                it -> this.checkedInPassengerKeyList.contains(it.passengerKey) }.toMutableList()
        }
        else{
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.forEach {segmentC->
                segmentC.passengerSegment.forEach { passengerSegment->
                    if (passengerSegment.value.liftStatus == 1){
                        checkedInPassengerKeyList.add(passengerSegment.value.passengerKey)
                    }
                }
            }
            passengerList=allPassengerList.filter {
                it -> this.checkedInPassengerKeyList.contains(it.passengerKey) }.toMutableList()
        }
    }

    /**
     * True adds the key of every passenger now listed, and false clears all ticks. The full rebind
     * then sets each box to match the set.
     */
    fun selectAllPassenger(isSelectedAll: Boolean) {
        this.isSelectedAll = isSelectedAll
        if (isSelectedAll) passengerList.mapTo(tickedPassengerKeys) { it.passengerKey } else tickedPassengerKeys.clear()
        this.selectAllFlag = true
        notifyDataSetChanged()
    }

    /**
     * An inner class, so it can reach the adapter's state; it holds the row's binding for
     * onBindViewHolder.
     */
    inner class ViewHolder(val binding: UndoCheckinRecylerviewItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The host implements this to learn which row changed, whether it is now ticked, and which
     * passengers it stands for.
     */
    interface OnItemClickListener {
        fun onSelectedPassenger(
            position: Int,
            isSelect: Boolean,
            passengerList: List<PassengerDetails>
        )
    }
}
