/*
 * Returns the fragment's arguments bundle when invoked, as the source for its navigation args.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.fragment.app.Fragment

class ManagePaymentsFragmentNavArgsLambda(private val fragment: Fragment) :
        Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        // Throws IllegalStateException rather than returning null when the fragment has no
        // arguments.
        return result ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
