/*
 * Yields the fragment's argument bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments set at that moment.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.fragment.app.Fragment

class PackCardDataFragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
