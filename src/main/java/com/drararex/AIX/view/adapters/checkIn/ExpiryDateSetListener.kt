/*
 * Handles a picked passport expiry date. It shows the date in the row and checks it against the
 * departure date stored by ExpiryDateClickListener. Only a date strictly after departure is
 * converted and passed on to the adapter's expiryDateListener.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker

import com.drararex.AIX.model.utility.Utils

import java.util.Calendar

class ExpiryDateSetListener(

    private val listener: ExpiryDateClickListener,

    ): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val selectedDate = Calendar.getInstance()
        selectedDate[year, month] = day
        // Both dates go through dobFormat and are parsed back. Only the fields that pattern keeps
        // are compared, so time of day drops out if it holds day, month and year only.
        val expDate = listener.adapter.dobFormat.format(selectedDate.time)
        val expDeptDate = listener.adapter.dobFormat.format(listener.adapter.cal!!.time)
        // The chosen text is shown even when it fails the check below.
        listener.holder.binding.etExpiryDate.text = android.text.Editable.Factory.getInstance().newEditable(expDate)
        // The expiry date has to fall after the departure date
        if (!listener.adapter.dobFormat.parse(expDate).after(listener.adapter.dobFormat.parse(expDeptDate))) {
           listener.holder.binding.tvWrongExpiry.visibility=View.VISIBLE
        } else {
            // The displayed day-month-year text becomes year-month-day before it reaches the
            // adapter. If the conversion gives null, nothing is sent, but the error still hides.
            val expDateFinal=Utils.formatDateFromString("dd/MM/yyyy","yyyy-MM-dd",expDate.toString())
            if (expDateFinal != null) {
                listener.adapter.expiryDateListener(listener.position,expDateFinal)
            }
            listener.holder.binding.tvWrongExpiry.visibility=View.GONE

        }
    }
}
