/*
 * Takes the date picked in a date picker dialog, writes day, month and year into shared reference
 * cells, and stores the Calendar on the fragment. It also shows that date in the date-of-birth
 * field using the fragment's dateFormat.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class DateOfBirthListener(
    private val personalInfoFragment: PersonalInfoFragment,
    private val day: Ref.IntRef,
    private val month: Ref.IntRef,
    private val year: Ref.IntRef
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year1: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar[year1, monthOfYear] = dayOfMonth
        day.element = dayOfMonth
        // Picker months are zero-based, so March arrives as 2 and is stored here as 3.
        month.element = monthOfYear + 1
        year.element = year1
        val dob = personalInfoFragment.dateFormat.format(calendar.time)
        personalInfoFragment.dateOfBirth = calendar
        personalInfoFragment.binding.editTextDateOfBirth.setText(
            dob
        )
    }
}
