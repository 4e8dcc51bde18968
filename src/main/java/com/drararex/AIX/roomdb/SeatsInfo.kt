/*
 * Room DAO for the seats table: suspend calls that list all seats, delete one by primary key,
 * insert while skipping key conflicts, and wipe the table, returning the count of removed rows.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable

@Dao
interface SeatsInfo {

    @Transaction
    @Query("SELECT * FROM seats")
    suspend fun getSeats(): List<AbandonedSeatTable>

    @Delete
    suspend fun deleteSeats(abandonedSeatTable: AbandonedSeatTable)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSeats(abandonedSeatTable: AbandonedSeatTable)

    @Query("DELETE FROM seats")
    suspend fun delete(): Int
}
