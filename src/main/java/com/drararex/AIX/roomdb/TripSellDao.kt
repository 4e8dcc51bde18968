/*
 * Room DAO over fares_availability that lists every saved fare row, deletes one by primary key,
 * inserts while ignoring key conflicts, and clears the table through deleteFares, which returns
 * how many rows were removed.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable

@Dao
interface TripSellDao {

    @Transaction
    @Query("SELECT * FROM fares_availability")
    suspend fun getTripSell(): List<AbandonedFaresTable>

    @Delete
    suspend fun deleteTripSell(tripAbandonedFaresEntity: AbandonedFaresTable)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTripSell(tripAbandonedFaresEntity: AbandonedFaresTable)

    @Query("DELETE FROM fares_availability")
    suspend fun deleteFares(): Int

}
