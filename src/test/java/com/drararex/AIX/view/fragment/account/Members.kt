package com.drararex.AIX.view.fragment.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.app.SessionTypes
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.loginSignup.LoginOrSignupFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A test class whose tests sign members in: each starts signed out and leaves no sign-in or Koin behind.
 * Work of the test's app still under way (an answer on its way, a message posted to the main looper, a
 * snackbar on screen) is let finish within the test, not in the next one's app.
 */
abstract class MemberTest {
    @Before
    fun signedOut() = Members.forget()

    @After
    fun close() {
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) { StartApp.idle(); Thread.sleep(20) }
        // the screen's timed work runs out too: the snackbar queue is one for the process, and a
        // snackbar still showing (its time and slide-out wait on the paused clock) holds back the next test's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        Members.forget()
        stopKoin()
    }
}

/**
 * Test data and steps shared by the sign-in and account tests: a member of the stand-in sign-in,
 * made through its own API as an earlier sign-up would have left it, and the screen steps.
 */
object Members {
    private val http = OkHttpClient()

    fun call(method: String, path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(StartApp.server().trimEnd('/') + path)
            .method(method, body.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("authorization", "Bearer $it") } }.build()
        http.newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code}" }
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    /** Creates the member with a password (a NeuPass member when [loyal]). */
    fun create(phone: String, password: String = "Secret@123", loyal: Boolean = false) {
        val ref = call("POST", "/api/v2/sso/check-phone", """{"countryCode":"91","phone":"$phone","sendOtp":true}""")["refId"].asString
        val code = call("POST", "/api/v2/sso/verify-phone-otp",
            """{"countryCode":"91","phone":"$phone","otp":"${StubServer.otpFor(phone)}","refId":"$ref","loyalCustomer":"${if (loyal) "Y" else "N"}"}""")["authCode"].asString
        val token = call("POST", "/api/v2/sso/access-token/$code", "{}")["accessToken"].asString
        call("PUT", "/api/v2/sso/user",
            """{"email":"asha$phone@example.com","firstName":"Asha","lastName":"Rao","salutation":"Ms","dob":"1990-05-01","gender":"Female"}""", token)
        call("POST", "/api/v2/sso/set-password", """{"password":"$password","confirmPassword":"$password"}""", token)
    }

    /**
     * Forgets the member a test signed in: the sign-in's flag, token, session type and e-mail/mobile
     * marker are statics, which outlive the test's application (its preferences are its own).
     */
    fun forget() {
        AAIAppHelper.isLoggedInEnabled = false
        AAIAppHelper.ACCESS_TOKEN = ""
        SetSessionType.sessionType = SessionTypes.MobileAnonUser
        LoginOrSignupFragment.checkEmailFlag = 0
    }

    /** Starts the app again as a new process would: the sign-in's statics reset, the stored preferences kept. */
    fun restart(): MainActivity {
        forget()
        return StartApp.toMain().get()
    }

    fun MainActivity.destination() = findNavController(R.id.fragment_nav_host).currentDestination?.id
    fun MainActivity.at(id: Int) = StartApp.waitFor { destination().takeIf { it == id } }
    fun MainActivity.shows(text: String) = StartApp.texts(window.decorView).any { it.contains(text) }
    fun MainActivity.waitShows(text: String) = StartApp.waitFor { shows(text).takeIf { it } }
    /** Waits for a snackbar with [text] (added at once, shown only once its slide-in has run). */
    fun MainActivity.waitSnackbar(text: String) = StartApp.waitFor { snackbars(window.decorView).firstOrNull { it.text.contains(text) } }
    private fun snackbars(v: View): List<TextView> = when {
        v is TextView && v.id == com.google.android.material.R.id.snackbar_text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { snackbars(v.getChildAt(it)) }
        else -> emptyList()
    }
    /** A view of the screen the nav host shows (its last fragment: an open dialog's first), else of the activity. */
    fun <T : View> MainActivity.view(id: Int): T =
        supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.fragments
            .lastOrNull()?.view?.findViewById(id) ?: findViewById(id)
    /** Runs the app until its screen has stayed the same for a second; answers that screen. */
    fun MainActivity.settle(): Int? {
        var last = destination()
        var since = System.currentTimeMillis()
        return StartApp.waitFor {
            destination().let { if (it != last) { last = it; since = System.currentTimeMillis() } }
            last.takeIf { System.currentTimeMillis() - since > 1_000 }
        }
    }

    /**
     * After a sign-in, home; a member outside NeuPass is first invited to join (home opens the
     * invitation while its flag is up), and skips it.
     */
    fun MainActivity.home() {
        StartApp.waitFor {
            when (destination()) {
                R.id.signUpNeuPassNonLoyalToLoyalDialogFragment -> { click(R.id.txtWithoutActivate); null }
                R.id.homeFragment -> Unit.takeIf { !loginSignupViewModel.activateNowPopupFlag }
                else -> null
            }
        }
        check(settle() == R.id.homeFragment)
    }

    /** Picks a date in the date picker the screen just opened (its OK button posts the choice). */
    fun pickDate(year: Int, month: Int, day: Int) = (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
        updateDate(year, month - 1, day)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.idle()
    }
    fun MainActivity.edit(id: Int, text: String) = view<EditText>(id).setText(text)
    fun MainActivity.click(id: Int) = view<View>(id).performClick()
    fun MainActivity.typeOtp(otp: String) = listOf(R.id.editTextOTP1, R.id.editTextOTP2, R.id.editTextOTP3, R.id.editTextOTP4)
        .forEachIndexed { i, id -> edit(id, otp[i].toString()) }

    /** Types the stand-in's OTP for [to] (a number or an e-mail address) and taps [button]. */
    fun MainActivity.otp(to: String, button: Int = R.id.btnContinue) {
        typeOtp(StubServer.otpFor(to))
        click(button)
    }
    /** Types [password] as the new password and its confirmation, and taps [button]. */
    fun MainActivity.newPassword(password: String, button: Int) {
        edit(R.id.editTextNewPwd, password)
        edit(R.id.editTxtConfirmPwd, password)
        click(button)
    }
    /** Submits the account screen being edited; the account dialog tells it is saved, with only its OK button to close it. */
    fun MainActivity.save() {
        click(R.id.floatingSubmit)
        at(R.id.accountDialog)
        val msg = StartApp.waitFor { view<View>(R.id.txtMsg) as? TextView }
        assertEquals("Your details have been saved successfully.", msg.text.toString())
        assertEquals(listOf(R.id.btnOK), listOf(R.id.btnNo, R.id.btnOK, R.id.btnYes, R.id.txtDone).filter { view<View>(it).visibility == View.VISIBLE })
    }

    /** After a save: the account dialog's OK, the toolbar's back arrow to the account hub, and its [section] ([screen]) again. */
    fun MainActivity.reopen(section: Int, screen: Int) {
        click(R.id.btnOK)
        StartApp.waitFor { destination().takeIf { it != R.id.accountDialog } }
        binding.appBar.calendarCustom.imgToolbarLeft.performClick()
        at(R.id.accountFragment)
        click(section)
        at(screen)
    }

    /** From the start, the drawer's login button to the login screen. */
    fun toLogin(): MainActivity {
        val main = StartApp.toMain().get()
        main.binding.userBlock.btnLoginNow.performClick()
        main.at(R.id.loginOrSignupFragment)
        return main
    }

    /** From the start, the login screen's e-mail tab, [email] and Continue; the caller waits for what opens. */
    fun byEmail(email: String): MainActivity {
        val main = toLogin()
        main.click(R.id.imgMail)
        main.edit(R.id.editTextEmailAddress, email)
        main.click(R.id.btnContinue)
        return main
    }

    /** From the start, the drawer's login button and a mobile number to the OTP screen. */
    fun toOtpScreen(phone: String): MainActivity {
        val main = toLogin()
        main.edit(R.id.editTextMobileNumber, phone)
        main.click(R.id.btnContinue)
        StartApp.waitFor { main.destination().takeIf { it == R.id.signupMobileVerificationFragment || it == R.id.signUpNeuPassLoyaltyFragment } }
        return main
    }

    /** Creates a member and signs in from the start with the stand-in's OTP; answers MainActivity at home. */
    fun signIn(phone: String, loyal: Boolean = false): MainActivity {
        create(phone, loyal = loyal)
        val main = toOtpScreen(phone)
        main.otp(phone)
        main.home()
        return main
    }

    /** Signs a member in ([signIn]) and opens the account hub from the toolbar. */
    fun toAccount(phone: String, loyal: Boolean = false): MainActivity {
        val main = signIn(phone, loyal)
        val customer = main.loginSignupViewModel.fetchCustomerResponseV3()
        val signedIn = customer.value
        main.binding.appBar.calendarCustom.imgToolbarUser.performClick()
        main.at(R.id.accountFragment)
        // the account screen's own customer fetch has answered, and no other fetch answers within a second after it (a
        // late answer would refill a screen opened after it)
        var last = signedIn
        var since = System.currentTimeMillis()
        StartApp.waitFor {
            customer.value.let { if (it !== last) { last = it; since = System.currentTimeMillis() } }
            Unit.takeIf { last !== signedIn && System.currentTimeMillis() - since > 1_000 }
        }
        StartApp.messageEnds()   // the sign-in's message
        return main
    }

    /** Signs a member in, opens the account hub's [section] (its [screen]) and taps its edit button. */
    fun toEdit(phone: String, section: Int, screen: Int): MainActivity {
        val main = toAccount(phone)
        main.click(section)
        main.at(screen)
        main.click(R.id.floatingEdit)
        return main
    }
}
