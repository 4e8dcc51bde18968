/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException naming the fragment when
 * none were set.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle =
        checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
}
