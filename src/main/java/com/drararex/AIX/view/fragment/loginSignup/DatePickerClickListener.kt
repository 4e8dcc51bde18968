/*
 * Opens a date picker seeded from the fragment's calendar and writes the chosen day, month and
 * year into the shared Ref holders, so the caller can read the choice and later clicks reopen at
 * it. A new dialog is built and stored on the fragment on every click. In activate-now mode the
 * first opening starts 37 years back and the latest selectable date is 18 years back; otherwise
 * the latest date is the calendar's own date.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.DatePickerDialog
import android.view.View
import com.drararex.AIX.R
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DatePickerClickListener(
    private val fragment: PersonalInfoFragment,
    private val mDayD: Ref.ObjectRef<Int?>,
    private val mMonthD: Ref.ObjectRef<Int?>,
    private val mYearD: Ref.ObjectRef<Int?>,
    private val defaultDate: Ref.BooleanRef,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each part falls back to 0 below when the fragment's calendar is null.
        val mDay = fragment.cal?.get(Calendar.DAY_OF_MONTH)
        val mMonth = fragment.cal?.get(Calendar.MONTH)
        val mYear = fragment.cal?.get(Calendar.YEAR)

        fragment.dpd = DatePickerDialog(
            fragment.requireContext(), R.style.MyTimePickerDialogTheme, { _, year, month, day ->
                mDayD.element = day
                // The month stays zero-based as the picker reports it, which is the form
                // updateDate takes when the dialog reopens.
                mMonthD.element = month
                mYearD.element = year
            }, mYear ?: 0, mMonth ?: 0, mDay ?: 0
        )

        var calMaxDate: Calendar = Calendar.getInstance()
        calMaxDate[Calendar.DAY_OF_MONTH] = mDay ?: 0
        calMaxDate[Calendar.MONTH] = mMonth ?: 0
        calMaxDate[Calendar.YEAR] = mYear ?: 0
        fragment.dpd?.datePicker?.maxDate = calMaxDate.getTimeInMillis()

        if (fragment.loginSignupViewModel.activateNowFlag) {
            // defaultDate is set to true after this, so the 37-year default is applied only on the
            // first opening.
            if(!defaultDate.element) {
                fragment.dpd?.updateDate((mYear!! - 37), mMonth!!, mDay!!)
                fragment.dpd?.datePicker?.maxDate = calMaxDate.getTimeInMillis()
                defaultDate.element = true
            } else if (mDayD.element == 0) {
                fragment.dpd?.updateDate((mYear!! - 37), mMonth!!, mDay!!)
            } else {
                fragment.dpd?.updateDate(mYearD.element!!, mMonthD.element!!, mDayD.element!!)
            }
            // Latest selectable date is 18 years before the current one
            calMaxDate[Calendar.YEAR] = (mYear!! - 18)
            fragment.dpd?.datePicker?.maxDate = calMaxDate.getTimeInMillis()
            fragment.dpd?.show()
        } else {
            // Outside activate-now mode, a date not yet picked opens at today from a fresh
            // Calendar instead of the fragment's calendar.
            if(mDayD.element == 0) {
                var c = Calendar.getInstance()
                var day: Int = c.get(Calendar.DAY_OF_MONTH);
                var month: Int = c.get(Calendar.MONTH); 
                var year: Int = c.get(Calendar.YEAR); 
                fragment.dpd?.updateDate(year, month, day)
            } else {
                fragment.dpd?.updateDate(mYearD.element!!, mMonthD.element!!, mDayD.element!!)
            }
        }
        fragment.dpd?.show()
    }
}
