/*
 * Hands out the hosting activity as view model owner, so fragments share instances.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment


import org.koin.androidx.viewmodel.ViewModelOwner

class OtherContactsFragmentSharedOwner1(private val fragment: Fragment):Function0<ViewModelOwner>{
    override operator fun invoke():ViewModelOwner{
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
