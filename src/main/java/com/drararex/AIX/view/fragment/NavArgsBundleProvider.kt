/*
 * Returns the fragment's arguments bundle on demand, throwing IllegalStateException that names the
 * fragment when no arguments were set.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsBundleProvider(private val fragment: Fragment) : Lambda<Bundle>(0),
    Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        if (args != null) {
            return args
        }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
