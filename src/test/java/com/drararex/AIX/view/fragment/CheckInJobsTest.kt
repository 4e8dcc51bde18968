package com.drararex.AIX.view.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Compartment
import com.drararex.AIX.model.entity.Deck
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.checkIn.AutoSeat
import com.drararex.AIX.model.entity.checkIn.PassengersHistorySeat
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.Bookings
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.fragment.checkinAddons.CheckInBundleMealDialogFragment
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.view.fragment.account.Members.typeOtp
import com.drararex.AIX.view.fragment.account.Members.view
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Web check-in from the app's check-in tab against the stand-in: retrieve, guests,
 * declarations, add-ons, seats, boarding passes, safety notes; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInJobsTest {

    /** Each test starts from a fresh stand-in and signed out (NeuPass activation makes the guest a member). */
    @After fun close() {
        // the app's calls still in flight (the activation's commit, say) end here, not in the next test
        StartApp.waitFor { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") }.takeIf { it } }
        stopKoin()
        StubServer.reset()
        Members.forget()
    }

    /** A paid one-guest booking (Asha Rao, born on [dob], or with no birth date) [days] ahead on [flight] of [route]; answers the PNR. */
    private fun book(days: Long = 1, route: String = "DEL-BOM", flight: String = "1101", dob: String? = "1990-01-01"): String {
        val http = OkHttpClient()
        val base = StartApp.server() + "api/"
        fun call(method: String, path: String, token: String, body: String): String =
            http.newCall(Request.Builder().url(base + path).header("Authorization", token)
                .method(method, body.toRequestBody("application/json".toMediaType())).build())
                .execute().use { it.body!!.string() }
        val day = LocalDate.now().plusDays(days)
        val search = JSONObject(call("POST", "b2c-flightsearch/v1/search-availability", "",
            """{"origin":"${route.take(3)}","destination":"${route.takeLast(3)}","beginDate":"$day","selectedTrip":"OneWay",
               "passengers":{"totalCount":1,"types":[{"type":"ADT","count":1}]}}"""))
        val token = search.getJSONObject("navToken").getString("token")
        val key = "I5-$flight-$route-" + day.format(DateTimeFormatter.BASIC_ISO_DATE)
        val pax = JSONArray(call("POST", "b2c-passengerinfo/v1/trip/sell", token,
            """{"keys":[{"journeyKey":"$key","fareAvailabilityKey":"$key-EC"}],"passengers":{"types":[{"type":"ADT","count":1}]}}"""))
        call("POST", "b2c-passengerinfo/v3/passengers", token,
            """{"passengers":[{"passengerKey":"${pax.getJSONObject(0).getString("passengerKey")}",
               "passengerBase":{"name":{"first":"Asha","last":"Rao","title":"MS"},"info":{${dob?.let { "\"dateOfBirth\":\"$it\"," } ?: ""}"gender":"Female"}},
               "passengerAddress":{"emailAddress":"asha@example.com","phone":"91-9876543210"}}],
               "prContact":{"email":"asha@example.com","countryCode":"91","phoneNumber":"9876543210","name":{"first":"Asha","last":"Rao"}}}""")
        val answer = call("PUT", "b2c-booking/v1/commit-booking", token, "{}")
        val pnr = JSONObject(if (answer.startsWith("\"")) JSONArray("[$answer]").getString(0) else answer).getString("recordLocator")
        StubServer.setPaid(pnr)
        call("POST", "b2c-payment/v5/bookings/payments/CC", token, "{}")   // approved at once: the booking is paid in full
        return pnr
    }

    private fun MainActivity.at() = findNavController(R.id.fragment_nav_host).currentDestination?.id
    private fun MainActivity.waitAt(id: Int) = StartApp.waitFor { at().takeIf { it == id } }
    private fun MainActivity.shows(text: String) = StartApp.texts(window.decorView).any { text in it }
    private fun MainActivity.click(id: Int) { findViewById<View>(id).performClick(); StartApp.idle() }

    /** From the start (signed in as the booking's guest) to the check-in tab. */
    private fun checkInTab(): MainActivity = StartApp.toMain().get().also {
        // One shared storage as on a phone (Robolectric keeps Downloads outside the root FileProvider
        // serves); FileProvider keeps the roots it first read, so they are read again.
        Files.createTempDirectory("storage").let { ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it) }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        Utils.putEncryptedString(it, AAIAppHelper.USER_FIRST_NAME, "Asha")
        it.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.checkInFragment
        StartApp.idle()
    }

    private fun MainActivity.retrieve(pnr: String, lastName: String = "Rao") {
        findViewById<EditText>(R.id.editTextPNR).setText(pnr)
        findViewById<EditText>(R.id.editLastname).setText(lastName)
        click(R.id.btnRetrieve)
    }

    /** Retrieve, tick every guest of the onward flight, continue. */
    private fun toDeclaration(route: String = "DEL-BOM", flight: String = "1101"): MainActivity = checkInTab().apply {
        // A requirements answer that lands after a refused continue takes the guest on all the same, so the guest
        // taps once every answer that select passengers asked for is in (its loader gone).
        var asked = 0
        var answered = 0
        getViewModel<CheckInViewModel>().checkInReqData.observeForever { if (it?.status == Status.LOADING) asked++ else answered++ }
        retrieve(book(route = route, flight = flight))
        waitAt(R.id.selectPassengersFragment)
        findViewById<CheckBox>(R.id.checkFlightDetails).isChecked = true
        StartApp.idle()
        click(R.id.btnContinue)
        waitAt(R.id.healthContactDeclarationFragment)
        StartApp.waitFor { Unit.takeIf { answered >= asked } }
    }

    /**
     * The guest's contact details stand from the booking (and the boarding passes go to [passEmail] if one is
     * typed); continue to the dangerous goods notice and on.
     */
    private fun toAddOns(passEmail: String = ""): MainActivity = toDeclaration().apply {
        if (passEmail.isNotEmpty()) {
            findViewById<CheckBox>(R.id.checkBoardingPassEmail).isChecked = true
            // the boarding-pass field, not the guest rows' email fields above it
            val form = findViewById<View>(R.id.checkBoardingPassEmail).parent as ViewGroup
            (0 until form.childCount).map { form.getChildAt(it) }.first { it.id == R.id.txtEmail }.let { (it as EditText).setText(passEmail) }
        }
        click(R.id.btnContinue)
        waitAt(R.id.dangerousGoodsNoticeFragment)
        click(R.id.btnContinue)
        waitAt(R.id.checkInAddOnFragment)
    }

    /** The add-ons hub's continue opens the seats; the guest takes a seat (free or priced) and checks in. */
    private fun seatAndCheckIn(free: Boolean = true, passEmail: String = ""): MainActivity = toAddOns(passEmail).apply {
        click(R.id.btnContinue)
        waitAt(R.id.checkInSeatViewerFragment)
        // the seat screen draws the map the viewer fetched: the guest taps once it is in (its loader gone)
        StartApp.waitFor { getViewModel<CheckInViewModel>().seatMapChart.value?.takeIf { it.isNotEmpty() } }
        StartApp.waitFor { findViewById<View>(R.id.btnSelectSeat) }.performClick()
        waitAt(R.id.checkInSeatSelectionFragment)
        // Seats read "5B ₹ 0" when free; the guest holds one once the screen names it.
        val seats = findViewById<ViewGroup>(R.id.seatCreationLl)
        val seat = StartApp.waitFor { (0 until seats.childCount).map { seats.getChildAt(it) as TextView }
            .firstOrNull { it.text.endsWith(" 0") == free } }
        seat.performClick()
        StartApp.waitFor { findViewById<TextView>(R.id.txt_seat_selected).takeIf { it.text == seat.tag } }
        click(R.id.button_done)
        waitAt(R.id.checkInSeatViewerFragment)
        click(R.id.btnContinue)
    }

    private fun toConfirmation(passEmail: String = ""): MainActivity = seatAndCheckIn(passEmail = passEmail).apply { waitAt(R.id.checkInConfirmationFragment) }

    @Test
    fun retrieveByPnrAndLastNameOpensTheGuests() {
        val main = checkInTab()
        main.retrieve(book())
        main.waitAt(R.id.selectPassengersFragment)
        assertTrue(main.shows("Asha"))
    }

    @Test
    fun selectedGuestsGoOnToTheDeclaration() {
        assertEquals(R.id.healthContactDeclarationFragment, toDeclaration().at())
    }

    /** The add-ons hub's first guest opens the add-on catalogue. */
    private fun toGuestAddOns(): MainActivity = toAddOns().apply {
        val rows = StartApp.waitFor { findViewById<RecyclerView>(R.id.recycler_addons_details)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // the add-on screen reads the seat map that the hub asks for (the app assumes it is there)
        StartApp.waitFor { getViewModel<CheckInViewModel>().seatMapChart.value?.takeIf { it.isNotEmpty() } }
        rows.getChildAt(0).findViewById<View>(R.id.btnSelectAddOns).performClick()
        waitAt(R.id.checkInAddOnsAncillaryFragment)
    }

    @Test
    fun declarationAndDangerousGoodsLeadToTheAddOns() {
        assertEquals(R.id.checkInAddOnFragment, toAddOns().at())
    }

    @Test
    fun anExtraBagChosenAtCheckInIsSoldAndListedWithTheGuest() {
        val main = toGuestAddOns()
        StartApp.waitFor { main.shows("Total Add-ons").takeIf { it } }
        main.click(R.id.btn_prebook_add)
        main.click(R.id.btnContinue)
        main.waitAt(R.id.checkInAddOnFragment)
        // the guest now holds the bag: the row's edit button lists it
        val edit = StartApp.waitFor {
            val guests = main.findViewById<RecyclerView>(R.id.recycler_addons_details).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
            guests.findViewById<TextView>(R.id.text_addon_price)?.takeIf { it.isShown && it.text.any(Char::isDigit) }
                ?.let { (it.parent as View).findViewById<View>(R.id.imgEdit) }
        }
        edit.performClick(); StartApp.idle()
        main.waitAt(R.id.checkInSelectedAddOnsFragment)
        StartApp.waitFor { main.findViewById<ViewGroup>(R.id.container_journey_items)?.takeIf { it.childCount > 0 } }
    }

    @Test
    fun aFreeSeatCompletesTheCheckIn() {
        assertTrue(toConfirmation().shows("asha@example.com"))
    }

    @Test
    fun aPricedSeatIsPaidForAndThenCheckedIn() {
        val main = seatAndCheckIn(free = false)
        main.waitAt(R.id.baseFareBreakupCheckInFragment)
        main.click(R.id.btnPay)
        main.waitAt(R.id.checkInPaymentOptionFragment)
        Bookings.payByCard(main)
        main.waitAt(R.id.checkInPaymentWebFragment)
        // book() set the booking's payments paid, so the app opens its success page; a web view
        // records the visit, then finishes the page: the app checks in 5 s after the second.
        val web = main.findViewById<WebView>(R.id.webview_payment)
        shadowOf(web).webViewClient.run { doUpdateVisitedHistory(web, shadowOf(web).lastLoadedUrl, false); onPageFinished(web, shadowOf(web).lastLoadedUrl) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        main.waitAt(R.id.checkInConfirmationFragment)
    }

    /** The seat step's fare drop-down opens the booked flight's breakup; its second tab shows the fare rules. */
    @Test
    fun theFareDropDownShowsTheBreakupAndTheFareRules() {
        val main = toAddOns()
        main.click(R.id.btnContinue)
        main.waitAt(R.id.checkInSeatViewerFragment)
        main.click(R.id.imgFareDropDown)
        main.waitAt(R.id.baseFareBreakupCheckInFragment)
        StartApp.waitFor { main.shows("I5 1101").takeIf { it } }
        main.findViewById<TabLayout>(R.id.fareBreakupTab).getTabAt(1)!!.select()
        StartApp.waitFor { main.findViewById<TextView>(R.id.fareRuleTextView)?.text?.takeIf { "Change fee" in it } }
    }

    @Test
    fun theBoardingPassIsDownloadedAndOpened() {
        toConfirmation().click(R.id.btnDownload)
        assertEquals("application/pdf", StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.action == Intent.ACTION_VIEW } }.type)
    }

    @Test
    fun theEmailedBoardingPassIsSharedOnWhatsApp() {
        val main = toConfirmation(passEmail = "pass@example.org")
        // the share sends the link of the emailed pass, which the confirmation asks for as it opens: sent to the
        // address the guest typed on the declaration, not the booking's contact
        val sent = StartApp.waitFor { main.getViewModel<CheckInViewModel>().boardingPassResponse.value?.data }
        assertTrue(sent.message, sent.message.endsWith("sent to pass@example.org"))
        main.click(R.id.imgShare)
        assertEquals("com.whatsapp", StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.action == Intent.ACTION_SEND } }.`package`)
    }

    /** A guest outside NeuPass is offered activation on the guests screen. */
    private fun toActivation(pnr: () -> String = { book() }): MainActivity = checkInTab().apply {
        retrieve(pnr())
        waitAt(R.id.selectPassengersFragment)
        StartApp.waitFor { findViewById<View>(R.id.txtActivateNow).takeIf { it.isShown } }.performClick()
        waitAt(R.id.activateNeupassGuestDetailsFragment)
    }

    /** Activation with the birth date, email and mobile that stand from the booking, to the success sheet. */
    private fun activated(): MainActivity = toActivation().apply {
        view<View>(R.id.button).performClick()
        waitAt(R.id.neuPassOtpVerificationFragment)
        typeOtp(StubServer.otpFor("9876543210"))
        view<View>(R.id.button).performClick()
        waitAt(R.id.neuPassActivateSuccessFragment)
    }

    @Test
    fun aGuestActivatesNeuPassWithTheOtpSentToTheirMobile() {
        activated()
    }

    @Test
    fun theSuccessSheetMadeAgainSendsTheGuestsDetailsNoSecondTime() {
        val main = activated()
        val details = main.getViewModel<CheckInViewModel>().passDetailsResponse
        StartApp.waitFor { details.value?.takeIf { it.status != Status.LOADING } }
        var sent = 0
        details.observeForever { if (it?.status == Status.LOADING) sent++ }
        main.recreate()                               // a configuration change (the app's theme, say) makes the sheet again
        StartApp.idle()
        assertEquals(0, sent)
    }

    @Test
    fun aGuestWithNoBirthDateOnTheBookingPicksOneToActivateNeuPass() {
        val main = toActivation { book(dob = null) }
        main.view<View>(R.id.imageButtonCalendar).performClick()
        Members.pickDate(1990, 1, 1)
        main.view<View>(R.id.button).performClick()
        main.waitAt(R.id.neuPassOtpVerificationFragment)
    }

    @Test
    fun readMoreOpensTheSafetyNotes() {
        val main = checkInTab()
        main.click(R.id.txtReadMore)
        assertEquals(R.id.safetyInfoFragment, main.at())
    }

    // ---- rules ----

    @Test
    fun retrieveRejectsAShortPnrAMissingNameAndAnUnknownBooking() {
        val main = checkInTab()
        main.retrieve("AB1")
        assertTrue(main.shows("Please enter a valid PNR / Booking Reference No."))
        StartApp.messageEnds()
        main.retrieve("ZZ9Z9Z", "")
        assertTrue(main.shows("Please enter Last Name / Email / Mobile No."))
        main.retrieve(book(), "Kumar")
        StartApp.waitFor { main.at().takeIf { it == R.id.checkInFragment } }
        assertEquals(R.id.checkInFragment, main.at())
    }

    @Test
    fun guestsOfAFlightTenDaysAheadCannotYetCheckIn() {
        val main = checkInTab()
        main.retrieve(book(days = 10))
        main.waitAt(R.id.selectPassengersFragment)
        main.findViewById<CheckBox>(R.id.checkFlightDetails).isChecked = true
        main.click(R.id.btnContinue)
        assertEquals(R.id.selectPassengersFragment, main.at())
    }

    @Test
    fun theDeclarationWantsAValidBoardingPassEmail() {
        val main = toDeclaration()
        main.findViewById<CheckBox>(R.id.checkBoardingPassEmail).isChecked = true
        // The boarding-pass field, not the guest rows' email fields above it.
        val form = main.findViewById<View>(R.id.checkBoardingPassEmail).parent as android.view.ViewGroup
        (0 until form.childCount).map { form.getChildAt(it) }.first { it.id == R.id.txtEmail }.let { (it as EditText).setText("asha@") }
        main.click(R.id.btnContinue)
        assertTrue(main.shows("Please enter valid Email ID"))
        assertEquals(R.id.healthContactDeclarationFragment, main.at())
    }

    /** Abroad, the declaration wants the guest's passport, then sends it and goes on. */
    @Test
    fun anInternationalGuestGoesOnOnlyWithPassportDetails() {
        val main = toDeclaration("BOM-DXB", "0345")
        main.click(R.id.btnContinue)
        assertTrue(main.shows("Passport details are mandatory."))
        main.findViewById<EditText>(R.id.editTextPassportNumber).setText("Z1234567")
        main.click(R.id.expiryDateCalendar)
        Members.pickDate(2030, 12, 25)
        main.findViewById<Spinner>(R.id.spinnerIssuingCountryCode).setSelection(1)
        main.findViewById<Spinner>(R.id.spinnerResCountryCode).setSelection(1)
        main.click(R.id.btnContinue)
        main.waitAt(R.id.dangerousGoodsNoticeFragment)
    }

    @Test
    fun theNeuPassSheetWantsAValidEmailAndAFullMobileNumber() {
        val main = toActivation()
        fun activateWith(field: Int, text: String): String {
            main.view<EditText>(field).setText(text)
            main.view<View>(R.id.button).performClick(); StartApp.idle()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("Please enter valid email id", activateWith(R.id.editTextEmailAddress, "asha@"))
        main.view<EditText>(R.id.editTextEmailAddress).setText("asha@example.com")
        assertEquals("Please enter 10 digit mobile number", activateWith(R.id.editTextMobileNumber, "98765"))
        assertEquals("Please enter mobile number", activateWith(R.id.editTextMobileNumber, ""))
        assertEquals(R.id.activateNeupassGuestDetailsFragment, main.at())
    }

    @Test
    fun checkInWithoutASeatAsksForOne() {
        val main = toAddOns()
        main.click(R.id.btnContinue)
        main.waitAt(R.id.checkInSeatViewerFragment)
        main.click(R.id.btnContinue)
        assertEquals(R.id.checkInSeatViewerFragment, main.at())
    }

    /** The add-on screen's first pack opens on the pack screen. */
    private fun MainActivity.openPack() {
        val packs = StartApp.waitFor { findViewById<RecyclerView>(R.id.recyclerSuperPacks)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        packs.measure(0, 0); packs.layout(0, 0, 1080, 4000)
        packs.getChildAt(0).performClick(); StartApp.idle()
        waitAt(R.id.checkInBundlePackFragment)
    }

    /** A pack chosen on check-in's add-on screen is sold. */
    @Test
    fun aPackChosenAtCheckInIsSold() {
        val main = toGuestAddOns()
        main.openPack()
        main.click(R.id.superSaverPacksCard)
        main.click(R.id.btnContinue)
        main.waitAt(R.id.checkInAddOnsAncillaryFragment)
        // sold: the stand-in's answer closes the pack screen, the guest keeps the pack
        assertEquals("BUN1", main.getViewModel<com.drararex.AIX.viewModel.AddOnsViewModel>().passengerDetails.value!![0].selectedAddons.bundlePackMap.values.single().bundleDdata.bundleCode)
    }

    /** The saved pack tapped off on its own card, then Continue: the guest has no pack any more. */
    @Test
    fun aPackTakenOffAtCheckInIsDropped() {
        val main = toGuestAddOns()
        repeat(2) {                                            // chosen and sold; then opened on it and taken off
            main.openPack()
            main.click(R.id.superSaverPacksCard)
            main.click(R.id.btnContinue)
            main.waitAt(R.id.checkInAddOnsAncillaryFragment)
        }
        assertTrue(main.getViewModel<com.drararex.AIX.viewModel.AddOnsViewModel>().passengerDetails.value!![0].selectedAddons.bundlePackMap.isEmpty())
    }

    /** A pack's Continue with the server out of reach: the guest is told the upgrade failed. */
    @Test
    fun aPackSavedWithTheServerOutOfReachIsToldAsNotUpgraded() {
        val main = toGuestAddOns()
        main.openPack()
        main.click(R.id.superSaverPacksCard)
        val port = StubServer.start()
        StubServer.stop()
        try {
            main.click(R.id.btnContinue)
            StartApp.waitFor { main.shows("Unable to Upgrade for the Selected Passenger").takeIf { it } }
        } finally {
            StubServer.start(port)
        }
    }

    /** A pack's Continue, then back before the sale's answer is in: the late answer does not crash the app. */
    @Test
    fun aPackAnswerAfterTheGuestWentBackCrashesNothing() {
        val main = toGuestAddOns()
        main.openPack()
        main.click(R.id.superSaverPacksCard)
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }   // the answer comes back on a worker thread
        try {
            main.findViewById<View>(R.id.btnContinue).performClick()
            main.onBackPressed()
            main.waitAt(R.id.checkInAddOnsAncillaryFragment)
            runCatching { StartApp.waitFor(5_000) { crashes.firstOrNull() } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The pack's meal upgrade ticked and unticked in its dialog: Confirm takes no upgrade. */
    @Test
    fun anUntickedPackMealIsNotTakenOnConfirm() {
        val main = toGuestAddOns()
        main.openPack()
        main.click(R.id.superSaverPacksCard)
        val meals = main.findViewById<RecyclerView>(R.id.gridViewTemptingMeals)
        meals.measure(0, 0); meals.layout(0, 0, 1080, 4000)
        (0 until meals.childCount).map { meals.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtMealName).text == "Chicken Meal" }.performClick()
        val dialog = StartApp.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager
            .fragments.firstNotNullOfOrNull { it as? CheckInBundleMealDialogFragment }?.view }
        repeat(2) { dialog.findViewById<View>(R.id.checkSelectMeal).performClick() }
        dialog.findViewById<View>(R.id.btnConfirm).performClick(); StartApp.idle()
        assertTrue(main.getViewModel<com.drararex.AIX.viewModel.AddOnsViewModel>().passengerDetails.value!![0].selectedAddons.legUpgradableSsrsMap.isEmpty())
    }

    /** An extra bag chosen on check-in's add-on screen shows in the screen's total. */
    @Test
    fun anExtraBagChosenAtCheckInShowsInTheAddOnsTotal() {
        val main = toGuestAddOns()
        StartApp.waitFor { main.shows("Total Add-ons").takeIf { it } }
        main.click(R.id.btn_prebook_add)
        assertNotEquals(Utils.fareStringCreation(main, 0.0), main.findViewById<TextView>(R.id.textTotalFare).text.toString())
    }

    /** Makes the deck's first four rows a cabin of their own, as on an aircraft with a business cabin; answers its seats. */
    private fun twoCabins(deck: Deck): List<SeatUnits> {
        val cabin = deck.compartments!![0]
        val (front, rest) = cabin.units!!.partition { it.designator!!.dropLast(1).toInt() <= 4 }
        (deck.compartments as MutableList<Compartment>).run { clear(); add(cabin.copy(units = ArrayList(front))); add(cabin.copy(units = ArrayList(rest))) }
        return front
    }

    /** A seat map of two cabins keeps each cabin's seats however often the seat rows are drawn again. */
    @Test
    fun theSeatRowsLeaveATwoCabinSeatMapAsItIs() {
        val main = toAddOns()
        main.click(R.id.btnContinue)
        main.waitAt(R.id.checkInSeatViewerFragment)
        val deck = StartApp.waitFor { main.getViewModel<CheckInViewModel>().seatMapChart.value?.values?.firstOrNull() }[0].seatMap.decks!![0]
        val front = twoCabins(deck)
        // the onward tab, tapped twice, draws the rows again each time
        val rows = main.findViewById<RecyclerView>(R.id.recycler_seat_details)
        repeat(2) { main.click(R.id.guestOneWayLayout); rows.measure(0, 0); rows.layout(0, 0, 1080, 4000) }
        assertEquals(front.size, deck.compartments!![0].units!!.size)
    }

    /** A guest ticked on their own stays ticked when the guest list is drawn again (the onward tab tapped, say). */
    @Test
    fun aGuestTickedOnTheirOwnStaysTickedWhenTheListIsDrawnAgain() {
        val main = checkInTab()
        main.retrieve(book())
        main.waitAt(R.id.selectPassengersFragment)
        val rows = main.findViewById<RecyclerView>(R.id.recycler_user_details)
        fun box() = rows.run { measure(0, 0); layout(0, 0, 1080, 4000); findViewById<CheckBox>(R.id.checkSelect) }
        box().performClick(); StartApp.idle()
        main.click(R.id.oneWayLayout)
        assertTrue(box().isChecked)
        assertEquals(1, main.getViewModel<CheckInViewModel>().checkedInPassengers.value!!.size)
    }

    /** A retrieve that cannot reach the server says why, not a placeholder. */
    @Test
    fun aRetrieveThatCannotReachTheServerSaysWhy() {
        val main = checkInTab()
        val port = StubServer.start()
        StubServer.stop()
        try {
            main.retrieve("ABC123")
            StartApp.waitFor { main.getViewModel<CheckInViewModel>().withPnrData.value?.takeIf { it.status == Status.ERROR } }
            StartApp.idle()
            assertTrue(main.shows("Failed to connect"))
        } finally {
            StubServer.start(port)
        }
    }

    /** A meal the leg lists twice (two entries of one meal card) takes one place in the meal strip. */
    @Test
    fun aMealListedTwiceTakesOnePlaceInTheMealStrip() {
        val main = toGuestAddOns()
        val meals = StartApp.waitFor { main.findViewById<RecyclerView>(R.id.recyclerTemptingMeals)?.adapter as? CheckInAddOnsTemptingMealsImprovedAdapter }
        meals.availMeals.values.forEach { (it as MutableList<AvailMealSsrs>).addAll(it.toList()) }
        val rows = meals.itemCount
        assertEquals(meals.availList!!.size, rows)
    }

    /**
     * A guest holding the pack, with a priced seat and then a free one on the journey's two segments (chosen by
     * hand, not auto-assigned) in the second cabin of a two-cabin seat map: the pack card counts both seats and will
     * not take the pack again for less.
     */
    @Test
    fun aPackCardCountsEverySeatTheGuestPaidFor() {
        val main = toGuestAddOns()
        main.openPack()
        val addOns = main.getViewModel<com.drararex.AIX.viewModel.AddOnsViewModel>()
        val guest = addOns.selectedPassenger
        val (key, maps) = main.getViewModel<CheckInViewModel>().seatMapChart.value!!.entries.single()
        val deck = maps[0].seatMap.decks!![0]
        twoCabins(deck)
        val units = deck.compartments!![1].units!!
        fun seat(priced: Boolean) = units.first { (it.unitFare?.firstOrNull { f -> f.passengerKey == guest.passengerKey }?.price ?: 0.0) > 0.0 == priced }.designator
        guest.selectedAddons.defaultBundlePackMap[key] = addOns.availMergedAddOns!!.bundleSsrList[0]
        guest.selectedSeats = listOf(seat(true), seat(false)).mapIndexed { i, d -> SelectedSeat(key, i, 0, 0, unitDesignator = d, segmentKey = "S$i") }.toMutableList()
        val history = guest.selectedSeats.map { PassengersHistorySeat(false, key, guest.passengerKey, it.segmentKey!!, it.unitDesignator!!, "") }
        RecordLocatorResponse::class.java.getDeclaredField("autoSeat").apply { isAccessible = true }
            .set(main.getViewModel<CheckInViewModel>().withPnrData.value!!.data, AutoSeat("", false, false, listOf(key), "", history, emptyList()))
        main.click(R.id.superSaverPacksCard)
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(main.getString(R.string.cannot_degrade_addons)))
    }
}
