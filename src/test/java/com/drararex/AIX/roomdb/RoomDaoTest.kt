/*
 * Builds an in-memory RoomDataBase for each test and closes it afterwards; each DAO call runs
 * inside runBlocking. The tests cover the seats, trip-sell, passenger-base and recent-station
 * DAOs, then check that RoomDataBase.getDatabase returns one shared instance.
 */
package com.drararex.AIX.roomdb

import android.app.Application
import androidx.room.Room
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The saved-cart and recent-station tables, on an in-memory copy of the app's schema. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDaoTest {
    /**
     * JUnit makes a new test instance per method, so each test gets an empty database, which
     * close() shuts after it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDataBase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun seatsKeepTheirValuesAndAreDeletedByIdOrAll() = runBlocking {
        // The Boolean columns are nullable: this row stores ignoreSeatSsrs as null and waiveFee as
        // true, and the read below expects null to stay null rather than become false.
        db.seats.insertSeats(AbandonedSeatTable("INR", null, "J1", "P1", "U1", true))
        db.seats.insertSeats(AbandonedSeatTable("INR", false, "J1", "P2", "U2", null))
        val rows = db.seats.getSeats()
        assertEquals(listOf("P1" to null, "P2" to false), rows.map { it.passengerKey to it.ignoreSeatSsrs })
        assertEquals(listOf(true, null), rows.map { it.waiveFee })
        // ids come from the table, so the delete by entity hits only the first row
        db.seats.deleteSeats(rows[0])
        assertEquals(listOf("U2"), db.seats.getSeats().map { it.unitKey })
        // delete() returns the number of rows removed: here 1.
        assertEquals(1, db.seats.delete())
        assertEquals(0, db.seats.getSeats().size)
    }

    @Test
    fun aSecondInsertWithTheSameIdIsIgnoredOrReplacedAsEachDaoSays() = runBlocking {
        db.tripSell.insertTripSell(AbandonedFaresTable("J1", "F1", null, null, "ONE_WAY", null, "INR", null))
        val fare = db.tripSell.getTripSell().single()
        // The second fare reuses the first row's id; the trip-sell DAO ignores the conflict, so J1
        // stays.
        db.tripSell.insertTripSell(AbandonedFaresTable("J2", "F2", "R", "RF", "ROUND", null, "INR", null).apply { id = fare.id })
        assertEquals("J1", db.tripSell.getTripSell().single().journeyKey)

        db.passengerBase.insertPassengerBase(AbandonedPassengerBaseTable("Silver", "C1", null))
        val base = db.passengerBase.getPassengerBase().single()
        // The passenger-base DAO replaces on the same id, so the whole row becomes the new one.
        db.passengerBase.insertPassengerBase(AbandonedPassengerBaseTable("Gold", "C1", null, "G", "L2").apply { id = base.id })
        val replaced = db.passengerBase.getPassengerBase().single()
        assertEquals(listOf("Gold", "G", "L2"), listOf(replaced.currentSlab, replaced.code, replaced.levelCode))
        // The replacing row left discountCode out, so it reads back as null rather than keeping
        // the old value.
        assertNull(replaced.discountCode)
    }

    @Test
    fun recentStationsAndTheSharedDatabase() = runBlocking {
        val dao = db.recentSearchStationDao
        dao.insertStations(SourceResponse(true, false, "Kempegowda", "IN", null, "BLR", "Bengaluru"))
        val saved = dao.getAllStations().single()
        // stationOldName comes back as an empty string.
        assertEquals(listOf("BLR", "Bengaluru", ""), listOf(saved.stationCode, saved.stationName, saved.stationOldName))
        dao.deleteStations(saved)
        assertEquals(0, dao.getAllStations().size)
        // the app's own database is one instance per process
        val app = RuntimeEnvironment.getApplication()
        // Two calls on the same application must return the same object.
        assertSame(RoomDataBase.getDatabase(app), RoomDataBase.getDatabase(app))
    }
}
