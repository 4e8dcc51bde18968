/*
 * Opens a date-of-birth picker for one passenger on the guest details screen, starting on the
 * onward departure date and limited by the passenger's type. The click handler builds the
 * DatePickerDialog and stores it in fragment.dpd. It passes the same departure Calendar to a
 * DobDateSetListener, which later writes the chosen date back into the fragment.
 */
package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.view.View
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

class DobClickListener(val fragment: ActivateNeupassGuestDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val dateString: String
        Utils.hideSoftKeyboard(fragment.requireActivity())

        // The departure string comes from the selected onward flight when one is set, and
        // otherwise from the add-ons view model's onward journey, with an empty string as the
        // fallback.
        val departureDate: Calendar = if (fragment.searchFlightViewModel.onwardSelectedFlight.value != null) {
            dateString = fragment.searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            Utils.getCalDob(dateString)
        } else {
            dateString = fragment.addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
            Utils.getCalDob(dateString)
        }
        // fragment.cal must be non-null here, because otherwise day, month and year are null and
        // the !! in the dialog constructor throws.
        fragment.cal?.timeInMillis = departureDate.timeInMillis
        val dayOfMonth = fragment.cal?.get(Calendar.DAY_OF_MONTH)
        val month = fragment.cal?.get(Calendar.MONTH)
        val year = fragment.cal?.get(Calendar.YEAR)
        fragment.dpd = DatePickerDialog(fragment.requireContext(), R.style.MyTimePickerDialogTheme, DobDateSetListener(this, departureDate), year!!, month!!, dayOfMonth!!)
        // Both limits start from the current moment, so their time of day is now. The year is also
        // the current one until a branch sets it; only the fields set below come from the
        // departure date.
        val maxDate = Calendar.getInstance()
        val minDate = Calendar.getInstance()

        maxDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        maxDate[Calendar.MONTH] = month

        // Restrict the selectable birth dates according to the passenger type
        if (fragment.args.pasIndex < (fragment.checkInViewModel.detailedPassengers.value?.size ?: 0)) {
            if (fragment.checkInViewModel.detailedPassengers.value?.get(fragment.args.pasIndex)?.passengerType != PassengerType.ADULT && fragment.checkInViewModel.detailedPassengers.value?.get(fragment.args.pasIndex)?.passengerType != PassengerType.STUDENT) {
                fragment.dpd!!.show()
            } else {
                // For departure day D, month M and year Y, adults and students can pick from
                // D+1/M/(Y-60) to D/M/(Y-12), so someone who turns 12 on the departure day is
                // allowed.
                maxDate[Calendar.YEAR] = year - 12
                minDate[Calendar.YEAR] = year - 60
                minDate[Calendar.MONTH] = month
                minDate[Calendar.DAY_OF_MONTH] = dayOfMonth + 1
                fragment.dpd!!.datePicker.maxDate = maxDate.timeInMillis
                fragment.dpd!!.datePicker.minDate = minDate.timeInMillis
                fragment.dpd!!.show()
            }
            if (fragment.checkInViewModel.detailedPassengers.value?.get(fragment.args.pasIndex)?.passengerType == PassengerType.CHILD) {
                // Children can pick from D+1/M/(Y-12) to D/M/(Y-2), which means at least 2 and
                // under 12 on the departure day.
                minDate[Calendar.YEAR] = year - 12
                minDate[Calendar.MONTH] = month
                minDate[Calendar.DAY_OF_MONTH] = dayOfMonth + 1
                maxDate[Calendar.YEAR] = year - 2
                fragment.dpd!!.datePicker.maxDate = maxDate.timeInMillis
                fragment.dpd!!.datePicker.minDate = minDate.timeInMillis
                fragment.dpd!!.show()
            }
            if (fragment.checkInViewModel.detailedPassengers.value?.get(fragment.args.pasIndex)?.passengerType == PassengerType.INFANT) {
                maxDate[Calendar.YEAR] = year
                maxDate[Calendar.MONTH] = month
                // Infants must be at least 8 days old at departure and born after D/M/(Y-2).
                // Calendar is lenient by default, so with D = 5 the day value -3 rolls back into
                // the previous month.
                maxDate[Calendar.DAY_OF_MONTH] = dayOfMonth - 8
                fragment.dpd!!.datePicker.maxDate = maxDate.timeInMillis
                minDate[Calendar.YEAR] = year - 2
                minDate[Calendar.MONTH] = month
                minDate[Calendar.DAY_OF_MONTH] = dayOfMonth + 1
                fragment.dpd!!.datePicker.minDate = minDate.timeInMillis
                fragment.dpd!!.show()
            }
            if (fragment.checkInViewModel.detailedPassengers.value?.get(fragment.args.pasIndex)?.passengerType == PassengerType.SENIORCITIZEN) {
                // Senior citizens get only an upper limit of D/M/(Y-60), with no earliest date
                // set.
                maxDate[Calendar.YEAR] = year - 60
                fragment.dpd!!.datePicker.maxDate = maxDate.timeInMillis
                fragment.dpd!!.show()
            } else {
                fragment.dpd!!.show()
            }
            if (fragment.checkInViewModel.detailedPassengers.value?.get(fragment.args.pasIndex)?.passengerType == PassengerType.DOCTORNURSES) {
                // Doctors and nurses get only an upper limit of D/M/(Y-20).
                maxDate[Calendar.YEAR] = year - 20
                fragment.dpd!!.datePicker.maxDate = maxDate.timeInMillis
                fragment.dpd!!.show()
            } else {
                fragment.dpd!!.show()
            }
        }
    }
}
