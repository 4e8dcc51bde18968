/*
 * Returns the fragment's arguments bundle, failing fast with IllegalStateException naming the
 * fragment when none were set.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
