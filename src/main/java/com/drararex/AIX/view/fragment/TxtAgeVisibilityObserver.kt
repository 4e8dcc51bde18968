/*
 * Shows the age text on true and makes it INVISIBLE on false, which keeps its space. A null value
 * changes nothing.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.lifecycle.Observer

class TxtAgeVisibilityObserver : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (it == true) {
            binding.txtAge.visibility = View.VISIBLE
        } else if (it == false) {
            binding.txtAge.visibility = View.INVISIBLE
        }
    }
}
