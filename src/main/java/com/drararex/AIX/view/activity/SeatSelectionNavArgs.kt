/*
 * Supplies the launching intent's extras bundle as navigation arguments when invoked.
 */
package com.drararex.AIX.view.activity

import android.app.Activity
import android.os.Bundle

class SeatSelectionNavArgs(private val activity: Activity) : Function0<Bundle> {
    /**
     * checkNotNull throws IllegalStateException if the intent or its extras are null.
     */
    override fun invoke(): Bundle = checkNotNull(activity.intent) {
        "Activity $activity has a null Intent"
    }.let {
        checkNotNull(it.extras) {
            "Activity $activity has null extras in $it"
        }
    }
}
