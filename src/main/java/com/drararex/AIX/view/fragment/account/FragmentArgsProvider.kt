package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the navigation arguments of the fragment, failing when there are none.
 */
class FragmentArgsProvider(private val fragment: Fragment) : () -> Bundle {

    /**
     * Throws instead of returning an empty bundle, so a fragment opened without arguments fails at
     * first read rather than later with missing keys.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
