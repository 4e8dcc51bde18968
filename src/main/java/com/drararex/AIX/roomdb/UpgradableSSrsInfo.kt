/*
 * Room DAO for upgrade_ssr rows: list them all, delete one matched by primary key, insert with key
 * conflicts silently skipped, and clear the table, where delete() returns the number of rows
 * removed, 0 when the table is already empty.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable

@Dao
interface UpgradableSSrsInfo {
    @Transaction
    @Query("SELECT * FROM upgrade_ssr")
    suspend fun getUpgradableSSrsInfo(): List<AbandonedUpgradeTable>

    @Delete
    suspend fun deleteUpgradableSSrsInfo(abandonedUpgradeSSrsInfoTable: AbandonedUpgradeTable)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUpgradableSSrsInfo(abandonedUpgradeSSrsInfoTable: AbandonedUpgradeTable)

    @Query("DELETE FROM upgrade_ssr")
    suspend fun delete(): Int
}
