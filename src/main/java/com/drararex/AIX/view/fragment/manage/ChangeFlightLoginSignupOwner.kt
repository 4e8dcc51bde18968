/*
 * Each call yields a Koin ViewModelOwner for the fragment's host activity; requireActivity throws
 * if the fragment is detached.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ChangeFlightLoginSignupOwner(val fragment: Fragment) : Function0<ViewModelOwner>
{
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
