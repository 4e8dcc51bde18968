/*
 * Supplies a Koin view model owner made from the fragment itself, so view models resolved through
 * it live and are cleared with this fragment.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwner(private val thisViewModel: Fragment): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(thisViewModel)
    }
}
