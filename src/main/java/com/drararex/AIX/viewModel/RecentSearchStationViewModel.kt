/*
 * Keeps a short list of recently searched stations, stored through a repository built on a Room
 * DAO. getRecentStations loads the stored stations and also caches them in
 * recentSearchStationList. insertSourceStation reloads that list, skips any station whose code is
 * already stored, and once four are stored it deletes the first before inserting the new one.
 */
package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.repository.RecentSearchStationRepository
import com.drararex.AIX.roomdb.RoomDataBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RecentSearchStationViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: RecentSearchStationRepository
    /**
     * Starts empty; each insert reloads it from the repository before the duplicate check and
     * the size limit.
     */
    var recentSearchStationList:ArrayList<SourceResponse>? = arrayListOf()

    init {
        val dao = RoomDataBase.getDatabase(application).recentSearchStationDao

        repository = RecentSearchStationRepository(dao)
    }

    suspend fun getRecentStations(): List<SourceResponse> {
       // Running the load in viewModelScope and awaiting it ties the work to the ViewModel, so it
       // is cancelled when the ViewModel is cleared.
       return viewModelScope.async {
           val stations = repository.getStations()
           recentSearchStationList = stations as ArrayList<SourceResponse>
           return@async stations
       }.await()
    }

    fun insertSourceStation(recentSearchStationEntity: SourceResponse) = viewModelScope.launch {
        try {
            var isSourceExists: Boolean = false
            // A fresh copy is taken on every insert, so the duplicate check and the size check
            // below see the stored rows rather than an older cached list.
            recentSearchStationList = ArrayList(repository.getStations())

            recentSearchStationList?.let { stations ->
                for (station in stations) {
                    // Duplicates are decided by station code alone; inserting a code already
                    // stored changes nothing and does not move it.
                    if (station.stationCode == recentSearchStationEntity.stationCode) {
                        isSourceExists = true
                    }
                }
            }


            if (!isSourceExists && recentSearchStationList != null) {
                // Keep at most four recent stations; drop the oldest when full
                if (recentSearchStationList?.size!! < 4) {
                    repository.insertStations(
                        recentSearchStationEntity
                    )

                } else {

                    // Index 0 counts as the oldest only as far as getStations returns rows in that
                    // order; with four stored, one is deleted and one added, so four remain.
                    repository.deleteStations(recentSearchStationList?.get(0)!!)
                    repository.insertStations(
                        recentSearchStationEntity
                    )
                }

            }
        } catch (e: Exception) {
            // Repository failures are only logged, so the returned Job still completes normally.
            e.printStackTrace()
        }
    }

}
