/*
 * Builds a Koin view-model owner from the stored activity every time invoke runs.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner7(private val activity: AppCompatActivity) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity)
}
