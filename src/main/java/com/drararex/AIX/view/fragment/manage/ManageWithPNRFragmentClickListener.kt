/*
 * Routes every click to the fragment's feedback opener, run as a coroutine in the fragment's
 * lifecycle scope, which cancels it on destroy.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class ManageWithPNRFragmentClickListener(
    private val fragment: ManageWithPNRFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch {
            fragment.openLitmusFeedback()
        }
    }

}
