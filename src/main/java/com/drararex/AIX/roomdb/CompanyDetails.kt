/*
 * Room DAO for company_table, whose suspend methods insert or replace, delete, clear and list
 * AbandonedCompanyTable rows.
 */
package com.drararex.AIX.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable

@Dao
interface CompanyDetails {
    /**
     * REPLACE overwrites a row that conflicts on its key instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCompanyDetail(abandonedCompanyTable: AbandonedCompanyTable)

    /**
     * Room finds the row to delete by its primary key.
     */
    @Delete
    suspend fun deleteCompanyDetail(abandonedCompanyTable: AbandonedCompanyTable)

    @Query("delete from company_table")
    suspend fun delete(): Int

    @Query("select * from company_table")
    suspend fun getCompanyDetail(): List<AbandonedCompanyTable>
}
