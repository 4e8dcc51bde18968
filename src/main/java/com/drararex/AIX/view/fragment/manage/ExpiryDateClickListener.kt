/*
 * Handles taps on the infant form's expiry-date field: it opens a picker starting at today, writes
 * the chosen date into the form, and toggles a warning against a reference date held in the
 * fragment's cal.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

internal class ExpiryDateClickListener(private val fragment: InfantDetailsFormFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Utils.hideSoftKeyboard(fragment.requireActivity())
        var dob = Calendar.getInstance()
        val tempDeparture = fragment.departureDate
        // The reference comes from Utils.getCalDob applied to departureDate and is copied into
        // fragment.cal for the callback to read.
        dob = Utils.getCalDob(tempDeparture)
        fragment.cal?.timeInMillis = dob.timeInMillis
        val today = Calendar.getInstance()
        val day = today.get(Calendar.DAY_OF_MONTH)
        val month = today.get(Calendar.MONTH)
        val year = today.get(Calendar.YEAR)
        val mDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker?, year: Int, month: Int,
                dayOfMonth: Int
            ) {
                val calendar = Calendar.getInstance()
                // DatePicker months are zero-based like Calendar.MONTH, so they pass straight in.
                calendar[year, month] = dayOfMonth
                val selectedDate = fragment.dobFormat!!.format(calendar.time)
                val departDateTime=fragment.dobFormat.format(fragment.cal!!.time)
                fragment.binding.etExpiryDate.text = fragment.toEditable(selectedDate)
                // Both dates go through the same format and parse, so they compare at that
                // format's precision; since after is strict, a date equal to the reference shows
                // the warning.
                if (fragment.dobFormat.parse(selectedDate).after(fragment.dobFormat.parse(departDateTime))){

                    fragment.binding.tvWrongExpiry.visibility=View.GONE
                }else{
                    fragment.binding.tvWrongExpiry.visibility=View.VISIBLE
                }
            }

        }
        fragment.expiryDatePicker = DatePickerDialog(
            fragment.requireContext(), R.style.MyTimePickerDialogTheme,
            mDateSetListener,
            year,
            month,
            day
        )
        fragment.expiryDatePicker!!.show()
    }
}
