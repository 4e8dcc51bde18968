/*
 * Returns the fragment's arguments bundle on demand.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider : () -> Bundle {

    private val fragment: Fragment

    internal constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Throws IllegalStateException naming the fragment when no arguments were set, so callers
     * never receive null.
     */
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
