/*
 * Returns the fragment's argument bundle on every call, throwing IllegalStateException when the
 * fragment was given no arguments.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArguments(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
