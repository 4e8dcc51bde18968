/*
 * Wraps an activity as the Koin ViewModelOwner whose store keeps its view models.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ViewModelOwner

internal val viewModelOwnerProvider1 = { activity: AppCompatActivity ->
    ViewModelOwner.from(activity)
}
