/*
 * Defines the on-device SQLite schema of 17 tables for Room, opens the database, checks it against
 * that schema, and hands out one lazily built DAO object per DAO type. Room drives the nested
 * RoomOpenHelper delegate when it opens the database file. It creates all tables on a fresh file,
 * drops them when it falls back to a destructive migration, and validates every table after a
 * migration, failing the open on the first mismatch. The table names are repeated in the DDL, the
 * drop list, the validation blocks, the invalidation tracker and clearAllTables, so adding,
 * renaming or removing a table means editing all five places in step. The DAO getters share the
 * database object as their lock and cache each instance in a volatile field.
 */
package com.drararex.AIX.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete RoomDataBase whose members are reached through the abstract getters and hooks it
 * overrides. Each cached DAO field below starts null and is filled at most once by its getter.
 * After that the same instance is returned for the life of this database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDataBase_Impl extends RoomDataBase {
  // Each volatile DAO field is read once without the lock on the fast path. Volatile makes a fully
  // constructed instance, published inside the synchronized block, visible to other threads that
  // never take the lock.
  private volatile RecentSearchStationDao _recentSearchStationDao;

  // Backs getTripSell; the field name, the getter name and the DAO type differ, so search by type
  // rather than by name when tracing uses.
  private volatile TripSellDao _tripSellDao;

  private volatile CompanyDetails _companyDetails;

  private volatile PassengerTypes _passengerTypes;

  private volatile EContactDetails _eContactDetails;

  private volatile PassengerAddress _passengerAddress;

  private volatile PassengerBase _passengerBase;

  private volatile PassengerName _passengerName;

  private volatile PassengerInfo _passengerInfo;

  private volatile PassengerPNameContact _passengerPNameContact;

  private volatile PrimaryContact _primaryContact;

  private volatile PassengerENameContact _passengerENameContact;

  private volatile Passengers _passengers;

  private volatile SSrsInfo _sSrsInfo;

  private volatile UpgradableSSrsInfo _upgradableSSrsInfo;

  private volatile BundleInfo _bundleInfo;

  private volatile SeatsInfo _seatsInfo;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. The RoomOpenHelper
  // callback wrapped inside it decides, on each open, whether to create, migrate, validate or
  // destructively rebuild the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 given to the Delegate is the schema version that Room compares with the version stored
    // in the file to decide whether migrations run. Raising it without a matching migration or
    // destructive fallback makes the open fail. The two hash strings passed after the delegate are
    // checked against the value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so running
      // it against a file where some tables already exist adds only the missing ones and leaves
      // existing rows alone.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This is the only table with NOT NULL data columns apart from passenger_base and
        // emergency_contacts. An insert that leaves AirportName, CountryCode, StationCode,
        // StationName or StationOldName null is rejected by SQLite, while CountryName accepts
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search_station` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AABFlight` INTEGER NOT NULL, `AAIFlight` INTEGER NOT NULL, `AirportName` TEXT NOT NULL, `CountryCode` TEXT NOT NULL, `CountryName` TEXT, `StationCode` TEXT NOT NULL, `StationName` TEXT NOT NULL, `StationOldName` TEXT NOT NULL)");
        // Every id column is INTEGER PRIMARY KEY AUTOINCREMENT. SQLite therefore assigns ids that
        // only grow and never reuse a deleted row's id, tracked through its sqlite_sequence table.
        // Inserting with id 0 or null lets SQLite pick the next value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fares_availability` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journeyKey` TEXT, `fareAvailabilityKey` TEXT, `round_trip_journeyKey` TEXT, `round_trip_fareAvailabilityKey` TEXT, `type` TEXT, `discountCode` TEXT, `currencyCode` TEXT, `promotionCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` TEXT, `discountCode` TEXT, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emailAddress` TEXT, `phone` TEXT, `stationCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateOfBirth` TEXT, `gender` TEXT, `stationCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_name` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first` TEXT, `last` TEXT, `title` TEXT)");
        // The code and levelCode columns are NOT NULL, unlike the other text columns of
        // passenger_base. Writes through the PassengerBase DAO must always supply both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_base` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentSlab` TEXT, `customerNumber` TEXT, `discountCode` TEXT, `code` TEXT NOT NULL, `levelCode` TEXT NOT NULL)");
        // isInfantRequired is a nullable INTEGER, so three stored states are possible: null, 0 and
        // non-zero. Readers must handle the null case separately from false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passengers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isInfantRequired` INTEGER, `passengerKey` TEXT, `passengerTypeCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `company_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city` TEXT, `companyName` TEXT, `email` TEXT, `gstNumber` TEXT, `name` TEXT, `phoneNumber` TEXT)");
        // relationShip is the one NOT NULL INTEGER among the contact tables. The matching
        // validation entry marks it notNull true, and the two must stay in agreement or validation
        // fails after any migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `email` TEXT, `phoneNumber` TEXT, `relationShip` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_emergency_name_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first` TEXT, `last` TEXT, `middle` TEXT, `suffix` TEXT, `title` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `primary_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `customerNumber` TEXT, `email` TEXT, `phoneNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passenger_name_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first` TEXT, `last` TEXT, `middle` TEXT, `suffix` TEXT, `title` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ssrs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` TEXT, `note` TEXT, `operation` TEXT, `ssrKey` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upgrade_ssr` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` TEXT, `note` TEXT, `ssrKey` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bundles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bundleCode` TEXT, `journeyKey` TEXT, `operation` TEXT, `passengerKeys` TEXT)");
        // Both ignoreSeatSsrs and waiveFee are nullable INTEGER flags, so a row can hold null as
        // well as 0 or 1 in each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `seats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectedCurrencyCode` TEXT, `ignoreSeatSsrs` INTEGER, `journeyKey` TEXT, `passengerKey` TEXT, `unitKey` TEXT, `waiveFee` INTEGER)");
        // room_master_table holds the schema identity that Room reads back on later opens. It is
        // deliberately absent from dropAllTables, clearAllTables and the invalidation tracker so
        // that it survives schema rebuilds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id. A rerun of createAllTables
        // overwrites the stored hash instead of failing on a duplicate key. The literal must equal
        // the first hash string given to RoomOpenHelper, otherwise the next open reports a schema
        // identity mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '392a8eacf62b5e15960e7da8cf516d21')");
      }

      // Called by Room when it falls back to destructive migration; Room then calls
      // createAllTables to rebuild. Every row in all 17 data tables is lost. room_master_table is
      // kept and its hash is overwritten by the rebuild.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recent_search_station`");
        _db.execSQL("DROP TABLE IF EXISTS `fares_availability`");
        _db.execSQL("DROP TABLE IF EXISTS `passenger_types`");
        _db.execSQL("DROP TABLE IF EXISTS `passenger_address`");
        _db.execSQL("DROP TABLE IF EXISTS `passenger_info`");
        _db.execSQL("DROP TABLE IF EXISTS `passenger_name`");
        _db.execSQL("DROP TABLE IF EXISTS `passenger_base`");
        _db.execSQL("DROP TABLE IF EXISTS `passengers`");
        _db.execSQL("DROP TABLE IF EXISTS `company_table`");
        _db.execSQL("DROP TABLE IF EXISTS `emergency_contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `passenger_emergency_name_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `primary_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `passenger_name_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `ssrs`");
        _db.execSQL("DROP TABLE IF EXISTS `upgrade_ssr`");
        _db.execSQL("DROP TABLE IF EXISTS `bundles`");
        _db.execSQL("DROP TABLE IF EXISTS `seats`");
        // mCallbacks holds the RoomDatabase.Callback objects registered when the database was
        // built, and it is null when none were added. Each callback is told about the destructive
        // migration after the tables are gone, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the first-creation event to registered callbacks. Room invokes it after
      // createAllTables, so a callback that seeds rows finds every table already present.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run. Both
        // work through the database object, and callbacks that query through this class need a
        // live connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection so that later writes to the tracked
        // tables can notify observers. It has to happen on open because the tracker's setup does
        // not persist across connections.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so their onOpen sees a database that is already validated and
        // tracked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, FTS content-sync triggers are dropped so that migration SQL
      // does not fire them. None of the tables created in this class are FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing has to be restored after a migration because no FTS or view state is
      // set up in this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as it exists on disk with the expected definition, in a fixed order,
      // and returns at the first difference. A file with two broken tables therefore reports only
      // the earlier one in this sequence. On a false result Room fails the open with the message
      // built here, so the message text is what a developer sees in the crash.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The HashMap argument is only an initial capacity matched to the column count, 9 here.
        // Adding a column without changing it still works, just with a possible resize.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchStation = new HashMap<String, TableInfo.Column>(9);
        // Each Column call gives the name, the declared type, notNull, the position in the primary
        // key, the default value and the origin. id is the only column with position 1, and every
        // other column has 0, meaning it is not part of the key.
        _columnsRecentSearchStation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchStation.put("AABFlight", new TableInfo.Column("AABFlight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchStation.put("AAIFlight", new TableInfo.Column("AAIFlight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchStation.put("AirportName", new TableInfo.Column("AirportName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchStation.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A worked mismatch: if an old file had CountryName declared TEXT NOT NULL, the on-disk
        // column reads back with notNull true against false here. The equals check below then
        // fails, and the open stops with this table named.
        _columnsRecentSearchStation.put("CountryName", new TableInfo.Column("CountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchStation.put("StationCode", new TableInfo.Column("StationCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchStation.put("StationName", new TableInfo.Column("StationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchStation.put("StationOldName", new TableInfo.Column("StationOldName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets mean the expected tables have neither. Adding an
        // index on disk through a migration without adding it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearchStation = new TableInfo("recent_search_station", _columnsRecentSearchStation, _foreignKeysRecentSearchStation, _indicesRecentSearchStation);
        // Reads the live definition through SQLite's table metadata. An absent table reads back
        // with no columns and so never equals the expected definition.
        final TableInfo _existingRecentSearchStation = TableInfo.read(_db, "recent_search_station");
        if (! _infoRecentSearchStation.equals(_existingRecentSearchStation)) {
          // The message names the table and the entity class, then prints both definitions in
          // full. Comparing the Expected and Found sections column by column is how a bad
          // migration is diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "recent_search_station(com.drararex.AIX.model.entity.SourceResponse).\n"
                  + " Expected:\n" + _infoRecentSearchStation + "\n"
                  + " Found:\n" + _existingRecentSearchStation);
        }
        // fares_availability has no NOT NULL data columns, so every field except id is checked
        // with notNull false. A migration that adds NOT NULL to any of them breaks validation.
        final HashMap<String, TableInfo.Column> _columnsFaresAvailability = new HashMap<String, TableInfo.Column>(9);
        _columnsFaresAvailability.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("journeyKey", new TableInfo.Column("journeyKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("fareAvailabilityKey", new TableInfo.Column("fareAvailabilityKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("round_trip_journeyKey", new TableInfo.Column("round_trip_journeyKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("round_trip_fareAvailabilityKey", new TableInfo.Column("round_trip_fareAvailabilityKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("discountCode", new TableInfo.Column("discountCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresAvailability.put("promotionCode", new TableInfo.Column("promotionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaresAvailability = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaresAvailability = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaresAvailability = new TableInfo("fares_availability", _columnsFaresAvailability, _foreignKeysFaresAvailability, _indicesFaresAvailability);
        final TableInfo _existingFaresAvailability = TableInfo.read(_db, "fares_availability");
        if (! _infoFaresAvailability.equals(_existingFaresAvailability)) {
          return new RoomOpenHelper.ValidationResult(false, "fares_availability(com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable).\n"
                  + " Expected:\n" + _infoFaresAvailability + "\n"
                  + " Found:\n" + _existingFaresAvailability);
        }
        final HashMap<String, TableInfo.Column> _columnsPassengerTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsPassengerTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerTypes.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerTypes.put("discountCode", new TableInfo.Column("discountCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerTypes.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengerTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengerTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengerTypes = new TableInfo("passenger_types", _columnsPassengerTypes, _foreignKeysPassengerTypes, _indicesPassengerTypes);
        final TableInfo _existingPassengerTypes = TableInfo.read(_db, "passenger_types");
        if (! _infoPassengerTypes.equals(_existingPassengerTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "passenger_types(com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable).\n"
                  + " Expected:\n" + _infoPassengerTypes + "\n"
                  + " Found:\n" + _existingPassengerTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsPassengerAddress = new HashMap<String, TableInfo.Column>(4);
        _columnsPassengerAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerAddress.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerAddress.put("stationCode", new TableInfo.Column("stationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengerAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengerAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengerAddress = new TableInfo("passenger_address", _columnsPassengerAddress, _foreignKeysPassengerAddress, _indicesPassengerAddress);
        final TableInfo _existingPassengerAddress = TableInfo.read(_db, "passenger_address");
        if (! _infoPassengerAddress.equals(_existingPassengerAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "passenger_address(com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable).\n"
                  + " Expected:\n" + _infoPassengerAddress + "\n"
                  + " Found:\n" + _existingPassengerAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsPassengerInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsPassengerInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerInfo.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerInfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerInfo.put("stationCode", new TableInfo.Column("stationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengerInfo = new TableInfo("passenger_info", _columnsPassengerInfo, _foreignKeysPassengerInfo, _indicesPassengerInfo);
        final TableInfo _existingPassengerInfo = TableInfo.read(_db, "passenger_info");
        if (! _infoPassengerInfo.equals(_existingPassengerInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "passenger_info(com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable).\n"
                  + " Expected:\n" + _infoPassengerInfo + "\n"
                  + " Found:\n" + _existingPassengerInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPassengerName = new HashMap<String, TableInfo.Column>(4);
        _columnsPassengerName.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerName.put("first", new TableInfo.Column("first", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerName.put("last", new TableInfo.Column("last", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerName.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengerName = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengerName = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengerName = new TableInfo("passenger_name", _columnsPassengerName, _foreignKeysPassengerName, _indicesPassengerName);
        final TableInfo _existingPassengerName = TableInfo.read(_db, "passenger_name");
        if (! _infoPassengerName.equals(_existingPassengerName)) {
          return new RoomOpenHelper.ValidationResult(false, "passenger_name(com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable).\n"
                  + " Expected:\n" + _infoPassengerName + "\n"
                  + " Found:\n" + _existingPassengerName);
        }
        // passenger_base declares 6 columns and matches the DDL, where code and levelCode are the
        // only NOT NULL text columns. That is why they alone carry true in the notNull position.
        final HashMap<String, TableInfo.Column> _columnsPassengerBase = new HashMap<String, TableInfo.Column>(6);
        _columnsPassengerBase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerBase.put("currentSlab", new TableInfo.Column("currentSlab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerBase.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerBase.put("discountCode", new TableInfo.Column("discountCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerBase.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerBase.put("levelCode", new TableInfo.Column("levelCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengerBase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengerBase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengerBase = new TableInfo("passenger_base", _columnsPassengerBase, _foreignKeysPassengerBase, _indicesPassengerBase);
        final TableInfo _existingPassengerBase = TableInfo.read(_db, "passenger_base");
        if (! _infoPassengerBase.equals(_existingPassengerBase)) {
          return new RoomOpenHelper.ValidationResult(false, "passenger_base(com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable).\n"
                  + " Expected:\n" + _infoPassengerBase + "\n"
                  + " Found:\n" + _existingPassengerBase);
        }
        final HashMap<String, TableInfo.Column> _columnsPassengers = new HashMap<String, TableInfo.Column>(4);
        _columnsPassengers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The INTEGER type with notNull false mirrors the nullable isInfantRequired column in the
        // DDL. Declaring it NOT NULL in a migration would cause a mismatch here.
        _columnsPassengers.put("isInfantRequired", new TableInfo.Column("isInfantRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengers.put("passengerKey", new TableInfo.Column("passengerKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengers.put("passengerTypeCode", new TableInfo.Column("passengerTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengers = new TableInfo("passengers", _columnsPassengers, _foreignKeysPassengers, _indicesPassengers);
        final TableInfo _existingPassengers = TableInfo.read(_db, "passengers");
        if (! _infoPassengers.equals(_existingPassengers)) {
          return new RoomOpenHelper.ValidationResult(false, "passengers(com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable).\n"
                  + " Expected:\n" + _infoPassengers + "\n"
                  + " Found:\n" + _existingPassengers);
        }
        final HashMap<String, TableInfo.Column> _columnsCompanyTable = new HashMap<String, TableInfo.Column>(7);
        _columnsCompanyTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyTable.put("gstNumber", new TableInfo.Column("gstNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanyTable = new TableInfo("company_table", _columnsCompanyTable, _foreignKeysCompanyTable, _indicesCompanyTable);
        final TableInfo _existingCompanyTable = TableInfo.read(_db, "company_table");
        if (! _infoCompanyTable.equals(_existingCompanyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "company_table(com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable).\n"
                  + " Expected:\n" + _infoCompanyTable + "\n"
                  + " Found:\n" + _existingCompanyTable);
        }
        // emergency_contacts mixes nullable text with a non-null integer. Its expected column set
        // has 5 entries, counting id.
        final HashMap<String, TableInfo.Column> _columnsEmergencyContacts = new HashMap<String, TableInfo.Column>(5);
        _columnsEmergencyContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmergencyContacts.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmergencyContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmergencyContacts.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true matches relationShip INTEGER NOT NULL in createAllTables. Changing one side
        // alone breaks validation on the next migrated open.
        _columnsEmergencyContacts.put("relationShip", new TableInfo.Column("relationShip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmergencyContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmergencyContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmergencyContacts = new TableInfo("emergency_contacts", _columnsEmergencyContacts, _foreignKeysEmergencyContacts, _indicesEmergencyContacts);
        final TableInfo _existingEmergencyContacts = TableInfo.read(_db, "emergency_contacts");
        if (! _infoEmergencyContacts.equals(_existingEmergencyContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "emergency_contacts(com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable).\n"
                  + " Expected:\n" + _infoEmergencyContacts + "\n"
                  + " Found:\n" + _existingEmergencyContacts);
        }
        // passenger_emergency_name_contact and passenger_name_contact have identical column sets
        // yet are checked separately, because validation is per table and each one maps to its own
        // entity class in the failure message.
        final HashMap<String, TableInfo.Column> _columnsPassengerEmergencyNameContact = new HashMap<String, TableInfo.Column>(6);
        _columnsPassengerEmergencyNameContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerEmergencyNameContact.put("first", new TableInfo.Column("first", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerEmergencyNameContact.put("last", new TableInfo.Column("last", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerEmergencyNameContact.put("middle", new TableInfo.Column("middle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerEmergencyNameContact.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerEmergencyNameContact.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengerEmergencyNameContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengerEmergencyNameContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengerEmergencyNameContact = new TableInfo("passenger_emergency_name_contact", _columnsPassengerEmergencyNameContact, _foreignKeysPassengerEmergencyNameContact, _indicesPassengerEmergencyNameContact);
        final TableInfo _existingPassengerEmergencyNameContact = TableInfo.read(_db, "passenger_emergency_name_contact");
        if (! _infoPassengerEmergencyNameContact.equals(_existingPassengerEmergencyNameContact)) {
          return new RoomOpenHelper.ValidationResult(false, "passenger_emergency_name_contact(com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable).\n"
                  + " Expected:\n" + _infoPassengerEmergencyNameContact + "\n"
                  + " Found:\n" + _existingPassengerEmergencyNameContact);
        }
        final HashMap<String, TableInfo.Column> _columnsPrimaryContact = new HashMap<String, TableInfo.Column>(5);
        _columnsPrimaryContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryContact.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryContact.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryContact.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryContact.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrimaryContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrimaryContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrimaryContact = new TableInfo("primary_contact", _columnsPrimaryContact, _foreignKeysPrimaryContact, _indicesPrimaryContact);
        final TableInfo _existingPrimaryContact = TableInfo.read(_db, "primary_contact");
        if (! _infoPrimaryContact.equals(_existingPrimaryContact)) {
          return new RoomOpenHelper.ValidationResult(false, "primary_contact(com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable).\n"
                  + " Expected:\n" + _infoPrimaryContact + "\n"
                  + " Found:\n" + _existingPrimaryContact);
        }
        final HashMap<String, TableInfo.Column> _columnsPassengerNameContact = new HashMap<String, TableInfo.Column>(6);
        _columnsPassengerNameContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerNameContact.put("first", new TableInfo.Column("first", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerNameContact.put("last", new TableInfo.Column("last", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerNameContact.put("middle", new TableInfo.Column("middle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerNameContact.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassengerNameContact.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassengerNameContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassengerNameContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassengerNameContact = new TableInfo("passenger_name_contact", _columnsPassengerNameContact, _foreignKeysPassengerNameContact, _indicesPassengerNameContact);
        final TableInfo _existingPassengerNameContact = TableInfo.read(_db, "passenger_name_contact");
        if (! _infoPassengerNameContact.equals(_existingPassengerNameContact)) {
          return new RoomOpenHelper.ValidationResult(false, "passenger_name_contact(com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable).\n"
                  + " Expected:\n" + _infoPassengerNameContact + "\n"
                  + " Found:\n" + _existingPassengerNameContact);
        }
        // ssrs and upgrade_ssr differ only by the operation column, which exists in ssrs alone.
        // Copying one block to make the other needs that column added or removed.
        final HashMap<String, TableInfo.Column> _columnsSsrs = new HashMap<String, TableInfo.Column>(5);
        _columnsSsrs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSsrs.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSsrs.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSsrs.put("operation", new TableInfo.Column("operation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSsrs.put("ssrKey", new TableInfo.Column("ssrKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSsrs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSsrs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSsrs = new TableInfo("ssrs", _columnsSsrs, _foreignKeysSsrs, _indicesSsrs);
        final TableInfo _existingSsrs = TableInfo.read(_db, "ssrs");
        if (! _infoSsrs.equals(_existingSsrs)) {
          return new RoomOpenHelper.ValidationResult(false, "ssrs(com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable).\n"
                  + " Expected:\n" + _infoSsrs + "\n"
                  + " Found:\n" + _existingSsrs);
        }
        final HashMap<String, TableInfo.Column> _columnsUpgradeSsr = new HashMap<String, TableInfo.Column>(4);
        _columnsUpgradeSsr.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeSsr.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeSsr.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeSsr.put("ssrKey", new TableInfo.Column("ssrKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpgradeSsr = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpgradeSsr = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpgradeSsr = new TableInfo("upgrade_ssr", _columnsUpgradeSsr, _foreignKeysUpgradeSsr, _indicesUpgradeSsr);
        final TableInfo _existingUpgradeSsr = TableInfo.read(_db, "upgrade_ssr");
        if (! _infoUpgradeSsr.equals(_existingUpgradeSsr)) {
          return new RoomOpenHelper.ValidationResult(false, "upgrade_ssr(com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable).\n"
                  + " Expected:\n" + _infoUpgradeSsr + "\n"
                  + " Found:\n" + _existingUpgradeSsr);
        }
        // The bundles table stores passengerKeys as a single TEXT column, so whatever list it
        // represents is held as one string value in that column.
        final HashMap<String, TableInfo.Column> _columnsBundles = new HashMap<String, TableInfo.Column>(5);
        _columnsBundles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundles.put("bundleCode", new TableInfo.Column("bundleCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundles.put("journeyKey", new TableInfo.Column("journeyKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundles.put("operation", new TableInfo.Column("operation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundles.put("passengerKeys", new TableInfo.Column("passengerKeys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBundles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBundles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBundles = new TableInfo("bundles", _columnsBundles, _foreignKeysBundles, _indicesBundles);
        final TableInfo _existingBundles = TableInfo.read(_db, "bundles");
        if (! _infoBundles.equals(_existingBundles)) {
          return new RoomOpenHelper.ValidationResult(false, "bundles(com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable).\n"
                  + " Expected:\n" + _infoBundles + "\n"
                  + " Found:\n" + _existingBundles);
        }
        // seats has 7 columns, including two nullable INTEGER flags. Their notNull false here must
        // match the DDL.
        final HashMap<String, TableInfo.Column> _columnsSeats = new HashMap<String, TableInfo.Column>(7);
        _columnsSeats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeats.put("collectedCurrencyCode", new TableInfo.Column("collectedCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeats.put("ignoreSeatSsrs", new TableInfo.Column("ignoreSeatSsrs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeats.put("journeyKey", new TableInfo.Column("journeyKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeats.put("passengerKey", new TableInfo.Column("passengerKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeats.put("unitKey", new TableInfo.Column("unitKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeats.put("waiveFee", new TableInfo.Column("waiveFee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeats = new TableInfo("seats", _columnsSeats, _foreignKeysSeats, _indicesSeats);
        final TableInfo _existingSeats = TableInfo.read(_db, "seats");
        if (! _infoSeats.equals(_existingSeats)) {
          return new RoomOpenHelper.ValidationResult(false, "seats(com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable).\n"
                  + " Expected:\n" + _infoSeats + "\n"
                  + " Found:\n" + _existingSeats);
        }
        // Reached only when all 17 tables matched. The null message is ignored on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "392a8eacf62b5e15960e7da8cf516d21", "e74e0340a51d438c9369c395caef3ed7");
    // The name comes straight from the Room configuration; a null name gives an in-memory database
    // that disappears when closed. The callback built above is attached so the open lifecycle runs
    // through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is taken from the configuration rather than built here, so whichever SQLite
    // implementation the builder chose creates the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the invalidation tracker which tables to watch. A write to any listed table marks it
  // changed so that observing queries re-run.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables and no views exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table list repeats the 17 names from createAllTables. A table left out here still works
    // for reads and writes, but observers of it are never notified of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_search_station","fares_availability","passenger_types","passenger_address","passenger_info","passenger_name","passenger_base","passengers","company_table","emergency_contacts","passenger_emergency_name_contact","primary_contact","passenger_name_contact","ssrs","upgrade_ssr","bundles","seats");
  }

  // Deletes every row from all 17 data tables in one transaction, keeping the schema and
  // room_master_table. Deleting rows does not reset AUTOINCREMENT counters, so new ids continue
  // past the old highest one.
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless main-thread queries were allowed when the database
    // was built. The delete, checkpoint and VACUUM below can block for a long time on large
    // tables.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction starts, so the raw connection used
    // in the finally block is available even if one of the deletes throws.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction through the RoomDatabase wrapper rather than the raw connection
      // lets Room sync the invalidation tracker, so observers of the cleared tables are notified
      // when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recent_search_station`");
      _db.execSQL("DELETE FROM `fares_availability`");
      _db.execSQL("DELETE FROM `passenger_types`");
      _db.execSQL("DELETE FROM `passenger_address`");
      _db.execSQL("DELETE FROM `passenger_info`");
      _db.execSQL("DELETE FROM `passenger_name`");
      _db.execSQL("DELETE FROM `passenger_base`");
      _db.execSQL("DELETE FROM `passengers`");
      _db.execSQL("DELETE FROM `company_table`");
      _db.execSQL("DELETE FROM `emergency_contacts`");
      _db.execSQL("DELETE FROM `passenger_emergency_name_contact`");
      _db.execSQL("DELETE FROM `primary_contact`");
      _db.execSQL("DELETE FROM `passenger_name_contact`");
      _db.execSQL("DELETE FROM `ssrs`");
      _db.execSQL("DELETE FROM `upgrade_ssr`");
      _db.execSQL("DELETE FROM `bundles`");
      _db.execSQL("DELETE FROM `seats`");
      // Marked successful only after all 17 deletes ran. If any delete throws, endTransaction
      // rolls back every deletion and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. On failure the rollback happens here, and the
      // checkpoint and VACUUM below still run.
      super.endTransaction();
      // A FULL checkpoint copies pages from the write-ahead log into the main file, so VACUUM can
      // then shrink the file. The query's cursor is closed immediately because only its side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction. If the caller already had an outer
      // transaction open, the end above does not close it, and the VACUUM is skipped rather than
      // made to fail.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to release the space freed by the deletes. It can take a while
        // and briefly needs extra disk space about the size of the database.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the type converters its implementation needs. Room checks this map
  // against the converters supplied when the database was built and fails if a required one was
  // not provided.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A DAO with no converter needs still gets an entry; the lookup only requires that every
    // listed converter be present.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecentSearchStationDao.class, RecentSearchStationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripSellDao.class, TripSellDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompanyDetails.class, CompanyDetails_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassengerTypes.class, PassengerTypes_Impl.getRequiredConverters());
    _typeConvertersMap.put(EContactDetails.class, EContactDetails_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassengerAddress.class, PassengerAddress_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassengerBase.class, PassengerBase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassengerName.class, PassengerName_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassengerInfo.class, PassengerInfo_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassengerPNameContact.class, PassengerPNameContact_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrimaryContact.class, PrimaryContact_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassengerENameContact.class, PassengerENameContact_Impl.getRequiredConverters());
    _typeConvertersMap.put(Passengers.class, Passengers_Impl.getRequiredConverters());
    _typeConvertersMap.put(SSrsInfo.class, SSrsInfo_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpgradableSSrsInfo.class, UpgradableSSrsInfo_Impl.getRequiredConverters());
    _typeConvertersMap.put(BundleInfo.class, BundleInfo_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeatsInfo.class, SeatsInfo_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unsynchronized read serves every call after the first. Only
  // callers that see null contend for the lock.
  @Override
  public RecentSearchStationDao getRecentSearchStationDao() {
    if (_recentSearchStationDao != null) {
      return _recentSearchStationDao;
    } else {
      // All 17 getters lock on this database object, so building one DAO briefly blocks the
      // first-time creation of the others. Any other code that synchronizes on this instance
      // shares the same monitor.
      synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from each
        // constructing a DAO. Only the first one through assigns the field.
        if(_recentSearchStationDao == null) {
          // The DAO receives this database object and so shares its connection, transactions and
          // invalidation tracker.
          _recentSearchStationDao = new RecentSearchStationDao_Impl(this);
        }
        // Returning from inside the synchronized block returns the field as assigned under the
        // lock, whether this thread or an earlier one created it.
        return _recentSearchStationDao;
      }
    }
  }

  // Returns the DAO cached in _tripSellDao, built on first use with the same double-checked
  // pattern as the other getters.
  @Override
  public TripSellDao getTripSell() {
    if (_tripSellDao != null) {
      return _tripSellDao;
    } else {
      synchronized(this) {
        if(_tripSellDao == null) {
          _tripSellDao = new TripSellDao_Impl(this);
        }
        return _tripSellDao;
      }
    }
  }

  @Override
  public CompanyDetails getCompanyDetails() {
    if (_companyDetails != null) {
      return _companyDetails;
    } else {
      synchronized(this) {
        if(_companyDetails == null) {
          _companyDetails = new CompanyDetails_Impl(this);
        }
        return _companyDetails;
      }
    }
  }

  @Override
  public PassengerTypes getPassengerTypes() {
    if (_passengerTypes != null) {
      return _passengerTypes;
    } else {
      synchronized(this) {
        if(_passengerTypes == null) {
          _passengerTypes = new PassengerTypes_Impl(this);
        }
        return _passengerTypes;
      }
    }
  }

  @Override
  public EContactDetails getEContactDetails() {
    if (_eContactDetails != null) {
      return _eContactDetails;
    } else {
      synchronized(this) {
        if(_eContactDetails == null) {
          _eContactDetails = new EContactDetails_Impl(this);
        }
        return _eContactDetails;
      }
    }
  }

  @Override
  public PassengerAddress getPassengerAddress() {
    if (_passengerAddress != null) {
      return _passengerAddress;
    } else {
      synchronized(this) {
        if(_passengerAddress == null) {
          _passengerAddress = new PassengerAddress_Impl(this);
        }
        return _passengerAddress;
      }
    }
  }

  @Override
  public PassengerBase getPassengerBase() {
    if (_passengerBase != null) {
      return _passengerBase;
    } else {
      synchronized(this) {
        if(_passengerBase == null) {
          _passengerBase = new PassengerBase_Impl(this);
        }
        return _passengerBase;
      }
    }
  }

  @Override
  public PassengerName getPassengerName() {
    if (_passengerName != null) {
      return _passengerName;
    } else {
      synchronized(this) {
        if(_passengerName == null) {
          _passengerName = new PassengerName_Impl(this);
        }
        return _passengerName;
      }
    }
  }

  @Override
  public PassengerInfo getPassengerInfo() {
    if (_passengerInfo != null) {
      return _passengerInfo;
    } else {
      synchronized(this) {
        if(_passengerInfo == null) {
          _passengerInfo = new PassengerInfo_Impl(this);
        }
        return _passengerInfo;
      }
    }
  }

  // The getter name getPNameContact differs from the type PassengerPNameContact, while its Impl
  // class is named after the type. The same holds for getENameContact, getSsrs, getUpgradableSsrs,
  // getBundles and getSeats.
  @Override
  public PassengerPNameContact getPNameContact() {
    if (_passengerPNameContact != null) {
      return _passengerPNameContact;
    } else {
      synchronized(this) {
        if(_passengerPNameContact == null) {
          _passengerPNameContact = new PassengerPNameContact_Impl(this);
        }
        return _passengerPNameContact;
      }
    }
  }

  @Override
  public PrimaryContact getPrimaryContact() {
    if (_primaryContact != null) {
      return _primaryContact;
    } else {
      synchronized(this) {
        if(_primaryContact == null) {
          _primaryContact = new PrimaryContact_Impl(this);
        }
        return _primaryContact;
      }
    }
  }

  // Serves the PassengerENameContact DAO; the PassengerPNameContact DAO above has a separate field
  // and instance, even though the two names differ only in one letter.
  @Override
  public PassengerENameContact getENameContact() {
    if (_passengerENameContact != null) {
      return _passengerENameContact;
    } else {
      synchronized(this) {
        if(_passengerENameContact == null) {
          _passengerENameContact = new PassengerENameContact_Impl(this);
        }
        return _passengerENameContact;
      }
    }
  }

  @Override
  public Passengers getPassengers() {
    if (_passengers != null) {
      return _passengers;
    } else {
      synchronized(this) {
        if(_passengers == null) {
          _passengers = new Passengers_Impl(this);
        }
        return _passengers;
      }
    }
  }

  // Builds SSrsInfo_Impl on first call. Like every other getter, it never clears the cached field,
  // so the instance lives as long as this database object.
  @Override
  public SSrsInfo getSsrs() {
    if (_sSrsInfo != null) {
      return _sSrsInfo;
    } else {
      synchronized(this) {
        if(_sSrsInfo == null) {
          _sSrsInfo = new SSrsInfo_Impl(this);
        }
        return _sSrsInfo;
      }
    }
  }

  @Override
  public UpgradableSSrsInfo getUpgradableSsrs() {
    if (_upgradableSSrsInfo != null) {
      return _upgradableSSrsInfo;
    } else {
      synchronized(this) {
        if(_upgradableSSrsInfo == null) {
          _upgradableSSrsInfo = new UpgradableSSrsInfo_Impl(this);
        }
        return _upgradableSSrsInfo;
      }
    }
  }

  @Override
  public BundleInfo getBundles() {
    if (_bundleInfo != null) {
      return _bundleInfo;
    } else {
      synchronized(this) {
        if(_bundleInfo == null) {
          _bundleInfo = new BundleInfo_Impl(this);
        }
        return _bundleInfo;
      }
    }
  }

  // Last of the 17 lazily built DAOs. A new DAO type needs a field, a getter in this pattern and
  // an entry in getRequiredTypeConverters.
  @Override
  public SeatsInfo getSeats() {
    if (_seatsInfo != null) {
      return _seatsInfo;
    } else {
      synchronized(this) {
        if(_seatsInfo == null) {
          _seatsInfo = new SeatsInfo_Impl(this);
        }
        return _seatsInfo;
      }
    }
  }
}
