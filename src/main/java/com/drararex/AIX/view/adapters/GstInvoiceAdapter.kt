/*
 * Lists the GST invoices of one booking, reading them from homeViewModel rather than from a list
 * of its own. getItemCount and onBindViewHolder each call fetchGstInvoice and use its current
 * value, so the rows follow whatever that value holds when the RecyclerView asks. Each row shows
 * the booking-wide PNR and email beside that invoice's route, type, number and formatted date. Its
 * download icon reports the row position to the OnItemClickListener.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.ItemGstInvoiceBinding
import com.drararex.AIX.model.entity.GSTInvoiceResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.HomeViewModel

class GstInvoiceAdapter(
    private val homeViewModel: HomeViewModel,
    private var onItemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<GstInvoiceAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemGstInvoiceBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onBPDownloadClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ItemGstInvoiceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        val response = homeViewModel.fetchGstInvoice().value
        // If the response, either nested data or the invoice list is null, the count is 0, so no
        // rows are bound until the invoices are present.
        return response?.data?.data?.Invoices?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = homeViewModel.fetchGstInvoice().value
        val invoice = response?.data

        holder.binding.txtPnr.text = invoice?.data?.PNR

        holder.binding.txtDepartureStationCode.text = invoice?.data?.Invoices?.get(position)?.From

        holder.binding.txtArrivalStationCode.text = invoice?.data?.Invoices?.get(position)?.To

        // Only "BOS" reads Bill Of Supply; "INV", any other code and a null type all read Tax
        // Invoice.
        holder.binding.textTaxType.text = when (invoice?.data?.Invoices?.get(position)?.type) {
            "INV" -> "Tax Invoice"
            "BOS" -> "Bill Of Supply"
            else -> "Tax Invoice"
        }

        holder.binding.txtEmail.text = invoice?.email

        holder.binding.txtReference.text = invoice?.data?.Invoices?.get(position)?.invoiceNumber

        // A missing invoice date becomes an empty string before it is formatted.
        val date = invoice?.data?.Invoices?.get(position)?.invoiceDate ?: ""

        holder.binding.txtDate.text = Utils.formatRequestDate(date)

        // The listener receives the position captured at bind time, not the invoice, so the caller
        // has to look the invoice up again by that index.
        holder.binding.imageDownload.setOnClickListener {
            onItemClickListener.onBPDownloadClick(position)
        }
    }
}
