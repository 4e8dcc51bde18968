/*
 * Room DAO for passenger_emergency_name_contact, with suspend methods to upsert, delete, clear and
 * read AbandonedENameContactTable rows.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable

@Dao
interface PassengerENameContact {
    /**
     * With REPLACE, a row sharing a key with an existing one overwrites it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertENameContacts(abandonedENameContactTable: AbandonedENameContactTable)

    @Delete
    suspend fun deleteENameContacts(abandonedENameContactTable: AbandonedENameContactTable)

    @Query("delete from passenger_emergency_name_contact")
    suspend fun delete(): Int

    /**
     * Returns every stored row, or an empty list when there are none.
     */
    @Query("select * from passenger_emergency_name_contact")
    suspend fun getENameContacts(): List<AbandonedENameContactTable>
}
