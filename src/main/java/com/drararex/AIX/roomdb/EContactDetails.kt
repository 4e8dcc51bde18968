/*
 * Room DAO for emergency_contacts, storing AbandonedEContactTable rows through suspend
 * insert-or-replace, single delete, clear-all and read-all calls.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable

@Dao
interface EContactDetails {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEContactDetails(abandonedEContactTable: AbandonedEContactTable)

    @Delete
    suspend fun deleteEContactDetails(abandonedEContactTable: AbandonedEContactTable)

    @Query("delete from emergency_contacts")
    suspend fun delete(): Int

    /**
     * Gives an empty list, not null, when the table has no rows.
     */
    @Query("select * from emergency_contacts")
    suspend fun getEContactDetails(): List<AbandonedEContactTable>
}
