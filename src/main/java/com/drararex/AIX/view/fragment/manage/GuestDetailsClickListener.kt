/*
 * Forwards any click, ignoring which view was clicked, to the fragment's suspending
 * saveGuestDetails by launching it as a coroutine.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class GuestDetailsClickListener(private val fragment: UpdateGuestDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Launching in the fragment's lifecycleScope cancels the save if the fragment is destroyed
        // before it finishes.
        fragment.lifecycleScope.launch {
            fragment.saveGuestDetails()
        }
    }
}
