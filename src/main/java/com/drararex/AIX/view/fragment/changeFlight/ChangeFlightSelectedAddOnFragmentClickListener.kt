/*
 * On a click, runs the fragment's add-on registration on a background coroutine. Only if it
 * returns without throwing is the fragment popped from the back stack. Any exception is printed,
 * and the screen stays open.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class ChangeFlightSelectedAddOnFragmentClickListener(private val fragment:ChangeFlightSelectedAddOnFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        GlobalScope.launch {
            supervisorScope {
                try {
                    // The result of registerSSrsBundlesToServer is unused; `let` only orders
                    // navigation after the call finishes.
                    fragment.registerSSrsBundlesToServer().let {
                        // GlobalScope.launch runs on Dispatchers.Default, so navigation has to
                        // switch to the main thread.
                        withContext(Dispatchers.Main){
                            fragment.findNavController().popBackStack()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
