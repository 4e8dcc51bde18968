/*
 * Builds a Koin ViewModelOwner from the fragment's host activity on each call; requireActivity
 * throws if the fragment is detached.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Function class for laziness by KOIN (injection)
 */
private class ActivityViewModelOwner3(
    private val fragment: Fragment
): Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner = with(fragment) {
        ViewModelOwner.from(requireActivity())
    }
}
