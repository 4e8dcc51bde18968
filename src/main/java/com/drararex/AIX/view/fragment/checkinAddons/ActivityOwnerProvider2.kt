/*
 * Gives Koin the fragment's host activity as view-model owner on each call; requireActivity throws
 * if the fragment is detached.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ActivityOwnerProvider2(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
