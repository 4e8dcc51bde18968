/*
 * Hands Koin the fragment itself as view model owner, so resolved view models live in this
 * fragment's own store.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Provides an owner as a fragment.
 */
class FragmentViewModelOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment as ViewModelStoreOwner)
}
