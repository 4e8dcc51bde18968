package com.drararex.AIX.view.fragment

import android.Manifest
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.view.activity.Bookings
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.drararex.AIX.view.fragment.flightStatus.FlightStatusListFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.drararex.AIX.view.fragment.flightStatus.RouteStatusFragment
import com.drararex.AIX.view.fragment.flightStatus.YesterdayDataFragment
import com.drararex.AIX.stubserver.StubServer
import android.os.Looper
import android.widget.CheckBox
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Flight status, offers, support, chat, NPS feedback and the drawer's web pages, each from the
 * app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {
    private lateinit var main: MainActivity

    @After
    fun close() { Members.forget(); stopKoin() }

    private fun start(): MainActivity = StartApp.toMain().get().also { main = it }
    private fun nav() = main.findNavController(R.id.fragment_nav_host)
    private fun at(id: Int) = StartApp.waitFor { nav().currentDestination?.id?.takeIf { it == id } }
    private fun click(id: Int) { main.findViewById<View>(id).performClick(); StartApp.idle() }
    private fun drawer(item: Int) { main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(item, 0); StartApp.idle() }
    private fun shown(text: String) = StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { text in it } } }
    private fun webUrl() = StartApp.waitFor { shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadedUrl }
    private fun nextView(): Intent = StartApp.waitFor { shadowOf(main).nextStartedActivity }

    @Test
    fun flightStatusByNumberListsTheDaysFlightAndTakesUpdates() {
        start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.fragmentFlightStatus
        StartApp.idle()
        val number = StartApp.waitFor { main.findViewById<EditText>(R.id.editTextFlightNumber) }
        number.setText("000")        // no such flight number: the form says so and stays
        click(R.id.btnFindFlight)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.invalidFlightDesc).visibility)
        number.setText("1602")       // the carrier offered first, IX, flies Delhi-Kolkata
        assertEquals("IX", main.findViewById<Spinner>(R.id.flightType).selectedItem)
        click(R.id.btnFindFlight)
        at(R.id.flightStatusListFragment)
        val list = StartApp.waitFor { main.findViewById<RecyclerView>(R.id.recyclerFlightStatus)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        assertEquals(listOf("IX 1602 (DEL) New Delhi (CCU) Kolkata"), rows(list))
        nav().navigate(FlightStatusListFragmentDirections.actionFlightStatusListFragmentToReceiveUpdatesFragment())
        StartApp.idle()
        click(R.id.checkByEmail)
        main.findViewById<EditText>(R.id.editTextEmail).setText("asha@example.com")
        click(R.id.btnSubmit)
        at(R.id.flightStatusListFragment)
        // asked for by both email and number, the form is taken too
        nav().navigate(FlightStatusListFragmentDirections.actionFlightStatusListFragmentToReceiveUpdatesFragment())
        StartApp.idle()
        click(R.id.checkByEmail)
        click(R.id.checkByMessage)
        main.findViewById<EditText>(R.id.editTextEmail).setText("asha@example.com")
        main.findViewById<EditText>(R.id.editTextMessage).setText("9876543210")
        click(R.id.btnSubmit)
        at(R.id.flightStatusListFragment)
    }

    /** The "By route" page of the flight status screen (its views share ids with the number page). */
    private fun routePage(): View = StartApp.waitFor {
        main.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.fragments.firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<RouteStatusFragment>()?.firstOrNull()?.view
    }

    /** Opens the station search from [field] of the route page and taps the station [code]. */
    private fun pickStation(field: Int, code: String) {
        routePage().findViewById<View>(field).performClick(); StartApp.idle()
        val text = StartApp.waitFor { main.findViewById<EditText>(R.id.flight_search_text) }
        val list = main.findViewById<RecyclerView>(R.id.airport_search_list)
        // typed again until the stations have arrived: a search typed before then finds nothing
        StartApp.waitFor { text.setText(code); list.measure(0, 0); list.layout(0, 0, 1080, 20000); list.getChildAt(0) }.performClick()
        StartApp.idle()
        at(R.id.fragmentFlightStatus)
    }

    @Test
    fun flightStatusByRouteListsTheRoutesFlights() {
        start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.fragmentFlightStatus
        StartApp.idle()
        StartApp.waitFor { main.findViewById<TabLayout>(R.id.flightStatusTab)?.getTabAt(1) }.select(); StartApp.idle()
        routePage().findViewById<View>(R.id.btnFindFlight).performClick(); StartApp.idle()   // no stations yet: told, stays
        shown("Please select both of Source and Destination")
        pickStation(R.id.layout1, "BLR")
        pickStation(R.id.layout2, "COK")
        assertEquals("BLR", routePage().findViewById<TextView>(R.id.editTextFrom).text.toString())
        routePage().findViewById<View>(R.id.btnFindFlight).performClick(); StartApp.idle()
        at(R.id.flightStatusListFragment)
        val list = StartApp.waitFor { main.findViewById<RecyclerView>(R.id.recyclerFlightStatus)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // once today's answers are in (no call left in flight: an IX answer with no flight sets nothing), the
        // route's one flight, an I5 one, shows once, with its stations
        val status = main.getViewModel<FlightStatusViewModel>()
        var quiet = 0
        StartApp.waitFor {
            quiet = if (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) 0 else quiet + 1
            Unit.takeIf { status.todayFlightStatus.value?.status == Status.SUCCESS && quiet > 10 }
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        assertEquals(listOf("I5 1401 (BLR) Bengaluru (COK) Kochi"), rows(list))
    }

    /** A second route searched lists yesterday's flights of that route alone: none of the first route's IX flights. */
    @Test
    fun flightStatusByRouteShowsYesterdaysFlightsOfTheNewRouteOnly() {
        start()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.fragmentFlightStatus
        StartApp.idle()
        val status = main.getViewModel<FlightStatusViewModel>()
        // searches the route, opens the list's Yesterday tab once every answer is in, and answers its rows
        fun yesterday(from: String, to: String): List<String> {
            StartApp.waitFor { main.findViewById<TabLayout>(R.id.flightStatusTab)?.getTabAt(1) }.select(); StartApp.idle()
            pickStation(R.id.layout1, from)
            pickStation(R.id.layout2, to)
            routePage().findViewById<View>(R.id.btnFindFlight).performClick(); StartApp.idle()
            at(R.id.flightStatusListFragment)
            var quiet = 0
            StartApp.waitFor {
                quiet = if (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) 0 else quiet + 1
                Unit.takeIf { status.yesterdayFlightStatus.value?.status == Status.SUCCESS && quiet > 10 }
            }
            StartApp.waitFor { main.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(0) }.select(); StartApp.idle()
            val list = StartApp.waitFor {
                main.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.fragments
                    .firstNotNullOfOrNull { f -> f.childFragmentManager.fragments.filterIsInstance<YesterdayDataFragment>().firstOrNull()?.view }
                    ?.findViewById<RecyclerView>(R.id.recyclerFlightStatus)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            }
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            return rows(list)
        }
        assertEquals(listOf("IX 1601 (CCU) Kolkata (DEL) New Delhi"), yesterday("CCU", "DEL"))   // IX flies Kolkata-Delhi
        nav().popBackStack(); StartApp.idle()
        // only I5 flies Bengaluru-Kochi: no IX row of the last route is left
        assertEquals(listOf("I5 1401 (BLR) Bengaluru (COK) Kochi"), yesterday("BLR", "COK"))
    }

    /** The flight, stations and cities of each row of a flight status list. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
        listOf(R.id.txtFlightNumber, R.id.textDepartureStationCode, R.id.textDepartureCity, R.id.textArrivalStationCode, R.id.textArrivalCity)
            .joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun homeChatButtonOpensAWhatsAppConversation() {
        start()
        click(R.id.add_fab)
        click(R.id.add_whatsapp)
        assertEquals("https://api.whatsapp.com/send?phone=+91 0000000000&text=Hi", nextView().data.toString())
    }

    @Test
    fun travelCertificateForAPastFlightIsPaidForAndSent() {
        val pnr = PastFlight.book(paid = false)
        val another = PastFlight.book()
        // public folders under a storage of the test's own (Robolectric keeps them outside external storage)
        val storage = java.nio.file.Files.createTempDirectory("storage")
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        start()
        drawer(R.id.travelCertificate)
        at(R.id.checkInFragment)
        main.findViewById<EditText>(R.id.editTextPNR).setText(pnr)
        main.findViewById<EditText>(R.id.editLastname).setText("Rao")
        click(R.id.btnRetrieve)
        at(R.id.travelCertificateDetail)
        // its date (departure, yesterday) and departure time (06:10)
        shown(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("EEE, MMM d")) + "  |  06:10  AM")
        click(R.id.cbSelectDetails)                           // the flight first: its boarded guests are listed
        val guests = main.findViewById<RecyclerView>(R.id.recyclerview)
        StartApp.waitFor { guests.measure(0, 0); guests.layout(0, 0, 1080, 4000); guests.getChildAt(0) }
            .findViewById<CheckBox>(R.id.cbGuest).performClick()
        click(R.id.rvProceedPay)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the ripple ends, then the request goes
        at(R.id.travelcertificatePayment)
        StartApp.waitFor { main.findViewById<TextView>(R.id.textTotalFare).text.takeIf { t -> t.any { it.isDigit() } } }   // the fee due
        click(R.id.radioBtnCreditAndDebit)
        listOf(R.id.editTextCard1 to "4111", R.id.editTextCard2 to "1111", R.id.editTextCard3 to "1111", R.id.editTextCard4 to "1111",
            R.id.editTxtCardName to "Asha Rao", R.id.editTxtValidMMYY to "12", R.id.editTxtYY to "30", R.id.editTxtCVV to "123")
            .forEach { (id, text) -> main.findViewById<EditText>(id).setText(text) }
        click(R.id.btnPay)
        at(R.id.managePaymentWebFragment)
        StubServer.setPaid(pnr)
        // the stand-in gateway's page (not served) sends the web view to the success address
        val web = main.findViewById<WebView>(R.id.webview_payment)
        shadowOf(web).webViewClient.onPageFinished(web, AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING); StartApp.idle()
        at(R.id.travel_certificate_success)                  // it mails the certificate and shows the booking
        shown(pnr)
        // the onward journey's download saves the certificate the answer links to in Downloads
        click(R.id.rvDownloadOutward)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the ripple ends, then the request goes
        val saved = StartApp.waitFor {
            storage.resolve("Download").toFile().listFiles { f -> f.name.startsWith("TravelCertificate") }?.firstOrNull()
                ?.readText(Charsets.ISO_8859_1)?.takeIf { it.endsWith("%%EOF\n") }
        }
        assertTrue(saved, saved.startsWith("%PDF") && "Travel certificate $pnr" in saved && "Asha Rao" in saved)
        // a certificate for another booking then costs its own guest's fee only
        assertEquals(Utils.fareStringCreation(main, 250.0), certificateFee(another).toString())
    }

    /** From the drawer, a travel certificate for [pnr]'s first guest on its flight: the fee due on its payment screen. */
    private fun certificateFee(pnr: String): CharSequence {
        certificateAsked(pnr)
        at(R.id.travelcertificatePayment)
        return StartApp.waitFor { main.findViewById<TextView>(R.id.textTotalFare).text.takeIf { t -> t.any { it.isDigit() } } }
    }

    /** From the drawer, a travel certificate asked for [pnr]'s first guest on its flight ([before] runs ahead of Proceed to pay). */
    private fun certificateAsked(pnr: String, before: () -> Unit = {}) {
        drawer(R.id.travelCertificate)
        at(R.id.checkInFragment)
        main.findViewById<EditText>(R.id.editTextPNR).setText(pnr)
        main.findViewById<EditText>(R.id.editLastname).setText("Rao")
        click(R.id.btnRetrieve)
        at(R.id.travelCertificateDetail)
        click(R.id.cbSelectDetails)
        val its = main.findViewById<RecyclerView>(R.id.recyclerview)
        StartApp.waitFor { its.measure(0, 0); its.layout(0, 0, 1080, 4000); its.getChildAt(0) }
            .findViewById<CheckBox>(R.id.cbGuest).performClick()
        before()
        click(R.id.rvProceedPay)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A travel certificate fee the back end refuses (it no longer knows the booking's session) shows the timeout dialog. */
    @Test
    fun aRefusedTravelCertificateFeeShowsTheTimeoutDialog() {
        val pnr = PastFlight.book()
        start()
        certificateAsked(pnr) { StubServer.reset() }
        StartApp.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.okButton) }
    }

    /** From the start, a voucher of [amount] typed and applied on the travel certificate's payment screen: the total shown. */
    private fun totalWithVoucher(amount: String): String {
        val pnr = PastFlight.book()
        start()
        certificateFee(pnr)
        main.findViewById<EditText>(R.id.editTextVoucherNumber).setText("VCH10000000000001")
        StartApp.waitFor { main.findViewById<TextView>(R.id.txtAvailBalance).text.takeIf { it.toString() == Utils.fareStringCreation(main, 1000.0) } }
        main.findViewById<EditText>(R.id.editTextRedeemMoney).setText(amount)
        click(R.id.imageViewApply)
        return main.findViewById<TextView>(R.id.textTotalFare).text.toString()
    }

    /** A voucher's amount typed on the travel certificate's payment screen is taken off the fee. */
    @Test
    fun travelCertificateFeeIsLoweredByTheVoucherAmountTyped() {
        val total = totalWithVoucher("100")
        assertEquals(Utils.fareStringCreation(main, 150.0), total)
    }

    /** A voucher amount typed with paise is taken off the travel certificate's fee too. */
    @Test
    fun travelCertificateFeeIsLoweredByAVoucherAmountWithPaise() {
        val total = totalWithVoucher("100.50")
        assertEquals(Utils.fareStringCreation(main, 149.5), total)
    }

    /** A payment option tapped before the travel certificate's fee has come: the fee is shown once it comes. */
    @Test
    fun aPaymentOptionTappedBeforeTheTravelCertificateFeeComesShowsTheFee() {
        val pnr = PastFlight.book()
        start()
        certificateAsked(pnr)
        at(R.id.travelcertificatePayment)
        click(R.id.radioBtnCreditAndDebit)
        StartApp.waitFor { main.findViewById<TextView>(R.id.textTotalFare).text.takeIf { it.toString() == Utils.fareStringCreation(main, 250.0) } }
    }

    /** Staying on the travel certificate's payment for 15 minutes: the session's timed-out dialog shows. */
    @Test
    fun theTravelCertificatePaymentTimesOutWithTheTimedOutDialog() {
        val pnr = PastFlight.book()
        start()
        certificateAsked(pnr)
        at(R.id.travelcertificatePayment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /** Leaving the travel certificate's payment before its fee comes: neither the late fee nor the screen's 15-minute timeout acts afterwards. */
    @Test
    fun leavingTheTravelCertificatePaymentEarlyLeavesNothingRunning() {
        val pnr = PastFlight.book()
        start()
        certificateAsked(pnr)
        at(R.id.travelcertificatePayment)
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            nav().popBackStack(); StartApp.idle()
            StartApp.waitFor { main.getViewModel<CheckInViewModel>().paymentAmountResponse.value }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
        at(R.id.travelCertificateDetail)
    }

    /** From the start, the drawer's GST invoices of [pnr], searched at Delhi: their list. */
    private fun gstInvoices(pnr: String): RecyclerView {
        drawer(R.id.gstInvoice)
        at(R.id.gstInvoiceFragment)
        click(R.id.editTxtOrigin)
        at(R.id.searchFragment)
        val airports = main.findViewById<RecyclerView>(R.id.airport_search_list)
        StartApp.waitFor { main.findViewById<EditText>(R.id.flight_search_text).setText("DEL"); airports.measure(0, 0); airports.layout(0, 0, 1080, 20000); airports.getChildAt(0) }.performClick()
        StartApp.idle()
        at(R.id.gstInvoiceFragment)
        main.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        click(R.id.btnSearch)
        at(R.id.gstInvoiceFragmentList)
        return StartApp.waitFor { main.findViewById<RecyclerView>(R.id.recyclerGstList)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
    }

    /** Coming back to the app on the GST invoice list leaves the list as it was: it is not built again. */
    @Test
    fun gstInvoiceListStaysAsItWasWhenTheGuestComesBack() {
        val pnr = PastFlight.book()
        val app = StartApp.toMain().also { main = it.get() }
        val shown = gstInvoices(pnr).adapter
        repeat(2) { app.pause().stop().start().resume(); StartApp.idle() }
        assertSame(shown, main.findViewById<RecyclerView>(R.id.recyclerGstList).adapter)
    }

    /** Each download on the GST invoice list saves the invoice's PDF once, and no empty file. */
    @Test
    fun eachGstInvoiceDownloadSavesOnePdf() {
        val pnr = PastFlight.book()
        val storage = java.nio.file.Files.createTempDirectory("storage")
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        val downloads = storage.resolve("Download").toFile().apply { mkdirs() }
        start()
        val list = gstInvoices(pnr)
        fun pdfs() = downloads.listFiles { f -> f.name.startsWith("GSTInvoice") }!!.map { it.length() > 0 }
        repeat(2) { n ->
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            list.getChildAt(0).findViewById<View>(R.id.imageDownload).performClick()
            StartApp.waitFor { pdfs().takeIf { it.count { whole -> whole } == n + 1 } }
            StartApp.messageEnds()
        }
        assertEquals(listOf(true, true), pdfs())
    }

    @Test
    fun travelCertificateWaitsForTheReturnFlightToBeFlown() {
        val pnr = PastFlight.book(returning = true)                // back tomorrow
        start()
        drawer(R.id.travelCertificate)
        at(R.id.checkInFragment)
        main.findViewById<EditText>(R.id.editTextPNR).setText(pnr)
        main.findViewById<EditText>(R.id.editLastname).setText("Rao")
        click(R.id.btnRetrieve)
        at(R.id.travelCertificateDetail)
        assertTrue(main.findViewById<CheckBox>(R.id.cbSelectDetails).isEnabled)
        assertFalse(main.findViewById<CheckBox>(R.id.cbReturn).isEnabled)
    }

    @Test
    fun offersAreBrowsedAndOneIsAppliedToTheSearch() {
        start()
        drawer(R.id.myOffer)
        at(R.id.exploreALLFragment)
        shown("10% off on all flights")
        val list = StartApp.waitFor { main.findViewById<RecyclerView>(R.id.recyclerOffers)?.takeIf { it.childCount > 0 } }
        list.getChildAt(0).performClick(); StartApp.idle()
        at(R.id.offerDetailFragment)
        click(R.id.tvApplyOffers)
        at(R.id.homeFragment)
    }

    /** A member's vouchers: the offers screen fetches them and lists them in a tab, at once and on its next opening. */
    @Test
    fun aMembersVouchersAreListedOnTheOffersScreen() {
        main = Members.signIn("9876500030")
        drawer(R.id.myOffer)
        at(R.id.exploreALLFragment)
        StartApp.waitFor { main.getViewModel<BookingViewModel>().voucherList.value?.data?.takeIf { it.isNotEmpty() } }
        val open = main.findViewById<TabLayout>(R.id.allOffersTab)
        assertEquals("All vouchers", open.getTabAt(open.tabCount - 1)!!.text)
        nav().popBackStack(); StartApp.idle()
        drawer(R.id.myOffer)
        val tabs = StartApp.waitFor { main.findViewById<TabLayout>(R.id.allOffersTab)?.takeIf { it.tabCount > 0 } }
        assertEquals("All vouchers", tabs.getTabAt(tabs.tabCount - 1)!!.text)
        tabs.getTabAt(tabs.tabCount - 1)!!.select(); StartApp.idle()
        val list = StartApp.waitFor { main.findViewById<RecyclerView>(R.id.recycler_voucher_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertTrue("VCH10000000000001" in StartApp.texts(list))
    }

    @Test
    fun supportHandsContactsToOtherAppsAndFeedbackGoesToLitmus() {
        start()
        click(R.id.npsFeedbackButton)                         // home's feedback button: the form for home
        assertTrue(ShadowLog.getLogsForTag("LitmusStandIn").any { "tag_pageidentifier=Home" in it.msg })
        drawer(R.id.support)
        at(R.id.guestSupportFragment)
        click(R.id.clWhatsApp)
        assertTrue(nextView().data.toString().startsWith("https://api.whatsapp.com/send?phone="))
        shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE)   // the guest lets the app call
        click(R.id.tvCallOne)
        assertEquals("tel:+910000000001", nextView().data.toString())
        click(R.id.npsFeedbackButton)
        assertTrue(ShadowLog.getLogsForTag("LitmusStandIn").isNotEmpty())
    }

    @Test
    fun drawerPagesAndChatOpenInTheAppsWebView() {
        start()
        drawer(R.id.aboutUs)
        at(R.id.multiCardUrlFragment)
        assertEquals(AAIAppHelper.cmsBaseUrl + "/about-us", webUrl())
        nav().popBackStack(); StartApp.idle()
        drawer(R.id.career)
        assertEquals(AAIAppHelper.cmsBaseUrl + "/careers", webUrl())
        nav().popBackStack(); StartApp.idle()
        drawer(R.id.tia)
        at(R.id.chatBotFragment)
        assertEquals(AAIAppHelper.cmsBaseUrl + ChatBotFragment.CHAT_PAGE, webUrl())
        nav().popBackStack(); StartApp.idle()
        // the drawer footer's links
        val footer = main.findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.navFooter).actionView!!
            .findViewById<TextView>(R.id.txtPolicyAndTerms)
        val text = footer.text as Spanned
        val privacy = text.indexOf("Privacy Policy")
        text.getSpans(privacy, privacy + 1, ClickableSpan::class.java).single().onClick(footer)
        at(R.id.mainActivityTermsAndConditionFragment)
        assertEquals(AAIAppHelper.cmsBaseUrl + "/privacy-policy", webUrl())
    }

    /** A card whose first digits match no brand the travel certificate's payment knows is refused there, and the screen stays. */
    @Test
    fun aTravelCertificateCardOfNoKnownBrandIsRefused() {
        val pnr = PastFlight.book()
        start()
        certificateFee(pnr)
        click(R.id.radioBtnCreditAndDebit)
        Bookings.payByCard(main, "2223000048410010")     // a 2-series Mastercard: no brand pattern matches "22"
        shown("Invalid Card Number")
        at(R.id.travelcertificatePayment)
    }
}
