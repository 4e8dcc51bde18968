/*
 * Room DAO for passengers, with suspend methods to upsert, remove, clear and list
 * AbandonedPassengerTable rows.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable

@Dao
interface Passengers {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengers(abandonedPassengerTable: AbandonedPassengerTable)

    @Delete
    suspend fun deletePassengers(abandonedPassengerTable: AbandonedPassengerTable)

    /**
     * Wipes every row and returns how many were deleted.
     */
    @Query("delete from passengers")
    suspend fun delete(): Int

    @Query("select * from passengers")
    suspend fun getPassengers(): List<AbandonedPassengerTable>
}
