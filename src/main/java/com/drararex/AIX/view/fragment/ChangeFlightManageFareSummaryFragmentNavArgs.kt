/*
 * Returns the fragment's arguments bundle, and throws IllegalStateException when the fragment was
 * created without arguments.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class ChangeFlightManageFareSummaryFragmentNavArgs(
        private val fragment: Fragment
) : Function0<Bundle> {
    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
