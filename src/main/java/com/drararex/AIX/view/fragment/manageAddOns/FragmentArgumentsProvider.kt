/*
 * Returns the fragment's arguments when invoked, throwing IllegalStateException if no arguments
 * bundle was set.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
