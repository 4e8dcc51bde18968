/*
 * Room DAO for the passenger_address table, with suspend calls to upsert, remove or list
 * AbandonedPassengerAddressTable rows and to empty the table.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable

@Dao
interface PassengerAddress {
    /**
     * An incoming row whose key clashes with a stored one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengerAddress(abandonedPassengerAddressTable: AbandonedPassengerAddressTable)

    @Delete
    suspend fun deletePassengerAddress(abandonedPassengerAddressTable: AbandonedPassengerAddressTable)

    /**
     * The Int result counts the deleted rows.
     */
    @Query("delete from passenger_address")
    suspend fun delete(): Int

    @Query("select * from passenger_address")
    suspend fun getPassengerAddress(): List<AbandonedPassengerAddressTable>
}
