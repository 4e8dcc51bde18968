/*
 * Returns a Koin ViewModelOwner for the activity, making the activity's ViewModelStore the holder
 * of view models resolved with it.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class BookingActivityViewModelOwner4(private val activity: AppCompatActivity) :
    Lambda<ViewModelOwner>(0),
    Function0<ViewModelOwner> {
    override fun invoke() = ViewModelOwner.from(activity)

}
