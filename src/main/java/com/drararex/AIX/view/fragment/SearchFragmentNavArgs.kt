/*
 * Returns the fragment's arguments Bundle, failing instead of handing back null.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class SearchFragmentNavArgs(private val fragment: Fragment) : Lambda<Bundle>(0),
    Function0<Bundle> {
    override fun invoke(): Bundle {
        // A missing bundle is not replaced by an empty one; it raises IllegalStateException naming
        // the fragment.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
