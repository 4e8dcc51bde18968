/*
 * Returns the fragment's arguments bundle on demand, throwing IllegalStateException when the
 * fragment has none.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override operator fun invoke(): Bundle {
        val args = fragment.arguments
        if (args != null) return args
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
