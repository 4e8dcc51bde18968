/*
 * Asks the fragment's station repository for destination stations of AAIAppHelper.SOURCE,
 * switching to the main dispatcher inside the suspending load(), which returns nothing.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DestinationStationsLoader(private val fragment: SearchFragment) {
    suspend fun load() {
        withContext(Dispatchers.Main) {
            fragment.stationRepository.getDestinationStationList(AAIAppHelper.SOURCE)
        }
    }
}
