/*
 * Sets the bundle check box from each observed event's content, skipping the update when
 * getContentIfNotHandled returns null.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.lifecycle.Observer

import com.drararex.AIX.view.utils.Event

class CheckBoxObserver(private val fragment: AddOnsAncillaryFragment) : Observer<Event<Boolean?>> {
    override fun onChanged(it: Event<Boolean?>) {
        it.getContentIfNotHandled()?.let {
            fragment.binding.checkBoxBundle.isChecked = it
        }
    }
}
