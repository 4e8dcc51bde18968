/*
 * Shows a RecyclerView list of PNR passengers as checkboxes and reports selection and
 * certificate-download taps to an OnItemClickListener. Checked rows are kept in a set of adapter
 * positions, so recycled rows restore their state on rebind. Each bind runs hideAndShow, which
 * uses the passenger's fees and the onward/return flags to decide which download rows show and
 * whether the checkbox can be changed. updateGuests swaps in a new list and new flags, then
 * rebinds every row. Download taps read the journey key from the view model's withPnrData, with
 * journeys index 0 for onward and 1 for return.
 */
package com.drararex.AIX.view.adapters.travelCertificate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.AdapterSelectGuestBinding
import com.drararex.AIX.model.entity.checkIn.FeeC
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.viewModel.CheckInViewModel

class SelectGuestAdapter(
    private val checkInViewModel: CheckInViewModel,
    private val userList: List<PnrPassenger?>,
    private var onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<SelectGuestAdapter.ViewHolder>() {
    /**
     * Starts as the constructor list and is replaced by updateGuests; when null, getItemCount
     * returns 0.
     */
    private var selectGuestList: List<PnrPassenger?>? = userList
    /**
     * Keyed by position, not by passenger, and not cleared by updateGuests, so checks stay on the
     * same row indexes after the list is replaced.
     */
    private val checkedPositions = mutableSetOf<Int>()
    /**
     * hideAndShow acts only when this equals 1; any other value leaves the row's onward view and
     * checkbox enabled state as they were.
     */
    var onwardChecked: Int? = 0
    var returnChecked: Int? = 0


    inner class ViewHolder(val binding: AdapterSelectGuestBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterStaffBinding: AdapterSelectGuestBinding =
            AdapterSelectGuestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(adapterStaffBinding)
    }

    override fun getItemCount(): Int {
        return selectGuestList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (selectGuestList != null) {

            // The middle name is skipped when it is null or the literal text "null"; for example,
            // first "A", middle null and last "B" gives "A B".
            if (selectGuestList!![position]!!.name!!.middle != null && selectGuestList!![position]!!.name!!.middle != "null") {
                holder.binding.cbGuest.text =
                    selectGuestList!![position]!!.name!!.first + " " + selectGuestList!![position]!!.name!!.middle + " " + selectGuestList!![position]!!.name!!.last
            } else {
                holder.binding.cbGuest.text =
                    selectGuestList!![position]!!.name!!.first + " " + selectGuestList!![position]!!.name!!.last
            }
        }
        hideAndShow(selectGuestList!![position]!!.fees, holder)
        // Clearing the listener first means restoring isChecked for a recycled row neither changes
        // checkedPositions nor calls onSelectGuest.
        holder.binding.cbGuest.setOnCheckedChangeListener(null)
        holder.binding.cbGuest.isChecked = checkedPositions.contains(position)
        // The position is captured at bind time, and the set is updated before the listener is
        // told.
        holder.binding.cbGuest.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) checkedPositions.add(position) else checkedPositions.remove(position)
            onItemClickListener.onSelectGuest(position, isChecked, holder.binding.cbGuest)
        }

        holder.binding.constraintReturn.setOnClickListener(View.OnClickListener {
            // A missing key reaches onDownload as the text "null", because toString on a null
            // String? gives that.
            val journeyKey =
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey
            onItemClickListener.onDownload(position, true, journeyKey.toString())
        })
        holder.binding.constraintOnWard.setOnClickListener(View.OnClickListener {
            val journeyKey =
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey
            onItemClickListener.onDownload(position, true, journeyKey.toString())
        })
        holder.binding
    }

    // A "TRCT" fee noted as onward/return shows that journey's download option and locks the guest checkbox
    private fun hideAndShow(array: List<FeeC?>, holder: ViewHolder) {
        // The note is lowercased before comparing, so "Onward" matches; a null note becomes "null"
        // and never matches.
        val onwardTRCT = array.firstOrNull { it?.code == "TRCT" && it?.note.toString().lowercase() == "onward" }
        val returnTRCT = array.firstOrNull { it?.code == "TRCT" && it?.note.toString().lowercase() == "return" }

        if (onwardChecked == 1) {
            if(onwardTRCT != null){
                holder.binding.constraintOnWard.visibility = View.VISIBLE
                holder.binding.cbGuest.isEnabled = false
            }else{
                holder.binding.constraintOnWard.visibility = View.GONE
                holder.binding.cbGuest.isEnabled = true
            }
        }
        // When both flags are 1, this block runs last and sets the final enabled state; for
        // example, an onward TRCT fee with no return one leaves the checkbox enabled.
        if (returnChecked == 1) {
            if(returnTRCT != null){
                holder.binding.constraintReturn.visibility = View.VISIBLE
                holder.binding.cbGuest.isEnabled = false
            }else{
                holder.binding.constraintReturn.visibility = View.GONE
                holder.binding.cbGuest.isEnabled = true
            }
        }
    }

    /**
     * The host receives checkbox changes along with the CheckBox itself, plus download taps with
     * the tapped row's position and journey key.
     */
    interface OnItemClickListener {
        fun onSelectGuest(position: Int, isSelect: Boolean, checkBox: CheckBox)
        fun onDownload(position: Int, type: Boolean, journeyKey: String)
    }

    fun updateGuests(onwardChecked: Int, returnChecked: Int,userList: List<PnrPassenger?>) {
        this.selectGuestList = userList
        this.onwardChecked = onwardChecked
        this.returnChecked = returnChecked
        // A full rebind is needed so that hideAndShow reruns on every row with the new flags.
        notifyDataSetChanged()

    }

}
