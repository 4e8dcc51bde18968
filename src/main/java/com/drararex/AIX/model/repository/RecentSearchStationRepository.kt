/*
 * Thin repository over the Room DAO for recently searched stations. Each suspend method forwards
 * to the matching DAO call with no caching or transformation, so the DAO alone decides how
 * inserts, deletes and reads behave.
 */
package com.drararex.AIX.model.repository

import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.roomdb.RecentSearchStationDao

class RecentSearchStationRepository(private val recentSearchStationDao: RecentSearchStationDao) {
    suspend fun insertStations(recentSearchStationEntity: SourceResponse) {
        recentSearchStationDao.insertStations(recentSearchStationEntity)
    }

    suspend fun deleteStations(recentSearchStationEntity: SourceResponse) {
        recentSearchStationDao.deleteStations(recentSearchStationEntity)
    }

    suspend fun getStations(): List<SourceResponse> {
        return recentSearchStationDao.getAllStations()
    }
}
