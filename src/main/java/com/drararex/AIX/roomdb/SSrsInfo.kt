/*
 * Room DAO over the ssrs table, offering suspend calls to list all rows, delete one matched by
 * primary key, insert while ignoring key conflicts, and clear the table.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable

@Dao
interface SSrsInfo {
    @Transaction
    @Query("SELECT * FROM ssrs")
    suspend fun getSSrsInfo(): List<AbandonedSSrsTable>

    @Delete
    suspend fun deleteSSrsInfo(abandonedSSrsInfoTable: AbandonedSSrsTable)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSSrsInfo(abandonedSSrsInfoTable: AbandonedSSrsTable)

    /**
     * Returns how many rows were removed, 0 for an empty table.
     */
    @Query("DELETE FROM ssrs")
    suspend fun delete(): Int
}
