/*
 * Defers building a Koin ViewModelOwner for the activity until the function is invoked.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class BookingActivityViewModelOwner7(private val activity: AppCompatActivity) :
    Lambda<ViewModelOwner>(0),
    Function0<ViewModelOwner> {
    /**
     * The activity's ViewModelStore becomes the holder of every view model resolved with this
     * owner.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity)
    }
}
