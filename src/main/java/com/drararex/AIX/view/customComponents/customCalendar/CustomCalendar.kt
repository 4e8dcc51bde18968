/*
 * Abstract calendar contract: subclasses build the view, block past days and step months.
 */
package com.drararex.AIX.view.customComponents.customCalendar

abstract class CustomCalendar {
    protected abstract fun setupCalendar()
    protected abstract fun disablePastDays()
    protected abstract fun onNextMonth()
    protected abstract fun onPreviousMonth()
}
