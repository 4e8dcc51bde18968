/*
 * Turns a date picked in the date-of-birth dialog into a Calendar, stores it on the fragment
 * reached through owner.owner, and shows it formatted in the date-of-birth field. For an infant
 * passenger at args.pasIndex, the date is shown only if it lies at least 8 days before the
 * fragment's cal. Otherwise a snackbar appears, though dateOfBirth has already been stored.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

class DateOfBirthSetListener(
    onDateSetListener: UpdateGuestDetailsSetupListener,
    departure: Calendar
) : DatePickerDialog.OnDateSetListener {

    val departureDate = departure
    val owner: UpdateGuestDetailsSetupListener = onDateSetListener

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        val selectedCal: Calendar = Calendar.getInstance()
        // Starting from the departure millis keeps its time of day, because set(year, month,
        // dayOfMonth) replaces only the date fields, and month is zero-based.
        selectedCal.timeInMillis = departureDate.timeInMillis
        selectedCal.set(year, month, dayOfMonth)

        val date = owner.owner.dobFormat.format(selectedCal.time)
        owner.owner.dateOfBirth = selectedCal

        val adjustedCal = owner.owner.cal

        // If the passenger list or entry is null, the type check fails and the date is shown
        // unchecked. The day count divides the millisecond gap by 86,400,000 and truncates, so a
        // 7.9-day gap counts as 7 and is rejected.
        if (owner.owner.checkInViewModel.detailedPassengers.value?.get(owner.owner.args.pasIndex)?.passengerType == PassengerType.INFANT) {
            // Infants must be at least 8 days old on the reference date
            if ((adjustedCal?.timeInMillis!! - owner.owner.dateOfBirth?.timeInMillis!!) / (24 * 60 * 60 * 1000) < 8)
                Utils.showSnackbar(
                    owner.owner.requireActivity(),
                    "Please select DOB greater than 8 Days"
                )
            else owner.owner.binding.editTextDateOfBirth.text =
                owner.owner.toEditable(date.toString())
        } else {
            owner.owner.binding.editTextDateOfBirth.text =
                owner.owner.toEditable(date.toString())
        }
    }
}
