/*
 * Shows the vouchers of a GetVoucherResponse as rows with reference, formatted amount, formatted
 * expiry and a strip of icons for the voucher's type. The icons come from aemVoucherCodes: the
 * entry whose code equals the voucher's configurationCode supplies icon paths, each loaded into a
 * new ImageView with " + " separators between them. Tapping a row's radio button builds a
 * VoucherData from the texts already shown, passes it to BookingViewModel.setVoucherCode, and then
 * asks the listener to dismiss the dialog. The context field is replaced by the parent's context
 * whenever a holder is created, and it is used for formatting and for building the icon views.
 */
package com.drararex.AIX.view.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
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
import com.drararex.AIX.model.entity.payments.VoucherData
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel

class VoucherListPaymentAdapter(
    private var onItemClickListener: OnItemClickListeners? = null,
    private var voucherData: GetVoucherResponse,
    private var aemVoucherCodes: List<VoucherCode>,
    private val bookingViewModel: BookingViewModel,
    private var context: Context,
) :
    RecyclerView.Adapter<VoucherListPaymentAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return voucherData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // From here on, fare formatting and dynamically created icon views use the RecyclerView
        // parent's context instead of the one passed to the constructor.
        context = parent.context
        val binding =
            RecyclerVoucherDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.radioBtn.visibility = View.VISIBLE
        holder.binding.txtVouchers.text = voucherData[position].reference
        // The amount is turned into display text by Utils.fareStringCreation, which needs the
        // context set in onCreateViewHolder.
        holder.binding.txtAmount.text = Utils.fareStringCreation(context,
            voucherData[position].amount)
        holder.binding.txtExpiry.text = Utils.formatDateTime(voucherData[position].expiration)
        holder.binding.radioBtn.setOnClickListener {
            // The voucher is built from the displayed TextView texts, not the raw response. So
            // amount holds the formatted fare string and expiryDate the formatted date.
            val voucher = VoucherData(
                voucherCode = holder.binding.txtVouchers.text.toString(),
                amount = holder.binding.txtAmount.text.toString(),
                expiryDate = holder.binding.txtExpiry.text.toString(),
            )
            bookingViewModel.setVoucherCode(voucher)
            // Dismissal comes after the view model is updated. With no listener, the selection is
            // still stored but nothing is dismissed.
            onItemClickListener?.dismissDialog()


        }
        computeVoucherTypeCode(position, holder, voucherData[position].configurationCode)
    }


    private fun computeVoucherTypeCode(
        position: Int,
        holder: ViewHolder,
        voucherTypeCode: String?,
    ) {
        // Clearing first keeps icons from a previously bound voucher out of this row. If no entry
        // matches, the strip stays empty.
        holder.binding.dynamicIcons.removeAllViews()
        for (i in 0 until aemVoucherCodes.size) {
            // Every match calls dynamicIcons, which clears the strip again. With duplicate codes,
            // only the last matching entry's icons remain.
            if (aemVoucherCodes[i].code == voucherTypeCode) {
                dynamicIcons(context,holder, aemVoucherCodes[i].voucherIcons)
            }
        }
    }

    private fun dynamicIcons(
        context: Context,
        holder: ViewHolder,
        imgIcon: List<VoucherIcon>,
    ) {
        holder.binding.dynamicIcons.removeAllViews()
        // Example: three icons add image, " + ", image, " + ", image, which is five views. One
        // icon adds just the image. An empty list adds nothing.
        for (i in 0 until imgIcon.size) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            imageView.layoutParams = layoutParams
            // Icon paths go through Utils.aemImageUrl before loading. A failed load shows
            // img_error scaled to fit.
            val path = Utils.aemImageUrl(imgIcon[i].icon)
            imageView.load(path) {
                error(R.drawable.img_error)
                scale(Scale.FIT)
            }
            val textView = TextView(context)
            textView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.text = " + "
            val color: Int = ContextCompat.getColor(context, R.color.black)
            textView.setTextColor(color)
            holder.binding.dynamicIcons.addView(imageView)
            // The separator is skipped after the last icon, so the strip never ends with " + ",
            // although a TextView is still created on that pass.
            if (i != imgIcon.size - 1) {
                holder.binding.dynamicIcons.addView(textView)
            }

        }

    }

    inner class ViewHolder(val binding: RecyclerVoucherDataBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Called after a voucher has been chosen and stored in BookingViewModel.
     */
    interface OnItemClickListeners {
        fun dismissDialog()
    }
}
