/*
 * Room DAO for passenger_base, holding AbandonedPassengerBaseTable rows that can be inserted or
 * replaced, deleted singly, cleared together or all read back.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable

@Dao
interface PassengerBase {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengerBase(abandonedPassengerBaseTable: AbandonedPassengerBaseTable)

    /**
     * The row is matched by primary key; if no row matches, nothing is removed.
     */
    @Delete
    suspend fun deletePassengerBase(abandonedPassengerBaseTable: AbandonedPassengerBaseTable)

    @Query("delete from passenger_base")
    suspend fun delete(): Int

    @Query("select * from passenger_base")
    suspend fun getPassengerBase(): List<AbandonedPassengerBaseTable>
}
