/*
 * Room DAO over passenger_info, where AbandonedInfoTable rows are inserted or replaced, deleted
 * one at a time, cleared or fetched in full.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable

@Dao
interface PassengerInfo {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengerInfo(abandonedPassengerInfoTable: AbandonedInfoTable)

    @Delete
    suspend fun deletePassengerInfo(abandonedPassengerInfoTable: AbandonedInfoTable)

    /**
     * Clears the whole table and returns how many rows went.
     */
    @Query("delete from passenger_info")
    suspend fun delete(): Int

    @Query("select * from passenger_info")
    suspend fun getPassengerInfo(): List<AbandonedInfoTable>
}
