/*
 * Room DAO for primary_contact, letting AbandonedPrimaryContactTable rows be inserted or replaced,
 * deleted singly, cleared or all read.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable

@Dao
interface PrimaryContact {
    /**
     * REPLACE makes a second insert with the same key overwrite the first row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrimaryContact(abandonedPrimaryContactTable: AbandonedPrimaryContactTable)

    @Delete
    suspend fun deletePrimaryContact(abandonedPrimaryContactTable: AbandonedPrimaryContactTable)

    @Query("delete from primary_contact")
    suspend fun delete(): Int

    /**
     * Returns a list even though one contact is expected; it is empty if nothing is stored.
     */
    @Query("select * from primary_contact")
    suspend fun getPrimaryContact(): List<AbandonedPrimaryContactTable>
}
