package com.drararex.AIX.view.fragment

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.flightStatus.FlightStatusListFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Flight status, offers, support, chat, NPS feedback and the drawer's web pages, each from the
 * app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {
    private lateinit var main: MainActivity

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
        number.setText("1101")
        click(R.id.btnFindFlight)
        at(R.id.flightStatusListFragment)
        shown("1101")
        nav().navigate(FlightStatusListFragmentDirections.actionFlightStatusListFragmentToReceiveUpdatesFragment())
        StartApp.idle()
        click(R.id.checkByEmail)
        main.findViewById<EditText>(R.id.editTextEmail).setText("asha@example.com")
        click(R.id.btnSubmit)
        at(R.id.flightStatusListFragment)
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

    @Test
    fun supportHandsContactsToOtherAppsAndFeedbackGoesToLitmus() {
        start()
        drawer(R.id.support)
        at(R.id.guestSupportFragment)
        click(R.id.clWhatsApp)
        assertTrue(nextView().data.toString().startsWith("https://api.whatsapp.com/send?phone="))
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
    }
}
