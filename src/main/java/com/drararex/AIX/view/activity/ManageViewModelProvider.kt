/*
 * Resolves ManageViewModel for an activity through Koin's getViewModel, using the given qualifier,
 * owner supplier and optional parameter supplier.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * The owner supplier decides which ViewModelStore keeps the instance, so calls with the same owner
 * share one view model.
 */
internal val manageViewModelProvider =
        { activity: AppCompatActivity, qualifier: Qualifier?, owner: Function0<ViewModelOwner>,
                parameters: Function0<DefinitionParameters>? ->
            activity.getViewModel(qualifier, owner = owner, clazz = ManageViewModel::class, parameters = parameters)
        }
