package com.drararex.AIX.view.fragment.manage

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

internal class DobDateSetListener(
    private val owner: DobClickListener,
    private val departureDate: Calendar
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar1 = Calendar.getInstance()
        // Starting from the departure instant keeps its time of day, so the difference below
        // counts whole days.
        calendar1.timeInMillis = departureDate.timeInMillis
        calendar1[year, month] = dayOfMonth
        val strDate = owner.fragment.dobFormat!!.format(calendar1.time)

        // The date of birth is stored even when it is rejected below.
        owner.fragment.dateOfBirth=calendar1
        val diff=owner.fragment.cal!!.timeInMillis - owner.fragment.dateOfBirth!!.timeInMillis
        // Integer division truncates, for example 7 days 23 hours gives 7, which is rejected; at
        // least 8 full days (691200000 ms) are needed.
        val dayCount = diff / (24 * 60 * 60 * 1000)
        if(dayCount<8) {
            Utils.showSnackbar(owner.fragment.requireActivity(), "Please select DOB greater than 8 Days")
        }
        else{
            owner.fragment.binding.editTextDateOfBirth.text = owner.fragment.toEditable(strDate)
        }
    }
}
