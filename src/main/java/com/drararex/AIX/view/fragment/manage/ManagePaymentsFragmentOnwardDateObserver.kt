/*
 * Observes a calendar value and writes its time, as a Date, into a shared mutable reference. Any
 * holder of that reference reads the latest observed onward date.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

internal class ManagePaymentsFragmentOnwardDateObserver(private val onwardDate:
                                                        Ref.ObjectRef<Date>) : Observer<Calendar> {
    override fun onChanged(t: Calendar) {
        onwardDate.element = t.time
    }
}
