/*
 * Returns the fragment's argument Bundle, failing with IllegalStateException when none was set, so
 * callers never see null.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
