/*
 * Room DAO for passenger_name_contact, whose suspend methods upsert, delete, wipe and read back
 * AbandonedNameContactTable rows.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable

@Dao
interface PassengerPNameContact {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPNameContacts(abandonedNameContactTable: AbandonedNameContactTable)

    /**
     * Room deletes the stored row whose primary key equals this object's.
     */
    @Delete
    suspend fun deletePNameContacts(abandonedNameContactTable: AbandonedNameContactTable)

    /**
     * Returns the count of removed rows, zero on an empty table.
     */
    @Query("delete from passenger_name_contact")
    suspend fun delete(): Int

    @Query("select * from passenger_name_contact")
    suspend fun getPNameContacts(): List<AbandonedNameContactTable>
}
