/*
 * Takes the date chosen in the birth-date dialog, stores it on the fragment as dateOfBirth and
 * shows it, formatted with dobFormat, in the date-of-birth field.
 */
package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils

class DobDateSetListener(private val outer: DobClickListener, private val departureDate: Calendar) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val addCalendar = Calendar.getInstance()
        // Copying the departure Calendar keeps its time of day. Only year, month and day are
        // replaced, and month is zero-based in both DatePicker and Calendar.
        addCalendar.timeInMillis = departureDate.timeInMillis
        addCalendar[year, month] = dayOfMonth
        val date = outer.fragment.dobFormat.format(addCalendar.time)
        outer.fragment.dateOfBirth = addCalendar
        outer.fragment.cal
        outer.fragment.binding.editTextDateOfBirth.text = outer.fragment.toEditable(date)
    }
}
