package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.SourceResponse

@Dao
interface RecentSearchStationDao {

    /**
     * Reads the recent_search_station table into SourceResponse objects; the result is empty
     * when there are no rows.
     */
    @Query("SELECT * FROM recent_search_station")
    suspend fun getAllStations(): List<SourceResponse>

    /**
     * Searching the same station again replaces its row instead of adding a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStations(recentSearchStationEntity: SourceResponse)

    @Delete
    suspend fun deleteStations(recentSearchStationEntity: SourceResponse)
}
