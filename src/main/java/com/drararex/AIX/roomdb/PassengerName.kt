/*
 * Room DAO for passenger_name, with suspend calls to insert-or-replace, delete, clear and list
 * AbandonedNameTable rows.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable

@Dao
interface PassengerName {
    /**
     * Despite its parameter name, this method takes a name row; a key conflict replaces the stored
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengerName(abandonedPassengerAddressTable: AbandonedNameTable)

    @Delete
    suspend fun deletePassengerName(abandonedPassengerAddressTable: AbandonedNameTable)

    @Query("delete from passenger_name")
    suspend fun delete(): Int

    @Query("select * from passenger_name")
    suspend fun getPassengerName(): List<AbandonedNameTable>
}
