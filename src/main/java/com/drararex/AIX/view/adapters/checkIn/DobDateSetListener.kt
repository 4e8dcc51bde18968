/*
 * Writes the date picked in the date-of-birth dialog into the row's field, formatted by the shared
 * utility.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.drararex.AIX.model.utility.Utils

import java.util.Calendar

class DobDateSetListener(
    private val listener: DobClickListener,
    private val departureDate: Calendar,
): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val selectedDate = Calendar.getInstance()

        // Copies the departure calendar before the set call, so the picked year, month and day
        // replace only those fields. The time of day stays that of departure.
        selectedDate.timeInMillis=departureDate.timeInMillis
        selectedDate[year, month] = day

        val dob = Utils.formatDob(selectedDate)

        listener.holder.binding.editDateOfBirth.setText(dob)
    }
 }
