/*
 * Receives JourneyType updates as one shared stateless object, so a single instance serves every
 * subscriber.
 */
package com.drararex.AIX.view.fragment

import androidx.lifecycle.Observer
import com.drararex.AIX.model.utility.JourneyType

internal object JourneyTypeObserver : Observer<JourneyType> {
    override fun onChanged(journeyTypeNew: JourneyType?) {
        // Null updates are ignored. Each non-null value reaches only the else branch.
        if (journeyTypeNew != null) {
            when (journeyTypeNew) {
                else -> Unit
            }
        }
    }
}
