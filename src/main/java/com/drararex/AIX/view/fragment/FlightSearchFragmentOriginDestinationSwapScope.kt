/*
 * Switches to the main dispatcher, runs the destination-station lookup for the referenced origin
 * there, and suspends until it completes.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.SourceResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FlightSearchFragment.originDestinationSwapScope(
    originData: Ref.ObjectRef<SourceResponse?>
) {
    withContext(Dispatchers.Main) {
        originDestinationSwapFetch(originData)
    }
}
