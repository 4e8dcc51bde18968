package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns a non-null Bundle from the fragment's arguments or throws an IllegalStateException
 */
class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    /**
     * Evaluated lazily on each call, so it must not run before the fragment has its arguments set.
     */
    override fun invoke(): Bundle {
        return checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
    }
}
