/*
 * Two fragment extensions ask stationRepository for destination stations on the main dispatcher,
 * keyed by the selected origin's stationCode or by AAIAppHelper.SOURCE.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SourceResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.fetchDestinationStations(originData: Ref.ObjectRef<SourceResponse?>) {
    withContext(Dispatchers.Main) {
        // A null holder element or null stationCode skips the request entirely.
        originData.element?.stationCode?.let {
            stationRepository.getDestinationStationList(
                it
            )
        }
    }
}

suspend fun SearchFragment.fetchDestinationStations() {
    withContext(Dispatchers.Main) {
        stationRepository.getDestinationStationList(AAIAppHelper.SOURCE)
    }
}
