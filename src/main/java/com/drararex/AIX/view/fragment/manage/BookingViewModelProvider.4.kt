/*
 * Holds the Koin lookup inputs and resolves a BookingViewModel only when invoked, which suits a
 * lazy property.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingViewModelProvider (val thisSharedViewModel : Fragment,private val qualifier: Qualifier?,private val owner: () -> ViewModelOwner, private val parameters: (() -> DefinitionParameters)?) : Function0<BookingViewModel> {
    override fun invoke(): BookingViewModel {
        // The owner lambda decides which ViewModelStore holds the instance: an activity owner
        // shares it across fragments, while a fragment owner scopes it to this fragment.
        return thisSharedViewModel.getViewModel(qualifier,owner,BookingViewModel::class,parameters)
    }
}
