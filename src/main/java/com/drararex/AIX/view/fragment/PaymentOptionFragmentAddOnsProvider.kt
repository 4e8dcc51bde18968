/*
 * Produces an AddOnsViewModel on demand: invoking this zero-argument function asks Koin for the
 * view model held by the fragment's chosen ViewModelOwner.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PaymentOptionFragmentAddOnsProvider(private val thisSharedViewModel: Fragment, 
    private val qualifier: Qualifier?, 
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<AddOnsViewModel>(0),
    () -> AddOnsViewModel {
    
    override fun invoke(): AddOnsViewModel {
        // Qualifier and parameters pass through unchanged, and the owner function runs only now,
        // when invoke is called, not at construction.
        return thisSharedViewModel.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
    }
}
