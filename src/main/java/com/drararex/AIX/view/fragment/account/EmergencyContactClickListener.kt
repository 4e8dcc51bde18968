package com.drararex.AIX.view.fragment.account

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Runs each click as a coroutine in the fragment's lifecycleScope.
 */
internal class EmergencyContactClickListener(
    private val fragment: EmergencyContactFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.lifecycleScope.launch {
            // Cancelled with the fragment's lifecycle when the fragment is destroyed.
            EmergencyContactFragmentNpsFeedback(fragment).show()
        }
    }

}
