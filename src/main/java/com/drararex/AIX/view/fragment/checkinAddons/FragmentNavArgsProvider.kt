/*
 * Returns the fragment's arguments bundle on demand, and throws IllegalStateException when no
 * arguments were set.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentNavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
