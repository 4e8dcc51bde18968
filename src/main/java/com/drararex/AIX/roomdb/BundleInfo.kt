/*
 * Room DAO over the bundles table, with suspend calls to upsert or delete one
 * AbandonedBundlesTable row, clear the table, or read all rows.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable

@Dao
interface BundleInfo {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundles(abandonedBundlesTable: AbandonedBundlesTable)

    @Delete
    suspend fun deleteBundles(abandonedBundlesTable: AbandonedBundlesTable)

    /**
     * Returns the number of rows removed, zero when the table was already empty.
     */
    @Query("delete from bundles")
    suspend fun delete(): Int

    @Query("select * from bundles")
    suspend fun getBundles(): List<AbandonedBundlesTable>
}
