/*
 * Shows wheelchair types as single-choice radio rows, with the chosen row held in mSelectedItem
 * and each change reported through radioButtonClickCallBack as (checked, position). On every bind
 * it also reads the journey SSRs from AddOnsViewModel and stores the available count for four SSR
 * codes in private fields, before the row's checked state is set.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.ItemWheelchairListBinding
import com.drararex.AIX.model.entity.addons.WheelChairType
import com.drararex.AIX.viewModel.AddOnsViewModel

class WheelChairAdapter(
    private val wheelChairAemList: List<WheelChairType>,
    private val radioButtonClickCallBack: (Boolean, Int) -> Unit,
    private val addOnsViewModel: AddOnsViewModel,
) : RecyclerView.Adapter<WheelChairAdapter.ViewHolder>() {

    /**
     * Index of the checked row, or -1 when none is checked; it is public, so code outside the
     * adapter can read or reset it.
     */
    var mSelectedItem: Int = -1
    private var availableQuadriplegic = 0
    private var availableParaplegic = 0
    private var availableLongDistance = 0
    private var availableAscendAndDescend = 0

    inner class ViewHolder(val binding: ItemWheelchairListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemWheelchairListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = wheelChairAemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.radioParaplegic.text = wheelChairAemList[position].wheelChairType
        holder.binding.paraplegicSubheader.text = wheelChairAemList[position].wheelChairTooltip
        val allSsrs = addOnsViewModel.allSsrs
        allSsrs?.data?.journeySsrs?.let {
            // Each journey overwrites the four counts, so after the loop they hold the values of
            // the last journey in the list; a code missing there gives 0. Example: WCHQ available
            // 3 on the first journey but absent on the second leaves availableQuadriplegic at 0.
            it.mapNotNull {  journeySsrs ->
                var value = journeySsrs.ssrs.find { data ->
                    data.ssrCode == "WCHQ"
                }
                availableQuadriplegic = value?.available ?: 0
                println("availableQuadriplegic$availableQuadriplegic" )
                value = journeySsrs.ssrs.find { data ->
                    data.ssrCode == "WCHC"
                }
                availableParaplegic = value?.available ?: 0
                value = journeySsrs.ssrs.find { data ->
                    data.ssrCode == "WCHR"
                }
                availableLongDistance = value?.available ?: 0
                value = journeySsrs.ssrs.find { data ->
                    data.ssrCode == "WCHS"
                }
                availableAscendAndDescend = value?.available ?: 0
                value?.ssrCode
            }
        }
        radioButDisable(holder, position)

        // Set on every bind because recycled holders keep the checked state of the row they showed
        // before.
        holder.binding.radioParaplegic.isChecked = position == mSelectedItem

        holder.binding.radioParaplegic.setOnClickListener {
            radioButDisable(holder, position)
            // Tapping the checked row again unchecks it, clears the selection and reports false;
            // only this holder is touched, so no full refresh is needed.
            if (position == mSelectedItem) {
                holder.binding.radioParaplegic.isChecked = false
                mSelectedItem = -1
                radioButtonClickCallBack(false, position)
            } else {
                radioButtonClickCallBack(true, position)
                mSelectedItem = position
                notifyDataSetChanged()
            }
        }
    }

    fun radioButDisable(holder: ViewHolder, position: Int) {
    }

}
