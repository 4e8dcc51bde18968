/*
 * Returns the activity's intent extras as the Bundle of navigation arguments, read again on every
 * invoke.
 */
package com.drararex.AIX.view.activity

import android.app.Activity
import android.os.Bundle
import kotlin.jvm.internal.Lambda

class BookingActivityNavArgs(private val activity: Activity) : Lambda<Bundle>(0),
    Function0<Bundle> {
    override fun invoke(): Bundle {
        val intent = activity.intent
        // A missing intent or missing extras is treated as a programming error and throws
        // IllegalStateException instead of yielding an empty bundle.
        return if (intent == null) {
            throw IllegalStateException("Activity $activity has a null Intent")
        } else {
            val extras =
                intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            extras
        }
    }

}
