/*
 * Runs the app's sign-in and sign-up flows under Robolectric, from the start screen through OTP,
 * password and profile screens to home. The Members helpers (click, edit, at, otp, home,
 * waitSnackbar) move each test between navigation destinations, and StubServer supplies the OTP
 * each address or number receives. Tests that sign in an existing member first call Members.create
 * with a number of their own, so tests do not share accounts. Assertions check destination ids,
 * snackbar or inline messages, view visibility, and the session left in preferences and in
 * SetSessionType.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.os.Looper
import android.view.View
import android.widget.Spinner
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.app.SessionTypes
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.account.MemberTest
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.view.fragment.account.Members.at
import com.drararex.AIX.view.fragment.account.Members.click
import com.drararex.AIX.view.fragment.account.Members.destination
import com.drararex.AIX.view.fragment.account.Members.edit
import com.drararex.AIX.view.fragment.account.Members.home
import com.drararex.AIX.view.fragment.account.Members.newPassword
import com.drararex.AIX.view.fragment.account.Members.otp
import com.drararex.AIX.view.fragment.account.Members.settle
import com.drararex.AIX.view.fragment.account.Members.typeOtp
import com.drararex.AIX.view.fragment.account.Members.view
import com.drararex.AIX.view.fragment.account.Members.waitShows
import com.drararex.AIX.view.fragment.account.Members.waitSnackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Sign-in and sign-up jobs from the app's start: the drawer's login button, the
 * mobile/e-mail screen, then the stand-in's OTP or password check.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : MemberTest() {

    /**
     * Gives a code that always differs from the given one: "0000" becomes "1111", and anything
     * else becomes "0000". The refused attempt therefore never matches the real OTP by chance.
     */
    private fun wrong(otp: String) = if (otp == "0000") "1111" else "0000"
    /** From the OTP screen, the password sign-in. */
    private fun MainActivity.toPassword() {
        // Callers must already be on the OTP screen, where the password link is. The helper ends
        // by checking with at that loginUsingPwdFragment is current.
        click(R.id.txtLoginWithPwd)
        at(R.id.loginUsingPwdFragment)
    }

    @Test
    fun mobileOtpSignsInAfterAWrongOneIsRefused() {
        // Creating the member first sends this number to the OTP screen. An unknown number instead
        // goes to the loyalty sign-up screen, as in newNumberEnrolsInNeuPassAtSignUp.
        Members.create("9876500001")
        val main = Members.toOtpScreen("9876500001")
        assertEquals(R.id.signupMobileVerificationFragment, main.destination())
        // The wrong code is derived from the OTP the server actually issued, so this step is an
        // actual refusal.
        main.typeOtp(wrong(StubServer.otpFor("9876500001")))
        main.click(R.id.btnContinue)
        main.waitSnackbar("Invalid OTP")
        // A refused OTP keeps the member on the verification screen, and nothing is stored as
        // signed in.
        assertEquals(R.id.signupMobileVerificationFragment, main.destination())
        assertFalse(Utils.isUserLoggedIn(main))
        // the resend link shows once the 3-minute countdown has run out; the resent OTP signs in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtResendCode).visibility)
        main.click(R.id.txtResendCode)
        main.waitSnackbar("Resend otp successful")
        main.otp("9876500001")
        main.home()
        assertTrue(Utils.isUserLoggedIn(main))
        // the session: the token is kept (encrypted) and the session type follows loyalCustomer
        assertTrue(Utils.getDecryptedString(main, AAIAppHelper.AUTH_TOKEN)!!.startsWith("AT"))
        // The member was created without loyal = true, so the type is the non-loyal one. Compare
        // passwordSignsIn…, where loyal = true gives MobileLoyalUser.
        assertEquals(SessionTypes.MobileNonLoyalUser, SetSessionType.getSessionType())
        // a restart (a new process: statics reset, preferences kept) starts the member signed in
        val again = Members.restart()
        // The session type is read only after the restarted activity's customer fetch has reached
        // SUCCESS and the looper has idled. The check therefore runs after that start-up fetch has
        // finished.
        StartApp.waitFor { again.loginSignupViewModel.fetchCustomerResponseV3().value?.takeIf { it.status == Status.SUCCESS } }
        StartApp.idle()
        assertEquals(SessionTypes.MobileNonLoyalUser, SetSessionType.getSessionType())
    }

    @Test
    fun emailOtpSignsInAndABadAddressIsRefused() {
        Members.create("9876500002")
        // This address has no top-level domain, so the screen keeps the member on
        // loginOrSignupFragment until a full address is typed.
        val main = Members.byEmail("asha9876500002@example")
        assertEquals(R.id.loginOrSignupFragment, main.destination())
        main.edit(R.id.editTextEmailAddress, "asha9876500002@example.com")
        main.click(R.id.btnContinue)
        main.at(R.id.signupMobileVerificationFragment)
        // the e-mail's OTP, resent once the countdown has run out, signs in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        main.click(R.id.txtResendCode)
        main.waitSnackbar("Resend otp successful")
        // The OTP for an e-mail sign-in is looked up by the address, just as a mobile one is by
        // the number.
        main.otp("asha9876500002@example.com")
        main.home()
        assertTrue(Utils.isUserLoggedIn(main))
    }

    @Test
    fun passwordSignsInAndBlankOrWrongOnesAreRefused() {
        Members.create("9876500003", loyal = true)
        val main = Members.toOtpScreen("9876500003")
        main.toPassword()
        // A password of spaces only is treated as blank and refused with an on-screen message.
        main.edit(R.id.editTextEnterPwd, "   ")
        main.click(R.id.btnSubmit)
        main.waitShows("Please enter valid password")
        main.edit(R.id.editTextEnterPwd, "Wrong@123")
        main.click(R.id.btnSubmit)
        // On the mobile path, a wrong password shows txtIncorrectPwd inline. The e-mail path below
        // reports it with a snackbar instead.
        StartApp.waitFor { main.view<View>(R.id.txtIncorrectPwd).takeIf { it.visibility == View.VISIBLE } }
        assertFalse(Utils.isUserLoggedIn(main))
        main.edit(R.id.editTextEnterPwd, "Secret@123")
        main.click(R.id.btnSubmit)
        main.home()
        assertTrue(Utils.isUserLoggedIn(main))
        assertEquals(SessionTypes.MobileLoyalUser, SetSessionType.getSessionType())
    }

    @Test
    fun forgottenPasswordIsResetWithAnOtp() {
        Members.create("9876500004", loyal = true)
        val main = Members.toOtpScreen("9876500004")
        main.toPassword()
        main.click(R.id.txtForgotPwd)
        main.at(R.id.signupMobileVerificationFragment)
        main.otp("9876500004")
        main.at(R.id.signupCreatePwdFragment)
        // the checklist marks a rule the new password breaks (8 or more characters)
        main.edit(R.id.editTextNewPwd, "Ab1@")
        // The checklist icon is checked through the drawable resource its background was created
        // from. "Ab1@" has 4 characters, so rule one fails and the red close icon shows.
        assertEquals(R.drawable.ic_close_red_small, shadowOf(main.view<View>(R.id.imgOne).background).createdFromResId)
        main.edit(R.id.editTextNewPwd, "Better@456")
        // "Better@456" has 10 characters, so the same row switches to the check icon.
        assertEquals(R.drawable.ic_check, shadowOf(main.view<View>(R.id.imgOne).background).createdFromResId)
        main.newPassword("Better@456", R.id.btnContinue)
        // A reset ends back on the mobile/e-mail screen rather than home, so the member still has
        // to sign in.
        main.at(R.id.loginOrSignupFragment)
        main.waitSnackbar("Reset password successful")
    }

    @Test
    fun emailPasswordSignsInAfterAWrongOneIsRefused() {
        // a member outside NeuPass: the screen asks no points, the activity's points fetch opens home
        Members.create("9876500007")
        val main = Members.byEmail("asha9876500007@example.com")
        main.at(R.id.signupMobileVerificationFragment)
        main.toPassword()
        main.edit(R.id.editTextEnterPwd, "Wrong@123")
        main.click(R.id.btnSubmit)
        // The e-mail password path reports a wrong password with a snackbar, and no session is
        // stored.
        main.waitSnackbar("Wrong user name or password")
        assertFalse(Utils.isUserLoggedIn(main))
        main.edit(R.id.editTextEnterPwd, "Secret@123")
        main.click(R.id.btnSubmit)
        main.home()
        assertTrue(Utils.isUserLoggedIn(main))
    }

    @Test
    fun emailOtpStillSignsInAfterAVisitToThePasswordScreen() {
        Members.create("9876500009")
        val main = Members.byEmail("asha9876500009@example.com")
        main.at(R.id.signupMobileVerificationFragment)
        // The code is captured before leaving the OTP screen, so the one typed after coming back
        // is the one sent earlier.
        val sent = StubServer.otpFor("asha9876500009@example.com")
        main.toPassword()
        // Back from the password screen returns to the OTP screen that was already open.
        main.onBackPressed()
        // back on the OTP screen no new code is sent: the one received signs in
        assertEquals(R.id.signupMobileVerificationFragment, main.settle())
        main.typeOtp(sent)
        main.click(R.id.btnContinue)
        main.home()
    }

    @Test
    fun forgottenPasswordIsResetByEmail() {
        Members.create("9876500008", loyal = true)
        val main = Members.byEmail("asha9876500008@example.com")
        main.at(R.id.signupMobileVerificationFragment)
        main.toPassword()
        main.click(R.id.txtForgotPwd)
        main.at(R.id.signupMobileVerificationFragment)
        main.otp("asha9876500008@example.com")
        main.at(R.id.signupCreatePwdFragment)
        main.newPassword("Better@456", R.id.btnContinue)
        main.at(R.id.loginOrSignupFragment)
        main.waitSnackbar("Reset password successful")
        // Signs in with the new password directly at the e-mail password endpoint, showing that
        // the reset reached the server.
        Members.call("POST", "/api/v2/sso/login/email-password", """{"email":"asha9876500008@example.com","password":"Better@456"}""")
    }

    @Test
    fun newEmailSignsUpWithProfileAfterItsChecks() {
        // An e-mail unknown to the server leads to the loyalty sign-up screen, not to an OTP.
        val main = Members.byEmail("new9876500005@example.com")
        main.at(R.id.signUpNeuPassLoyaltyFragment)
        // Declining activation continues the sign-up at the mobile verification step.
        main.click(R.id.txtWithoutActivate)
        main.at(R.id.signupVerificationFragment)
        main.edit(R.id.editTextMobileNumber, "9876500005")
        // Continue reads the app's phone check, which lands after the stand-in has sent the OTP
        StartApp.waitFor { main.getViewModel<LoginSignupViewModel>().checkPhoneResponse.value?.peekContent()?.data }
        main.otp("9876500005")
        main.at(R.id.personalInfoFragment)
        // profile rules: a title, then names and a birth date are required
        main.click(R.id.btnContinue)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtTitleError).visibility)
        main.view<Spinner>(R.id.title).setSelection(1)
        main.edit(R.id.editTextFirstName, "Meera")
        main.click(R.id.btnContinue)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtLastNameError).visibility)
        main.edit(R.id.editTextLastName, "Iyer")
        main.click(R.id.btnContinue)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtBirthDateError).visibility)
        main.click(R.id.imageButtonCalendar)
        Members.pickDate(1990, 3, 5)
        // The e-mail is typed on the profile screen as well, since the sign-up began from this
        // address.
        main.edit(R.id.editTextEmailAddress, "new9876500005@example.com")
        main.click(R.id.btnContinue)
        main.at(R.id.signupCreatePwdFragment)
        // Setting the password later skips the password step and still reaches home.
        main.click(R.id.txtSetLater)
        main.home()
    }

    @Test
    fun newNumberEnrolsInNeuPassAtSignUp() {
        // This number has no member, so the OTP request leads to the loyalty sign-up screen first.
        val main = Members.toOtpScreen("9876500006")
        main.at(R.id.signUpNeuPassLoyaltyFragment)
        main.click(R.id.btnActivateNow)
        main.at(R.id.signupMobileVerificationFragment)
        main.otp("9876500006")
        main.at(R.id.personalInfoFragment)
        main.view<Spinner>(R.id.title).setSelection(1)
        main.edit(R.id.editTextFirstName, "Kabir")
        main.edit(R.id.editTextLastName, "Shah")
        main.click(R.id.imageButtonCalendar)
        Members.pickDate(1990, 3, 5)
        // An address without a top-level domain raises txtEmailError, and Continue stays on the
        // profile screen.
        main.edit(R.id.editTextEmailAddress, "kabir9876500006@example")
        main.click(R.id.btnContinue)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtEmailError).visibility)
        main.edit(R.id.editTextEmailAddress, "kabir9876500006@example.com")
        main.click(R.id.btnContinue)
        main.at(R.id.signupCreatePwdFragment)
        main.click(R.id.txtSetLater)
        main.home()
        // Enrolling with Activate Now stores the loyal-customer flag as "Y" once the member
        // reaches home.
        assertEquals("Y", Utils.getString(main, AAIAppHelper.LOYAL_CUSTOMER))
    }
}
