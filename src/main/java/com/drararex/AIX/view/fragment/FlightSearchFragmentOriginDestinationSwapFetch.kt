/*
 * Fetches the destination stations for the origin held in a mutable reference.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.utility.Resource
import kotlin.jvm.internal.Ref

internal suspend fun FlightSearchFragment.originDestinationSwapFetch(
    originData: Ref.ObjectRef<SourceResponse?>
): Resource<*>? {
    // Yields null without calling the repository when the origin or its station code is null.
    return originData.element?.stationCode?.let {
        stationRepository.getDestinationStationList(
            it
        )
    }
}
