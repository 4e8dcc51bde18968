package com.drararex.AIX.view.fragment.loginSignup

import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.view.fragment.account.MemberTest
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.view.fragment.account.Members.at
import com.drararex.AIX.view.fragment.account.Members.click
import com.drararex.AIX.view.fragment.account.Members.edit
import com.drararex.AIX.view.fragment.account.Members.settle
import com.drararex.AIX.view.fragment.account.Members.waitSnackbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in screen's own checks, before anything is sent to the sign-in service. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest : MemberTest() {

    /** A mobile number needs the country's full length (10 digits for +91); a short one is not checked. */
    @Test
    fun aShortMobileNumberIsRefusedOnTheScreen() {
        val main = StartApp.toMain().get()
        main.binding.userBlock.btnLoginNow.performClick()
        main.at(R.id.loginOrSignupFragment)
        main.edit(R.id.editTextMobileNumber, "98765")
        main.click(R.id.btnContinue)
        main.waitSnackbar("Enter 10 digit mobile no.")
        assertEquals(R.id.loginOrSignupFragment, main.settle())
    }
}
