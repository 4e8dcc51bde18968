/*
 * Shows one row per passenger fare category, each with a count and plus and minus buttons, and
 * keeps the running count for every category inside the adapter. Rows come from the given fare
 * list with the PWD, DF, UMN and UNMR codes dropped. Each row's code picks which counter it shows
 * and changes. The enabled state of the plus and minus buttons is held in the isAdderDisabled and
 * isRemoverDisabled flags on the FareList items themselves, so a tap in one row can change the
 * flags of other rows. Every tap updates counters and flags, reports all counts through
 * guestItemListener, then calls notifyDataSetChanged so every row rebinds from the new state.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerPassengerNicheItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FareList
import com.drararex.AIX.model.utility.Utils

/**
 * The counts passed in are only starting values; the button handlers change them in place. defence
 * is never changed here and is only passed on to guestItemListener. The listener's arguments come
 * in the order adult, child, infant, senior citizen, student, doctor/nurses, extra seat, defence.
 */
class PassengerCategoryAdapter(
    private var fareList: List<FareList>,
    private var adultCount: Int,
    private var childCount: Int,
    private var infantCount: Int,
    private var seniorCitizenCount: Int,
    private var studentCount: Int,
    private var doctorNursesCount: Int,
    private var extraSeatCount: Int,
    private var defence: Boolean,
    private val guestItemListener: (Int, Int, Int, Int, Int, Int, Int, Boolean) -> Unit
): RecyclerView.Adapter<PassengerCategoryAdapter.ViewHolder>() {

    /**
     * Holds the inflated row binding, and every view of a row is reached through it.
     */
    inner class ViewHolder(val binding: RecyclerPassengerNicheItemBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Computed once, at construction, from the list passed in. filter returns a new list holding
     * the same FareList objects, so flag changes made through it also show on those items anywhere
     * else they are referenced.
     */
    private val updatedList = fareList.filter {
        it.code != "PWD" && it.code != "DF" && it.code != "UMN" && it.code != "UNMR"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    = ViewHolder(RecyclerPassengerNicheItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))

    /**
     * Swaps fareList for the filtered list before counting, so the item count and the positions
     * used in onBindViewHolder match the rows that remain after the excluded codes are dropped.
     */
    override fun getItemCount(): Int {
        this@PassengerCategoryAdapter.fareList = updatedList
        return fareList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both fonts are looked up on every bind and are used only by the styling block at the end
        // of this method.
        val typeLt = ResourcesCompat.getFont(holder.itemView.context,R.font.montserrat_light)
        val typeMd = ResourcesCompat.getFont(holder.itemView.context,R.font.montserrat_medium)

        // The same swap as in getItemCount, so position always indexes into the filtered list.
        this@PassengerCategoryAdapter.fareList = updatedList

        // Flags set by earlier taps decide whether the plus button accepts clicks; the background
        // only reflects that state.
        if (fareList[position].isAdderDisabled){
            holder.binding.imgAdder.isEnabled = false
            holder.binding.imgAdder.setBackgroundResource(R.drawable.add_sqare_grey)
        }
        else{
            holder.binding.imgAdder.isEnabled = true
            holder.binding.imgAdder.setBackgroundResource(R.drawable.ic_guest_add)
        }
        if (fareList[position].isRemoverDisabled){
            holder.binding.imgRemover.isEnabled = false
            holder.binding.imgRemover.setBackgroundResource(R.drawable.ic_guest_minus_inactive)

        }
        else{
            holder.binding.imgRemover.isEnabled = true
            holder.binding.imgRemover.setBackgroundResource(R.drawable.ic_guest_minus_active)
        }

        // Codes outside these seven are not matched, so txtCount is not set for them here.
        when(fareList[position].code){
            "ADT" ->{ holder.binding.txtCount.text = adultCount.toString() }
            "CHD" ->{ holder.binding.txtCount.text = childCount.toString() }
            "INF" ->{ holder.binding.txtCount.text = infantCount.toString() }
            "SCP" ->{ holder.binding.txtCount.text = seniorCitizenCount.toString() }
            "STU" ->{ holder.binding.txtCount.text = studentCount.toString() }
            "XST" ->{ holder.binding.txtCount.text = extraSeatCount.toString() }
            "DNR" ->{ holder.binding.txtCount.text = doctorNursesCount.toString() }
        }

        holder.binding.txtPassType.text = fareList[position].nameGaruda
        holder.binding.txtPassSubType.text = fareList[position].fareNameToolTipGaruda
        holder.binding.txtPassSubType.visibility = View.VISIBLE

        // categoryNote is turned from HTML into plain text before display. The info icon below
        // shows or hides it.
        holder.binding.txtPassTypeDesc.text = Utils.htmlToPlainCompactText(fareList[position].categoryNote)

        // isShown is true only when the view and all of its ancestors are visible, so a note that
        // is shown gets hidden and a hidden one gets shown.
        holder.binding.imgInfo.setOnClickListener {
            with(holder.binding.txtPassTypeDesc){
                if (this.isShown){
                    this.visibility = View.GONE
                }
                else
                    this.visibility = View.VISIBLE

            }
        }

        // mobileicon takes priority and categoryIcon is the fallback. Either path is appended to
        // the CMS base URL before Coil loads it.
        if (fareList[position].mobileicon != null)
            holder.binding.icPassCategory.load(AAIAppHelper.getCmsBaseUrl() + fareList[position].mobileicon)
        else
            holder.binding.icPassCategory.load(AAIAppHelper.getCmsBaseUrl() + fareList[position].categoryIcon)

        // Plus button. The handler reads the adapter's fields at tap time, so it sees counts
        // changed by taps on other rows since this bind.
        holder.binding.imgAdder.setOnClickListener {

            val limitOfSelectedPassenger = 9
            // Infants are left out of guestCount, so the cap of 9 covers the other six categories.
            // For example, 5 adults and 4 children give 9, so any further plus tap on a non-infant
            // row takes the else branch and adds nothing.
            val guestCount = adultCount + childCount + seniorCitizenCount + studentCount + doctorNursesCount + extraSeatCount


            when(fareList[position].code){

                "ADT"->{
                    // The test is !=, so only a total of exactly 9 blocks the add.
                    if (guestCount!=limitOfSelectedPassenger){
                        adultCount++
                        holder.binding.txtCount.text = adultCount.toString()
                        //Enable Extra Seat and infant on every fare code add button
                        for(i in 0 until fareList.size){
                            when(fareList[i].code){
                                "INF" ->{ fareList[i].isAdderDisabled = false }
                                "XST" ->{ fareList[i].isAdderDisabled = false }
                            }
                        }
                    }
                    else {
                        // At the cap, plus is disabled on every row except INF, whose limit is the
                        // separate per-passenger rule below. Minus is enabled on every row.
                        for(i in 0 until fareList.size){
                            if (fareList[i].code != "INF")
                                fareList[i].isAdderDisabled = true
                            fareList[i].isRemoverDisabled = false
                        }
                    }
                }


                "SCP" ->{
                    if (guestCount!=limitOfSelectedPassenger){
                        seniorCitizenCount++
                       holder.binding.txtCount.text = seniorCitizenCount.toString()
                        //Enable Extra Seat and infant on every fare code add button
                        for(i in 0 until fareList.size){
                            when(fareList[i].code){
                                "INF" ->{ fareList[i].isAdderDisabled = false }
                                "XST" ->{ fareList[i].isAdderDisabled = false }
                            }
                        }
                    }
                    else {
                        for(i in 0 until fareList.size){
                            if (fareList[i].code != "INF")
                                fareList[i].isAdderDisabled = true
                            fareList[i].isRemoverDisabled = false
                        }
                    }
                }
                "CHD" ->{
                    // Unlike the ADT, SCP, DNR and STU branches, adding a child does not re-enable
                    // the INF and XST adders. Children count toward neither the infant cap nor the
                    // extra-seat cap.
                    if (guestCount!=limitOfSelectedPassenger){
                        childCount++
                        holder.binding.txtCount.text = childCount.toString()
                    }
                    else {
                        for(i in 0 until fareList.size){
                            if (fareList[i].code != "INF")
                                fareList[i].isAdderDisabled = true
                            fareList[i].isRemoverDisabled = false
                        }
                    }
                }
                "DNR" ->{
                    if (guestCount!=limitOfSelectedPassenger){
                        doctorNursesCount++
                        holder.binding.txtCount.text = doctorNursesCount.toString()
                        //Enable Extra Seat and infant on every fare code add button
                        for(i in 0 until fareList.size){
                            when(fareList[i].code){
                                "INF" ->{ fareList[i].isAdderDisabled = false }
                                "XST" ->{ fareList[i].isAdderDisabled = false }
                            }
                        }
                    }
                    else {
                        for(i in 0 until fareList.size){
                            if (fareList[i].code != "INF")
                                fareList[i].isAdderDisabled = true
                            fareList[i].isRemoverDisabled = false
                        }
                    }
                }
                "STU" ->{
                    if (guestCount!=limitOfSelectedPassenger){
                        studentCount++
                        holder.binding.txtCount.text = studentCount.toString()
                        //Enable Extra Seat and infant on every fare code add button
                        for(i in 0 until fareList.size){
                            when(fareList[i].code){
                                "INF" ->{ fareList[i].isAdderDisabled = false }
                                "XST" ->{ fareList[i].isAdderDisabled = false }
                            }
                        }
                    }
                    else {
                        for(i in 0 until fareList.size){
                            if (fareList[i].code != "INF")
                                fareList[i].isAdderDisabled = true
                            fareList[i].isRemoverDisabled = false
                        }
                    }
                }

                "XST" ->{
                    if (guestCount!=limitOfSelectedPassenger){

                        // Extra seats are capped at twice the adult, senior, student and
                        // doctor/nurses total, checked against the count text currently shown. For
                        // example, 2 adults and nothing else give a cap of 4. When the row already
                        // shows 4, the tap only disables this adder and the count stays at 4.
                        if (holder.binding.txtCount.text == ((adultCount+seniorCitizenCount+studentCount+doctorNursesCount)*2).toString()) {
                            fareList[position].isAdderDisabled = true
                        }
                        else{
                            extraSeatCount++
                            holder.binding.txtCount.text = extraSeatCount.toString()
                        }
                    }
                    else {
                        for(i in 0 until fareList.size){
                            if (fareList[i].code != "INF")
                                fareList[i].isAdderDisabled = true
                            fareList[i].isRemoverDisabled = false
                        }
                    }
                }


                "INF" ->{
                    // At most one infant is allowed per adult, senior citizen, student or
                    // doctor/nurses passenger; children do not count. For example, 1 adult and 1
                    // infant give valid = 1, so the next tap disables the INF adder instead of
                    // adding an infant.
                    val valid = adultCount+seniorCitizenCount+studentCount+doctorNursesCount
                    if (infantCount<valid){
                        infantCount++
                        holder.binding.txtCount.text = infantCount.toString()
                    }
                    else {
                        // Only the INF adder is disabled here, and the other rows keep their
                        // state.
                        for(i in 0 until fareList.size){
                            if (fareList[i].code == "INF")
                                fareList[i].isAdderDisabled = true
                        }
                    }
                }
            }
            // Reports every count after each tap, even a tap that changed nothing. The rebind that
            // follows redraws the rows whose flags were changed on other items.
            guestItemListener(adultCount,childCount,infantCount,seniorCitizenCount,studentCount,doctorNursesCount,extraSeatCount,defence)
            notifyDataSetChanged()

        }

        // Minus button. Each branch acts only when the row shows a non-zero count and the row's
        // remover flag is clear.
        holder.binding.imgRemover.setOnClickListener {

            when(fareList[position].code){

                "ADT"->{
                    if (holder.binding.txtCount.text != "0" && !fareList[position].isRemoverDisabled) {
                        // size is read before the decrement, so it is the infant cap as it stood
                        // before this removal.
                        val size = adultCount+studentCount+seniorCitizenCount+doctorNursesCount
                        adultCount--
                        holder.binding.txtCount.text = adultCount.toString()
                        for (i in 0 until fareList.size){
                            fareList[i].isAdderDisabled = false
                            // Every row's adder is re-enabled. Then the INF row may lose one
                            // infant, and extra seats are reset to zero rather than trimmed to the
                            // new cap.
                            when(fareList[i].code){
                                "INF" ->{
                                     // If every eligible passenger had an infant, one infant is
                                     // dropped so the infants stay within the new cap. For
                                     // example, 2 adults and 2 infants give size = 2, and removing
                                     // an adult leaves 1 adult and 1 infant. The else branch sets
                                     // a count that is already zero back to zero.
                                     if (infantCount==size) {
                                         if (infantCount != 0)
                                             infantCount--
                                         else
                                             infantCount = 0
                                                }
                                }
                                "XST" ->{extraSeatCount = 0}

                            }
                        }
                    }
                }

                "SCP" ->{
                    // Same steps as the ADT branch, applied to seniorCitizenCount, including the
                    // infant trim and the extra-seat reset.
                    if (holder.binding.txtCount.text != "0" && !fareList[position].isRemoverDisabled) {
                        val size = adultCount+studentCount+seniorCitizenCount+doctorNursesCount
                        seniorCitizenCount--
                        holder.binding.txtCount.text = seniorCitizenCount.toString()
                        for (i in 0 until fareList.size){
                            fareList[i].isAdderDisabled = false
                            when(fareList[i].code){
                                "INF" ->{ if (infantCount==size) {
                                    if (infantCount != 0)
                                        infantCount--
                                    else
                                        infantCount = 0
                                }
                                }
                                "XST" ->{extraSeatCount = 0}

                            }
                        }
                    }
                }
                "CHD" ->{
                    if (holder.binding.txtCount.text != "0" && !fareList[position].isRemoverDisabled) {
                        // Removing a child changes no other counter. Every adder is re-enabled
                        // because the six-category total has just dropped below whatever it was.
                        childCount--
                        holder.binding.txtCount.text = childCount.toString()
                        for (i in 0 until fareList.size)
                            fareList[i].isAdderDisabled = false
                    }
                }
                "DNR" ->{
                    // Same steps as the ADT branch, applied to doctorNursesCount.
                    if (holder.binding.txtCount.text != "0" && !fareList[position].isRemoverDisabled) {
                        val size = adultCount+studentCount+seniorCitizenCount+doctorNursesCount
                        doctorNursesCount--
                        holder.binding.txtCount.text = doctorNursesCount.toString()
                        for (i in 0 until fareList.size){
                            fareList[i].isAdderDisabled = false
                            when(fareList[i].code){
                                "INF" ->{ if (infantCount==size) {
                                    if (infantCount != 0)
                                        infantCount--
                                    else
                                        infantCount = 0
                                }
                                }
                                "XST" ->{extraSeatCount = 0}

                            }
                        }
                    }
                }
                "STU" ->{
                    // Same steps as the ADT branch, applied to studentCount.
                    if (holder.binding.txtCount.text != "0" && !fareList[position].isRemoverDisabled) {
                        val size = adultCount+studentCount+seniorCitizenCount+doctorNursesCount
                        studentCount--
                        holder.binding.txtCount.text = studentCount.toString()
                        for (i in 0 until fareList.size){
                            fareList[i].isAdderDisabled = false
                            when(fareList[i].code){
                                "INF" ->{ if (infantCount==size) {
                                    if (infantCount != 0)
                                        infantCount--
                                    else
                                        infantCount = 0
                                }
                                }
                                "XST" ->{extraSeatCount = 0}

                            }
                        }
                    }
                }
                "XST"->{
                    if (holder.binding.txtCount.text != "0" && !fareList[position].isRemoverDisabled) {
                        // Removing an extra seat leaves every other count alone and re-enables
                        // every adder, including the XST one that the cap check may have disabled.
                        extraSeatCount--
                        holder.binding.txtCount.text = extraSeatCount.toString()
                        for (i in 0 until fareList.size)
                            fareList[i].isAdderDisabled = false
                    }
                }

                "INF" ->{
                    if (holder.binding.txtCount.text != "0" && !fareList[position].isRemoverDisabled) {
                        // Only the INF adder is re-enabled, since infants do not count toward the
                        // cap of 9.
                        infantCount--
                        holder.binding.txtCount.text = infantCount.toString()
                        for (i in 0 until fareList.size){
                            if (fareList[i].code == "INF")
                                fareList[i].isAdderDisabled = false
                        }
                    }
                }
            }

            guestItemListener(adultCount,childCount,infantCount,seniorCitizenCount,studentCount,doctorNursesCount,extraSeatCount,defence)
            notifyDataSetChanged()
        }


        // Runs at bind time, after the handlers are attached, and overrides the remover background
        // set from isRemoverDisabled. A non-zero count shows the active minus icon with the medium
        // font in black. A zero count shows the inactive icon with the light font in grey. The
        // remover's isEnabled still follows the flag.
        if (holder.binding.txtCount.text!="0"){
            holder.binding.imgRemover.setBackgroundResource(R.drawable.ic_guest_minus_active)
            holder.binding.txtCount.typeface = typeMd
            holder.binding.txtCount.setTextColor(holder.itemView.resources.getColor(R.color.black))
        }
        else{
            holder.binding.imgRemover.setBackgroundResource(R.drawable.ic_guest_minus_inactive)
            holder.binding.txtCount.typeface = typeLt
            holder.binding.txtCount.setTextColor(holder.itemView.resources.getColor(R.color.grey_text_new_40))
        }
    }

}
