package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Provides the hosting activity as [ViewModelOwner]
 *
 * @property thisSharedViewModel the fragment whose activity owns the vm
 * */
class UpdateGuestDetailsFragmentSharedViewModelOwner3(private val thisSharedViewModel: Fragment): () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // Keys the vm to the hosting activity so fragments in the same activity share one
        // instance. requireActivity throws if the fragment is not attached yet.
        return ViewModelOwner.from(thisSharedViewModel.requireActivity())
    }
}
