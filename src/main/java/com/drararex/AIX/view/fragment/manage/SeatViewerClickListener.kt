/*
 * Each click launches the seat viewer action in the fragment's lifecycleScope, so the work is
 * cancelled once that fragment's lifecycle is destroyed.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SeatViewerClickListener(private val fragment: ManageSeatViewerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lifecycleScope.launch(block = ManageSeatViewerFragmentActions().seatViewerAction(this))
    }
}
