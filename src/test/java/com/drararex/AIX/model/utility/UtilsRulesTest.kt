/*
 * Calls Utils helpers and SelectedPassengers directly with fixed inputs and compares each result
 * to a fixed expected value. The fee test stores its currency and journey type with
 * Utils.putString on the Robolectric application, and getCurrencyConvFee reads them back from
 * there. The baggage test sets the CMS availability page on a CmsRepository without any network
 * call. The crypto test installs TestKeyStore before CryptoManager is used.
 */
package com.drararex.AIX.model.utility

import android.app.Application
import com.drararex.AIX.TestKeyStore
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.HomeCurrencyDetail
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.AemFlightSearchAvailability
import com.drararex.AIX.model.repository.CmsRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The passenger-type, fare-type, loyalty, age/date, fee and baggage-benefit rules that search and booking use, and the
 * encryption of the stored sign-in values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsRulesTest {

    /**
     * Returns a Calendar at midnight of the date: clear() drops the current time, and the 1-based
     * month m becomes Calendar's 0-based month by m - 1.
     */
    private fun day(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, d) }

    @Test
    fun passengerTypeCodesRoundTripAndUnknownIsAdult() {
        // Every PassengerType must survive a type → code → type round trip.
        PassengerType.values().forEach {
            assertEquals(it, Utils.getPassengerTypeFromCode(Utils.getPassengerTypeCode(it)))
        }
        assertEquals("CHD", Utils.getPassengerTypeCode(PassengerType.CHILD))
        // An unknown code falls back to ADULT.
        assertEquals(PassengerType.ADULT, Utils.getPassengerTypeFromCode("???"))
    }

    @Test
    fun productClassesMapToFareTypes() {
        // Each product code maps to its fare type, and the unknown "XX" falls back to ECONOMY; the
        // code doubles as the assertion message.
        mapOf(
            AAIAppHelper.ECONOMY to FareType.ECONOMY, AAIAppHelper.PREMIUM to FareType.PREMIUM,
            AAIAppHelper.ECOLITE to FareType.ECOLITE, AAIAppHelper.ECOFLEX to FareType.ECOFLEX,
            AAIAppHelper.SME to FareType.SME, AAIAppHelper.VISTAVIP to FareType.VISTA_VIP,
            "XX" to FareType.ECONOMY
        ).forEach { (code, type) -> assertEquals(code, type, Utils.getFareTypeFromCode(code)) }
    }

    @Test
    fun loyaltyTierNamesAndTheirDiscounts() {
        // Tier codes 1 to 4 give discounts 100 to 250 in steps of 50, and the unknown code 9 gives
        // "0".
        assertEquals(listOf("100", "150", "200", "250", "0"),
            listOf("1", "2", "3", "4", "9").map { Utils.getDiscountPrice(Utils.getLoyaltySlabName(it)) })
    }

    @Test
    fun ageCountsWholeYearsAtTheTravelDateAndDaysBetweenDates() {
        // born 2010-06-15: 13 on the day before the birthday, 14 on it
        assertEquals(13, Utils.calculateAge(day(2010, 6, 15), day(2024, 6, 14)))
        assertEquals(14, Utils.calculateAge(day(2010, 6, 15), day(2024, 6, 15)))
        // 14 June to 17 June counts 3 days, returned as a String.
        assertEquals("3", Utils.calculateDaysBetweenDates(day(2024, 6, 14), day(2024, 6, 17)))
    }

    /** The forms callers read: flight date and 24-hour time as the fare breakups show them, the hold
     *  banner's 12-hour time, request dates in the ISO forms sent beside them (dd/MM/yyyy in). */
    @Test
    fun dateFormsCallersRelyOn() {
        assertEquals("Fri, Aug 30", Utils.formatViewableDateFromString("2024-08-30T18:05:00"))
        assertEquals("18:05", Utils.formatViewableTimeFromString("2024-08-30T18:05:00"))
        assertEquals("1:45 PM", Utils.formatTime12(Utils.parseISODate("2024-08-30T13:45:00")))
        // The calendar date 1 May 1990 is written as an ISO string with milliseconds and a
        // trailing Z.
        assertEquals("1990-05-01T00:00:00.000Z", Utils.formatRequestDateWithUTC(day(1990, 5, 1)))
        // The dd/MM/yyyy input 31/01/2030 comes out in the same form as the request date.
        assertEquals("2030-01-31T00:00:00.000Z", Utils.formatPassDateFromString("31/01/2030"))
        // Takes epoch millis and writes the date without milliseconds or zone.
        assertEquals("1990-05-01T00:00:00", Utils.dateConversion(day(1990, 5, 1).timeInMillis))
    }

    @Test
    fun passengerCountsForSeatsAndPeople() {
        // Seats: 2 adults + 1 child + 1 senior + 1 extra seat = 5; people: 2 + 1 + 1 + 1 infant =
        // 5.
        val p = SelectedPassengers(adultCount = 2, infantCount = 1, childCount = 1, seniorCount = 1, extraSeat = 1)
        assertEquals(5, p.totalCount)              // seats: infants out, extra seat in
        assertEquals(5, p.totalCountWithInfant)    // people: infants in, extra seat out
        assertEquals(3, p.totalAdultPassCount)
    }

    @Test
    fun conversionFeeIsPerPassengerAndDependsOnJourneyType() {
        val ctx = RuntimeEnvironment.getApplication()
        // The fee is multiplied by the passenger count: the domestic 2.5 × 3 gives 7.5, and the
        // international 4 × 3 gives 12.0.
        val usd = HomeCurrencyDetail("USD", "2.5", "4", 2, "Dollar", "$", "", false)
        Utils.putString(ctx, "CurrencyCode", "USD")
        Utils.putString(ctx, "JourneyType", "Domestic")
        assertEquals(7.5, Utils.getCurrencyConvFee(ctx, 3, listOf(usd)), 0.0)
        Utils.putString(ctx, "JourneyType", "International")
        assertEquals(12.0, Utils.getCurrencyConvFee(ctx, 3, listOf(usd)), 0.0)
        Utils.putString(ctx, "CurrencyCode", "EUR")
        // With EUR stored and only a USD entry in the list, the fee is 0.0.
        assertEquals(0.0, Utils.getCurrencyConvFee(ctx, 3, listOf(usd)), 0.0)
    }

    @Test
    fun aProductsCheckInWeightIsKeptWhenALaterBaggageTypeHasNoBenefit() {
        val cms = CmsRepository(NetworkService())
        // CHECKIN carries a "15 Kg" benefit for product EC; CABIN follows it in baggageTypeItems
        // but has no benefit entry.
        cms.aemFlightSearch = Gson().fromJson(
            """{":items":{"root":{":items":{"responsivegrid":{":items":{"flight_search_availa":{
               "baggageTypeItems":[{"code1":"CHECKIN","label1":"Check-in"},{"code1":"CABIN","label1":"Cabin"}],
               "productBenefitsItems":[{"productID":"EC","baggageBenefitsItems":[{"code1":"CHECKIN","benefit1":"15 Kg"}]}]}}}}}}}""",
            AemFlightSearchAvailability::class.java
        )
        assertEquals("15 Kg", Utils.getProductCheckInWeight(cms, "EC"))
    }

    /** Unreadable stored values came out of about one encryption in 1,500: 20,000 random IVs catch that. */
    @Test
    fun everyEncryptedValueDecryptsBack() {
        // Must run before any CryptoManager call.
        TestKeyStore.install()
        val token = "eyJhbGciOiJIUzI1NiJ9.token-9876500017"
        // Each round encrypts the same token afresh, and each result must decrypt back to the
        // exact string.
        repeat(20_000) { assertEquals(token, CryptoManager.decryptData(CryptoManager.encryption(token))) }
    }
}
