/*
 * Opens a passport expiry picker for one passenger row and keeps the dialog on the adapter. Before
 * showing it, the departure date is stored in the adapter's cal, which ExpiryDateSetListener reads
 * back to check the chosen date.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.app.DatePickerDialog
import android.view.View

import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils

import java.util.Calendar

class ExpiryDateClickListener(
    val adapter: HealthContactAdapter,
    val holder: HealthContactAdapter.ViewHolder,
    val position: Int
):View.OnClickListener {
    override fun onClick(p0: View?) {
        Calendar.getInstance()
        val calDob = Utils.getCalDob(adapter.getDepartureDate())
        // The set listener dereferences adapter.cal with !!, so cal must already be non-null when
        // the user picks a date.
        adapter.cal?.timeInMillis=calDob.timeInMillis
        // The picker opens on the current date, not on departure.
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        adapter.expiryDatePicker = DatePickerDialog(
            adapter.context, R.style.MyTimePickerDialogTheme, ExpiryDateSetListener(this), year, month, day
        )
        adapter.expiryDatePicker!!.show()
    }

}
