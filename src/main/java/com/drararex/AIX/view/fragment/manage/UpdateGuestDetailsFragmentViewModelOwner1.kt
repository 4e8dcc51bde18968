package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Fragment Owner to provide [ViewModelOwner]
 *
 * @property thisViewModel the fragment that owns the vm
 */
class UpdateGuestDetailsFragmentViewModelOwner1(private val thisViewModel: Fragment):()->ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // Owned by the fragment itself, unlike the activity owners, so the vm is cleared when this
        // fragment is destroyed and is not shared with other fragments.
        return ViewModelOwner.from(thisViewModel)
    }
}
