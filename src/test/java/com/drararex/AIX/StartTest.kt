package com.drararex.AIX

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.app.SessionTypes
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.LandingPageActivity
import com.drararex.AIX.view.utils.forceUpdate
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBuild

/** The start: launcher, preloads from the stand-in, the home screen and the start's own rules. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** The app's Koin (started by AIXApplication) would otherwise stay loaded for the next test class. */
    @After
    fun close() = stopKoin()

    @Test
    fun launcherPreloadsContentAndOpensTheHomeScreen() {
        val main = StartApp.toMain().get()
        assertEquals(R.id.homeFragment, main.findNavController(R.id.fragment_nav_host).currentDestination?.id)
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(
            listOf(R.id.homeFragment, R.id.checkInFragment, R.id.manageFragment, R.id.fragmentFlightStatus),
            (0 until bottom.menu.size()).map { bottom.menu.getItem(it).itemId }
        )
        // the drawer menu, with the stored currency (INR unless changed)
        val drawer = main.findViewById<NavigationView>(R.id.navView).menu
        assertTrue(drawer.findItem(R.id.currencyConverter).isVisible)
        assertEquals("INR", Utils.getString(main, "CurrencyCode"))
        // the offers row is filled from the stand-in's discover-offers and offer content
        val texts = StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { "10% off on all flights" in it } } }
        assertTrue(texts.toString(), texts.contains("One Way") && texts.contains("Round Trip"))
    }

    @Test
    fun aReturningMembersShellShowsTheirNeuCoinsAndLoadsCountryCodes() {
        val app = RuntimeEnvironment.getApplication()
        // These values are set before toMain. Landing copies the existing preferences back after
        // clearing, so they reach the new install as a returning member's shell.
        Utils.putString(app, AAIAppHelper.LOYAL_CUSTOMER, "Y")
        Utils.putString(app, AAIAppHelper.LOYALTY_POINTS, "1250.0")
        val main = StartApp.toMain().get()
        val header = main.findViewById<NavigationView>(R.id.navView).getHeaderView(0)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.neuCoinBlock).visibility)
        // The stored "1250.0" is expected to be shown as formatPrice(1250).
        assertEquals(Utils.formatPrice(1250), header.findViewById<TextView>(R.id.txtPointsCount).text.toString())
        assertEquals(SessionTypes.MobileLoyalUser, SetSessionType.sessionType)
        // The wait goes on while the value is null or LOADING and ends at the first settled
        // result.
        val codes = StartApp.waitFor { main.loginSignupViewModel.getCountryCodeList().value?.takeIf { it.status != Status.LOADING } }
        assertEquals(Status.SUCCESS, codes.status)
    }

    @Test
    fun pickingACurrencyInTheDrawerStoresItAndShowsIt() {
        val main = StartApp.toMain().get()
        val drawer = main.findViewById<NavigationView>(R.id.navView).menu
        // This runs the drawer item's handler as a tap would; the idle lets the posted navigation
        // run.
        drawer.performIdentifierAction(R.id.currencyConverter, 0)
        StartApp.idle()
        // Only the rows already laid out are searched, so AED has to be among them; otherwise the
        // listed codes go into the failure.
        val list = StartApp.waitFor { main.findViewById<RecyclerView>(R.id.currencyListRecyclerView)?.takeIf { it.childCount > 0 } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val codes = rows.map { it.findViewById<TextView>(R.id.currencyCodeTextView).text.toString() }
        val aed = rows.getOrNull(codes.indexOf("AED")) ?: throw AssertionError("currencies: $codes")
        aed.performClick()
        StartApp.idle()
        assertEquals("AED", Utils.getString(main, "CurrencyCode"))
        assertEquals(R.id.homeFragment, main.findNavController(R.id.fragment_nav_host).currentDestination?.id)
        assertEquals("AED", drawer.findItem(R.id.currencyConverter).actionView!!.findViewById<TextView>(R.id.txtCurrency).text.toString())
        // the next start keeps the guest's currency
        val again = StartApp.toMain().get()
        assertEquals("AED", Utils.getString(again, "CurrencyCode"))
    }

    @Test
    fun rootedDeviceStopsTheStart() {
        // The Build tags are set to "test-keys"; the launcher treats this as a rooted device, as
        // the dialog check shows.
        ShadowBuild.setTags("test-keys")
        StartApp.landing()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(StartApp.texts(dialog.window!!.decorView).contains(RuntimeEnvironment.getApplication().getString(R.string.rooted_device)))
        // The test waits and then drains the looper, so any start posted late would still show up
        // in nextStarted.
        Thread.sleep(500)
        StartApp.idle()
        assertNull(StartApp.nextStarted())
    }

    @Test
    fun logoutClearsTheSessionAndRestartsAtTheLauncher() {
        val main = StartApp.toMain().get()
        // a signed-in session as sign-in leaves it
        Utils.putEncryptedString(main, AAIAppHelper.USER_FIRST_NAME, "Asha")
        Utils.putEncryptedString(main, AAIAppHelper.AUTH_TOKEN, "token-1")
        Utils.putString(main, AAIAppHelper.LOYAL_CUSTOMER, "Y")
        AAIAppHelper.setLoggedInEnabled(true)
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.logOut, 0)
        StartApp.idle()
        val next = StartApp.nextStarted()!!
        assertEquals(LandingPageActivity::class.java.name, next.component?.className)
        assertEquals("logout", next.getStringExtra("option"))
        assertTrue(main.isFinishing)
        assertTrue(!AAIAppHelper.isLoggedInEnabled() && !Utils.isUserLoggedIn(main))
        assertEquals("", Utils.getDecryptedString(main, AAIAppHelper.AUTH_TOKEN))
        assertEquals("", Utils.getString(main, AAIAppHelper.LOYAL_CUSTOMER))
    }

    @Test
    fun aNewerVersionInRemoteConfigAsksForTheUpdate() {
        StartApp.server()
        // The test expects a force-update code of 9 to be higher than the app's own, so the update
        // dialog comes up during the start.
        FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance()).setDefaultsAsync(
            mapOf("android_force_update_version_code" to 9L, "android_update_title" to "Update AIX",
                "android_update_description" to "A newer version is out")
        )
        try {
            StartApp.toMain()
            val texts = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Update AIX", "A newer version is out")))
        } finally {
            // The remote-config defaults and forceUpdate live for the whole process; without this
            // reset, later tests would start with the update prompt.
            FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance()).setDefaultsAsync(
                mapOf("android_force_update_version_code" to 0L)
            )
            forceUpdate = false
        }
    }

    @Test
    fun losingTheNetworkWarnsAndOkClosesTheShell() {
        val main = StartApp.toMain().get()
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        // This sets the shadow's active network, then broadcasts CONNECTIVITY_ACTION so the
        // activity checks the connection again.
        fun network(info: android.net.NetworkInfo?) {
            shadowOf(connectivity).setActiveNetworkInfo(info)
            main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            StartApp.idle()
        }
        network(null)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(StartApp.texts(dialog.window!!.decorView).contains(main.getString(R.string.no_internet)))
        // back online, the warning goes; offline again, it comes back
        network(online)
        // The same dialog object is hidden and shown again, rather than a new one being made each
        // time the network drops.
        assertFalse(dialog.isShowing)
        network(null)
        assertTrue(dialog.isShowing)
        // button1 is the dialog's positive (OK) button; tapping it closes the shell.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        StartApp.idle()
        assertTrue(main.isFinishing)
    }
}
