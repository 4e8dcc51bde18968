/*
 * Copies each observed calendar's time into the shared Date reference held in the field
 * onwardDate. Each change overwrites the previous value.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

internal class ManagePaymentsFragmentReturnDateObserver(private val onwardDate:
                                                        Ref.ObjectRef<Date>) : Observer<Calendar> {
    override fun onChanged(t: Calendar) {
        onwardDate.element = t.time
    }
}
