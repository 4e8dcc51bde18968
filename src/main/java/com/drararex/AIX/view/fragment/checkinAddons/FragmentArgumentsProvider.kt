package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the navigation arguments of [fragment], failing when it has none.
 */
class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    /**
     * Runs on each call, so it fails only when the bundle is read. A fragment created without
     * arguments throws at that point.
     */
    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
