/*
 * Opens a date picker that starts on the fragment's cal date and caps selection at that same day.
 * A picked date is formatted with the fragment's dobFormat, stored in dateOfBirth and written to
 * the birth-date field. The dialog is kept in the fragment's dpd.
 */
package com.drararex.AIX.view.fragment.account

import android.app.DatePickerDialog
import android.view.View
import com.drararex.AIX.R
import java.util.Calendar

/**
 * Opens a date picker for the birth date, limited to the fragment's reference date.
 */
internal class BirthDatePickerClickListener(private val fragment: AddGuestDetailsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // cal must be set before any click; if it is null these become null and the non-null
        // assertions below throw.
        val day = fragment.cal?.get(Calendar.DAY_OF_MONTH)
        val month = fragment.cal?.get(Calendar.MONTH)
        val year = fragment.cal?.get(Calendar.YEAR)
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            val calendar = Calendar.getInstance()
            calendar.set(selectedYear, selectedMonth, selectedDay)
            val strDate = fragment.dobFormat.format(calendar.time)
            fragment.dateOfBirth = calendar
            fragment.binding.editTxtBirthDate.setText(strDate)
        }
        fragment.dpd = DatePickerDialog(
            fragment.requireContext(),
            R.style.MyTimePickerDialogTheme,
            dateSetListener,
            year!!,
            month!!,
            day!!
        )
        // Starts from the current instant, so only day, month and year come from cal and the time
        // of day stays current.
        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.DAY_OF_MONTH, day)
        maxDate.set(Calendar.MONTH, month)
        maxDate.set(Calendar.YEAR, year)
        fragment.dpd!!.datePicker.maxDate = maxDate.timeInMillis
        fragment.dpd!!.show()
    }
}
