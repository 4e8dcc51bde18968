/*
 * Lists vouchers in a RecyclerView, showing each one's reference, formatted amount, expiry and a
 * row of icons. For the icons, onBindViewHolder passes the voucher's configuration code to
 * computeVoucherTypeCode. That method searches the AEM code list and hands each matching icon list
 * to dynamicIcons, which builds image views joined by plus signs. The context field is overwritten
 * in onCreateViewHolder, so binding uses the RecyclerView's context rather than the one passed in.
 */
package com.drararex.AIX.view.adapters.offers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerVoucherDataBinding
import com.drararex.AIX.model.entity.addons.VoucherCode
import com.drararex.AIX.model.entity.addons.VoucherIcon
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel

class VoucherListAdapter(
    private var onItemClickListener: OnItemClickListeners? = null,
     private var voucherData: GetVoucherResponse,
    private var aemVoucherCodes: List<VoucherCode>,
    private val bookingViewModel: BookingViewModel,
    private var context: Context ,
) :
    RecyclerView.Adapter<VoucherListAdapter.ViewHolder>() {
    interface OnItemClickListeners {
        fun dismissDialog()

    }

    override fun getItemCount() = voucherData.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows are always created before they are bound, so the binding code that follows reads
        // this context.
        context = parent.context

        return ViewHolder(
            RecyclerVoucherDataBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.txtVouchers.text = voucherData[position].reference
        holder.binding.txtAmount.text = Utils.fareStringCreation(context, voucherData[position].amount)
        holder.binding.txtExpiry.text =
            Utils.formatDateTime(voucherData[position].expiration)

        // Icons come from the AEM code list matched by the voucher's configuration code; a voucher
        // with no match shows no icons.
        computeVoucherTypeCode(position, holder, voucherData[position].configurationCode)


    }

    private fun computeVoucherTypeCode(index: Int, holder: ViewHolder, code: String) {
        // Clearing here matters for recycled rows: when no code matches, dynamicIcons is never
        // called, and the previous voucher's icons would otherwise stay.
        holder.binding.dynamicIcons.removeAllViews()
        for (j in 0 until aemVoucherCodes.size) {
            // The match is an exact, case-sensitive string comparison. If several entries share
            // the code, each call clears the container, so only the last match's icons remain.
            if (aemVoucherCodes[j].code.equals(code)) {
                dynamicIcons(context, holder, aemVoucherCodes[j].voucherIcons)
            }
        }

    }

    inner class ViewHolder(val binding: RecyclerVoucherDataBinding) :
        RecyclerView.ViewHolder(binding.root)


    private fun dynamicIcons(context: Context, holder: ViewHolder, imgIcon: List<VoucherIcon>) {

        holder.binding.dynamicIcons.removeAllViews()

        for (i in imgIcon.indices) {
            // Create ImageView
            val ivIcon = ImageView(context)
            ivIcon.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )


            // Utils turns the icon path into a full URL, and a failed load shows the error
            // drawable.
            val iconImage = Utils.aemImageUrl(imgIcon[i].icon)
                ivIcon.load(iconImage) {
                    scale(Scale.FIT)
                    error(R.drawable.img_error)
                }

            val plus = TextView(context)
            plus.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            plus.text = " + "
            val color: Int = ContextCompat.getColor(context, R.color.black)
            plus.setTextColor(color)



            holder.binding.dynamicIcons.addView(ivIcon)

            // The plus sign goes only between icons. Three icons give icon, +, icon, +, icon, five
            // views in all, while a single icon gets no plus.
            if (i != imgIcon.size - 1) {
                holder.binding.dynamicIcons.addView(plus)
            }
        }
    }


}
