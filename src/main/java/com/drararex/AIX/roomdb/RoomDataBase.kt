/*
 * Defines the app's single Room database, hands out its DAOs, and upgrades older on-disk schemas
 * step by step to version 7. getDatabase builds one shared instance lazily under double-checked
 * locking. Every caller then reaches the tables through the abstract DAO properties, whose
 * implementations Room generates. When an existing file is opened at a lower version, Room chains
 * the registered migrations by their version ranges, then checks the resulting schema against the
 * entity list before queries run.
 */
package com.drararex.AIX.roomdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable

/**
 * exportSchema = false means no schema JSON is written at build time, so these hand-written
 * migrations are the only record of each version's layout. Raising version without adding a
 * matching Migration makes Room throw on open for users still on the old version, because no
 * destructive fallback is configured on the builder.
 */
@Database(
    entities = [AbandonedFaresTable::class,AbandonedNameTable::class,
        AbandonedENameContactTable::class,
        AbandonedNameContactTable::class,
        AbandonedPassengerBaseTable::class,
        AbandonedInfoTable::class,
        AbandonedPassengerAddressTable::class,
        AbandonedPassengerTypeTable::class,
        AbandonedPassengerTable::class,
        AbandonedCompanyTable::class,
        AbandonedEContactTable::class,
        AbandonedPrimaryContactTable::class,
        AbandonedSSrsTable::class,
        AbandonedUpgradeTable::class,
        AbandonedBundlesTable::class,
        AbandonedSeatTable::class,
        SourceResponse::class],
    version = 7,
    exportSchema = false
)
abstract class RoomDataBase : RoomDatabase() {
    /**
     * Each abstract property is implemented by Room's generated code and returns a DAO bound to
     * this database instance, so DAOs should be taken from the instance returned by getDatabase
     * rather than from a second database object.
     */
    abstract val eNameContact: PassengerENameContact
    abstract val pNameContact : PassengerPNameContact
    abstract val tripSell: TripSellDao
    abstract val passengerName : PassengerName
    abstract val passengerBase : PassengerBase
    abstract val passengerInfo : PassengerInfo
    abstract val passengerAddress : PassengerAddress
    abstract val passengerTypes: PassengerTypes
    abstract val passengers : Passengers
    abstract val companyDetails : CompanyDetails
    abstract val eContactDetails : EContactDetails
    abstract val primaryContact : PrimaryContact
    abstract val ssrs: SSrsInfo
    abstract val upgradableSsrs: UpgradableSSrsInfo
    abstract val bundles: BundleInfo
    abstract val seats:SeatsInfo
    abstract val recentSearchStationDao: RecentSearchStationDao
    companion object {
        @Volatile
        private var INSTANCE: RoomDataBase? = null

        private val MIGRATION_1_2 = object :Migration(1,2){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates the fares table for databases upgraded from version 1. The column names,
                // types and NOT NULL flags must match what Room derives from AbandonedFaresTable,
                // or the schema check after migration fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'fares_availability' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'journeyKey' TEXT NOT NULL, 'fareAvailabilityKey' TEXT NOT NULL, 'round_trip_journeyKey' TEXT NOT NULL, 'round_trip_fareAvailabilityKey' TEXT NOT NULL, 'type' TEXT NOT NULL, 'discountCode' TEXT NOT NULL, 'currencyCode' TEXT NOT NULL, 'promotionCode' TEXT NOT NULL)")
            }
        }

