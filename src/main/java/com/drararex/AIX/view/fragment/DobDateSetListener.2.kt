/*
 * Handles the date chosen in the date-of-birth picker for the passenger at the fragment's
 * pasIndex, storing it on the fragment and writing it into the date-of-birth field. An infant's
 * date is kept only if it is at least 8 whole days before the fragment's cal; other passenger
 * types are never checked.
 */
package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

internal class DobDateSetListener(private val outer: SetupListenersOwner, private val departureDate: Calendar) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val fragment = outer.fragment
        val c: Calendar = Calendar.getInstance()
        // Seeding from departureDate keeps its time-of-day and time zone, because the set call
        // below replaces only the year, month and day.
        c.timeInMillis = departureDate.timeInMillis
        c.set(year, month, dayOfMonth)
        val strDate = fragment.dobFormat.format(c.time)
        val previousDob = fragment.dateOfBirth
        fragment.dateOfBirth = c
        val today: Calendar? = fragment.cal
        val passengers = fragment.bookingViewModel.detailedPassengers.value
        // If the passenger list is missing, the type is null and the else branch accepts the date
        // unchecked.
        val passengerType = passengers?.get(fragment.args.pasIndex)?.passengerType

        when (passengerType) {
            PassengerType.INFANT -> {

                // Integer division by 86,400,000 ms drops partial days, so a DOB 7 days 20 hours
                // back gives 7 and is rejected.
                val diffInDays = (today!!.timeInMillis - fragment.dateOfBirth!!.timeInMillis) / (60 * 60 * 24 * 1000)
                // The date is stored on the fragment before this check, so a rejected infant DOB
                // restores the previous dateOfBirth while the field keeps its old text.
                if (diffInDays < 8) {
                    fragment.dateOfBirth = previousDob
                    Utils.showSnackbar(fragment.requireActivity(),"Please select DOB greater than 8 Days")
                } else {
                    fragment.binding.editTextDateOfBirth.setText(fragment.toEditable(strDate))
                }
            }
            else -> {
                fragment.binding.editTextDateOfBirth.setText(fragment.toEditable(strDate))
            }
        }
    }

}
