/*
 * Returns the fragment's argument Bundle when invoked, throwing IllegalStateException if the
 * fragment has none.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.fragment.app.Fragment

class ChangeFlightSeatSelectionFragmentNavArgs(fragment : Fragment):()
-> Bundle 
{
val fragment : Fragment = fragment
override fun invoke() : Bundle
{
return fragment.getArguments() ?: throw IllegalStateException(
    "Fragment $fragment has null arguments")
}
}
