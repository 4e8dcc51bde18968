/*
 * Returns the fragment's arguments Bundle when invoked, and throws IllegalStateException if the
 * fragment was given no arguments.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(val fragment: Fragment) : () -> Bundle{
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
