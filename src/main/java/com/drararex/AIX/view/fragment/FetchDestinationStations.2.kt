package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchFragment.fetchDestinationStations() {
    withContext(Dispatchers.Main) {
        // Runs on the main dispatcher, so any blocking work inside this call blocks the UI thread.
        stationRepository.getDestinationStationList(AAIAppHelper.SOURCE)
    }
}
