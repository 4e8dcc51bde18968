/*
 * Room DAO for passenger_types, storing AbandonedPassengerTypeTable rows through suspend
 * insert-or-replace, single delete, clear-all and read-all calls.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable

@Dao
interface PassengerTypes {
    /**
     * A row whose key matches an existing one overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengerTypes(abandonedPassengerTypeTable: AbandonedPassengerTypeTable)

    @Delete
    suspend fun deletePassengerTypes(abandonedPassengerTypeTable: AbandonedPassengerTypeTable)

    @Query("delete from passenger_types")
    suspend fun delete(): Int

    /**
     * An empty table yields an empty list.
     */
    @Query("select * from passenger_types")
    suspend fun getPassengerTypes(): List<AbandonedPassengerTypeTable>
}
