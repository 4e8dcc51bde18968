/*
 * Binds view models to the host activity's store rather than this fragment's own store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment


import org.koin.androidx.viewmodel.ViewModelOwner

class OtherContactsFragmentSharedOwner5(private val fragment: Fragment):Function0<ViewModelOwner>{
    override operator fun invoke():ViewModelOwner{
        // Calling this before the fragment attaches makes requireActivity throw
        // IllegalStateException.
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
