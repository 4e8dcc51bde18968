package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.view.View
import android.widget.AdapterView
import java.util.Calendar

/**
 * The calendar button beside the date of birth: a date picker (no later than today) whose pick is
 * written to the field as dd/MM/yyyy, where the field's text watcher checks it against the guest
 * type's age limits.
 */
internal class CalendarClickListener(private val fragment: GuestDetailsFormFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val today = Calendar.getInstance()
        fragment.dpd = DatePickerDialog(
            fragment.requireContext(),
            { _, year, month, day ->
                val picked = Calendar.getInstance().apply { set(year, month, day) }
                fragment.binding.editTextDateOfBirth.setText(fragment.dobFormat.format(picked.time))
            },
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.maxDate = today.timeInMillis
            show()
        }
    }
}

/**
 * The calendar button beside the passport expiry: a date picker from today on whose pick is
 * written to the expiry field as dd/MM/yyyy.
 */
internal class ExpiryCalendarClickListener(private val fragment: GuestDetailsFormFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val today = Calendar.getInstance()
        fragment.expiryDatePicker = DatePickerDialog(
            fragment.requireContext(),
            { _, year, month, day ->
                val picked = Calendar.getInstance().apply { set(year, month, day) }
                fragment.binding.etExpiryDate.setText(fragment.dobFormat.format(picked.time))
            },
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.minDate = today.timeInMillis
            show()
        }
    }
}

/**
 * The residence-country spinner. The form saves the passport issuing country as the residence
 * country too (GuestDetailsFormFragment's save step), so a pick here changes nothing else.
 */
internal class ResCountrySelectedListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
