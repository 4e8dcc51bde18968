/*
 * Supplies a Koin ViewModelOwner backed by the fragment's host activity; invoke throws if the
 * fragment is unattached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedActivityOwner9(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val activity = fragment.requireActivity()
        return ViewModelOwner.from(activity)
    }
}
