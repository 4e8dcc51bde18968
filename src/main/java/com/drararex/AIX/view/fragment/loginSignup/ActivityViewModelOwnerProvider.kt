/*
 * Hands Koin the host activity as view model owner, so resolved view models are shared across its
 * fragments; requireActivity throws if the fragment is detached.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Provides an owner as an activity.
 */
class ActivityViewModelOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner)
}
