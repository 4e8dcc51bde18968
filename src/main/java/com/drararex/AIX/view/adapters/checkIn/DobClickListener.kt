/*
 * Shows a date-of-birth picker for one passenger row, starting on the onward departure date and
 * bounded by that passenger's type. DobDateSetListener fills the row's field from each pick.
 * Closing the dialog passes the field's text to the adapter's dobListener for this position.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.app.DatePickerDialog
import android.view.View

import com.drararex.AIX.R
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils

import java.util.Calendar

class DobClickListener(
    private val adapter: HealthContactAdapter,
    val holder: HealthContactAdapter.ViewHolder,
    private val position: Int
):View.OnClickListener {
    override fun onClick(p0: View?) {
        val greg = Calendar.getInstance()
        // Bounds are counted back from the departure date, not the current date, so age is judged
        // as of travel. Calendar months are zero-based, matching what DatePickerDialog expects.
        greg.timeInMillis = Utils.getCalDob(adapter.checkInViewModel.onwardJourney?.designator?.departure ?: "").timeInMillis
        val day = greg[Calendar.DAY_OF_MONTH]
        val month = greg[Calendar.MONTH]
        var year = greg[Calendar.YEAR]

        val dobPicker = DatePickerDialog(
            adapter.context,
            R.style.MyTimePickerDialogTheme,
            DobDateSetListener(this,greg),
            year,
            month,
            day
        )
        // Limit the selectable birth dates to the age range of the passenger type
        val maxDate = Calendar.getInstance()
        val minDate = Calendar.getInstance()
        maxDate[Calendar.DAY_OF_MONTH] = day
        maxDate[Calendar.MONTH] = month
        // With departure day d in year y, adults and students get day d+1 of y-60 through day d of
        // y-12. A birth exactly 12 years before departure is allowed, but one exactly 60 years
        // before is not.
        if(
            adapter.checkInViewModel.checkedInPassengers.value?.get(position)?.passengerType==PassengerType.ADULT
            || adapter.checkInViewModel.checkedInPassengers.value?.get(position)?.passengerType==PassengerType.STUDENT){

            maxDate[Calendar.YEAR] = year -12
            minDate[Calendar.YEAR] = year - 60
            minDate[Calendar.MONTH] = month
            // A lenient Calendar normalises an out-of-range day, so day 31 plus one becomes the
            // first of the following month.
            minDate[Calendar.DAY_OF_MONTH] = day+1
            dobPicker.datePicker.maxDate = maxDate.timeInMillis
            dobPicker.datePicker.minDate = minDate.timeInMillis
            dobPicker.show()
        }

        // Children span the day after d in y-12 up to d in y-2, sitting directly below the adult
        // range.
        if(adapter.checkInViewModel.checkedInPassengers.value?.get(position)?.passengerType==PassengerType.CHILD){
            minDate[Calendar.YEAR] = year -12
            minDate[Calendar.MONTH] = month
            minDate[Calendar.DAY_OF_MONTH] = day+1
            maxDate[Calendar.YEAR] = year - 2


            dobPicker.datePicker.maxDate = maxDate.timeInMillis
            dobPicker.datePicker.minDate = minDate.timeInMillis
            dobPicker.show()
        }

        // Here only a maximum is set, so earlier dates stay open. Types that match no branch, or a
        // missing passenger entry, never show the dialog.
        if(adapter.checkInViewModel.checkedInPassengers.value?.get(position)?.passengerType==PassengerType.SENIORCITIZEN){
            maxDate[Calendar.YEAR] = year - 60
            dobPicker.datePicker.maxDate = maxDate.timeInMillis
            dobPicker.show()
        }

        if(adapter.checkInViewModel.checkedInPassengers.value?.get(position)?.passengerType==PassengerType.DOCTORNURSES){
            maxDate[Calendar.YEAR] = year - 20
            dobPicker.datePicker.maxDate = maxDate.timeInMillis
            dobPicker.show()
        }

        // Runs once the picker closes, so it sends the field's text after any new pick.
        dobPicker.setOnDismissListener {
            adapter.dobListener(
                position,
                holder.binding.editDateOfBirth.text.toString()
            )
        }

    }
}
