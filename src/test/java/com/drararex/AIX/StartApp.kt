package com.drararex.AIX

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.roomdb.RoomDataBase
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.LandingPageActivity
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.account.Members
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app as a phone does, for tests and the run command: the stand-in back end on
 * 127.0.0.1, then LandingPageActivity, followed to the MainActivity it opens.
 */
object StartApp {

    /** Starts the stand-in and points every service of the app at it. */
    fun server(): String {
        TestKeyStore.install()
        // A new process has no snackbar queued and no file-provider roots: the libraries keep these
        // in statics, which would wait on a snackbar an earlier test left showing, or map files by
        // an earlier test's folders.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        return StubServer.baseUrl().also { AAIAppHelper.baseUrl = it }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets the shown message time out. A message made while another is up waits behind it, and the
     * message bar's manager holds the waiting one only by a weak reference: a garbage collection
     * before the first one has gone drops it unseen.
     */
    fun messageEnds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /** Runs the main looper until [what] answers non-null (the app's IO coroutines run meanwhile). */
    fun <T> waitFor(timeoutMs: Long = 90_000, what: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            what()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** The next activity the app started (any screen), or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private var installed: android.app.Application? = null

    /** Launches the launcher screen. */
    fun landing(): ActivityController<LandingPageActivity> {
        server()
        // a new install (each test's application) has no database open: the Room singleton would still hold an
        // earlier test's saved cart; a restart within a test keeps it, as a phone keeps its files
        if (RuntimeEnvironment.getApplication() !== installed) {
            installed = RuntimeEnvironment.getApplication()
            RoomDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run { (get(null) as RoomDataBase?)?.close(); set(null, null) }
            // The test host keeps one main looper for every test: an earlier test's late answers posted to it run
            // now, and what they stored (a sign-in's token) is undone, so the install has only what this test gave it.
            val prefs = Utils.sharedPreferences!!
            val given = prefs.all
            idle()
            prefs.edit().clear().apply {
                given.forEach { (k, v) ->
                    when (v) {
                        is String -> putString(k, v)
                        is Boolean -> putBoolean(k, v)
                        is Int -> putInt(k, v)
                        is Long -> putLong(k, v)
                        is Float -> putFloat(k, v)
                        is Set<*> -> putStringSet(k, v.map { it.toString() }.toSet())
                    }
                }
            }.commit()
            Members.forget()
        }
        return Robolectric.buildActivity(LandingPageActivity::class.java).setup()
    }

    /** Launches LandingPageActivity, waits for it to open MainActivity and starts that. */
    fun toMain(): ActivityController<MainActivity> {
        landing()
        val intent = waitFor { nextStarted()?.takeIf { it.component?.className == MainActivity::class.java.name } }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return main
    }

    /** The texts the screen shows: every shown TextView (buttons included), top to bottom. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}