        private val MIGRATION_2_3 = object :Migration(2,3){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Fifteen tables are created in this single step, and IF NOT EXISTS leaves any
                // table that is already present untouched. Every non-id column, including counts
                // and flags, is declared TEXT NOT NULL, so the matching entity fields must map to
                // the same column type for Room's check to pass.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passenger_types' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'count' TEXT NOT NULL, 'discountCode' TEXT NOT NULL, 'type' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passenger_address' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'emailAddress' TEXT NOT NULL, 'phone' TEXT NOT NULL, 'stationCode' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passenger_info' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'dateOfBirth' TEXT NOT NULL, 'gender' TEXT NOT NULL, 'stationCode' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passenger_base' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'currentSlab' TEXT NOT NULL, 'customerNumber' TEXT NOT NULL, 'discountCode' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passenger_name' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'first' TEXT NOT NULL, 'last' TEXT NOT NULL, 'title' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passenger_emergency_name_contact' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'first' TEXT NOT NULL, 'last' TEXT NOT NULL,'middle' TEXT NOT NULL,'suffix' TEXT NOT NULL, 'title' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passenger_name_contact' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'first' TEXT NOT NULL, 'last' TEXT NOT NULL,'middle' TEXT NOT NULL,'suffix' TEXT NOT NULL, 'title' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'passengers' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'isInfantRequired' TEXT NOT NULL, 'passengerKey' TEXT NOT NULL, 'passengerTypeCode' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'company_table' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'city' TEXT NOT NULL, 'companyName' TEXT NOT NULL, 'email' TEXT NOT NULL, 'gstNumber' TEXT NOT NULL, 'name' TEXT NOT NULL, 'phoneNumber' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'emergency_contacts' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'countryCode' TEXT NOT NULL, 'email' TEXT NOT NULL, 'phoneNumber' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'primary_contact' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'countryCode' TEXT NOT NULL,'customerNumber' TEXT NOT NULL, 'email' TEXT NOT NULL, 'phoneNumber' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'ssrs' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'count' TEXT NOT NULL,'note' TEXT NOT NULL, 'operation' TEXT NOT NULL, 'ssrKey' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'upgrade_ssr' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'count' TEXT NOT NULL,'note' TEXT NOT NULL, 'ssrKey' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'bundles' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'bundleCode' TEXT NOT NULL,'journeyKey' TEXT NOT NULL, 'operation' TEXT NOT NULL, 'passengerKeys' TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'seats' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'collectedCurrencyCode' TEXT NOT NULL,'ignoreSeatSsrs' TEXT NOT NULL, 'journeyKey' TEXT NOT NULL, 'passengerKey' TEXT NOT NULL, 'unitKey' TEXT NOT NULL, 'waiveFee' TEXT NOT NULL)")
            }
        }



        private val MIGRATION_3_4 = object:Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts ADD COLUMN with NOT NULL when a default is given; rows
                // already in recent_search_station receive that default, while rows inserted later
                // get whatever value the entity supplies.
                database.execSQL("ALTER TABLE 'recent_search_station' ADD COLUMN 'StationOldName' TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_4_5 = object:Migration(4,5){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows already in emergency_contacts take relationShip from the default, so a row
                // saved at version 4 reads back with 1 after the upgrade to 5.
                database.execSQL("ALTER TABLE 'emergency_contacts' ADD COLUMN 'relationShip' INTEGER DEFAULT 1 NOT NULL")
            }
        }

        private val MIGRATION_5_6 = object:Migration(5,6){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds code to passenger_base; a database at version 5 gets this column here and
                // levelCode in the next step, in that order, before it reaches version 7.
                database.execSQL("ALTER TABLE 'passenger_base' ADD COLUMN 'code' TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_6_7 = object:Migration(6,7){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same pattern as the previous step: existing passenger_base rows take the
                // declared default for levelCode so the NOT NULL constraint holds.
                database.execSQL("ALTER TABLE 'passenger_base' ADD COLUMN 'levelCode' TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Returns the process-wide database, building it on the first call. Later calls take the
         * lock-free path and return the cached instance, so any context passed after the first
         * successful call is not used.
         */
        fun getDatabase(context: Context): RoomDataBase {
            // Reading the volatile field once into a local keeps the null check and the return on
            // the same value.
            val tempInstance = INSTANCE

            if (tempInstance != null) {
                return tempInstance
            }
            // INSTANCE is checked again inside the lock, so a thread that waited here while
            // another built the database returns that instance instead of building a second.
            synchronized(this) {
                INSTANCE?.let { return it }
                // applicationContext keeps the singleton from holding on to an Activity. build()
                // does not open the file, so migrations run on the first query or transaction: a
                // version 4 file then runs 4_5, 5_6 and 6_7 in that order. The file name is fixed,
                // and changing it would create an empty database instead of migrating the old
                // file.
                val instance: RoomDataBase = Room.databaseBuilder(
                    context.applicationContext,
                    RoomDataBase::class.java,
                    "air_asia_db"
                ).addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).addMigrations(MIGRATION_5_6).addMigrations(MIGRATION_6_7).build()

                // INSTANCE is set only after build() returns, so if build() throws, INSTANCE stays
                // null and the next call tries again.
                INSTANCE = instance
                return instance
            }
        }
    }

}
