/*
 * Account-hub tests that drive a MainActivity under Robolectric through the Members steps: a
 * member is created on the stub server, signed in with its OTP, and walked to one account screen,
 * where wrong input is tried and then a valid save. Each test polls with StartApp.waitFor, which
 * repeats its block until it returns non-null, so a step never acts before its screen or data has
 * arrived. MemberTest resets the sign-in statics before each test and drains pending work after
 * it. Each test uses a phone number no other test in the class uses.
 */
package com.drararex.AIX.view.fragment.account

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.fragment.account.Members.at
import com.drararex.AIX.view.fragment.account.Members.click
import com.drararex.AIX.view.fragment.account.Members.edit
import com.drararex.AIX.view.fragment.account.Members.newPassword
import com.drararex.AIX.view.fragment.account.Members.otp
import com.drararex.AIX.view.fragment.account.Members.reopen
import com.drararex.AIX.view.fragment.account.Members.save
import com.drararex.AIX.view.fragment.account.Members.settle
import com.drararex.AIX.view.fragment.account.Members.view
import com.drararex.AIX.view.fragment.account.Members.waitShows
import com.drararex.AIX.view.fragment.account.Members.waitSnackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * My-account jobs from the app's start: a member signs in with the stand-in's OTP,
 * opens the account hub from the toolbar and works through its screens.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : MemberTest() {

    /**
     * Selects a spinner item by index; the view is looked up in the nav host's last fragment first
     * and in the activity otherwise, so this works on dialogs too.
     */
    private fun spinner(main: com.drararex.AIX.view.activity.MainActivity, id: Int, position: Int) = main.view<Spinner>(id).setSelection(position)

    @Test
    fun nonLoyalMemberActivatesNeuPassFromRewards() {
        // toAccount creates a non-loyal member, signs in, skips the NeuPass invitation, and opens
        // the hub only after the account screen's customer fetch has answered and stayed unchanged
        // for a second.
        val main = Members.toAccount("9876500010")
        // For a non-loyal member, rewards leads to the NeuPass sign-up screen; the loyal member in
        // neuPassMemberSeesTierAndNextTier reaches the loyalty screen instead.
        main.click(R.id.rewardsLayout)
        main.at(R.id.signUpNeuPassLoyaltyFragment)
        main.click(R.id.btnActivateNow)
        main.at(R.id.neuPassCongratulationsFragment)
    }

    @Test
    fun nonLoyalMemberActivatesNeuPassFromTheDrawer() {
        // signIn stops at home rather than the hub, because this path starts from the drawer's
        // button.
        val main = Members.signIn("9876500024")
        // takeIf yields the button only once it is visible and enabled, so the click waits until
        // the drawer is ready.
        StartApp.waitFor { main.binding.userBlock.btnActivateNowM.takeIf { it.visibility == View.VISIBLE && it.isEnabled } }.performClick()
        main.at(R.id.neuPassCongratulationsFragment)
        main.click(R.id.btnGreat)
        // Passes once the stored LOYAL_CUSTOMER value reads Y after the member taps Great.
        StartApp.waitFor { Utils.getString(main, AAIAppHelper.LOYAL_CUSTOMER).takeIf { it == "Y" } }
    }

    @Test
    fun nonLoyalMemberActivatesNeuPassFromTheHomePopUp() {
        // Creates the member and then goes step by step, because signIn's home step would tap the
        // invitation away before the test could accept it.
        Members.create("9876500025")
        val main = Members.toOtpScreen("9876500025")
        // Types the four OTP digits and taps the default Continue button.
        main.otp("9876500025")
        main.at(R.id.signUpNeuPassNonLoyalToLoyalDialogFragment)
        main.click(R.id.btnActivateNow)
        main.at(R.id.homeFragment)
        StartApp.waitFor { Utils.getString(main, AAIAppHelper.LOYAL_CUSTOMER).takeIf { it == "Y" } }
    }

    @Test
    fun personalDetailsNeedTheDeclarationAndAreSaved() {
        val main = Members.toAccount("9876500016")
        main.click(R.id.personalDetailsLayout)
        main.at(R.id.personalDetailsFragment)
        // create stored the first name Asha, so this waits for the loaded form before editing; a
        // late load would overwrite the typed name.
        StartApp.waitFor { main.view<EditText>(R.id.editTxtFirstName).text.toString().takeIf { it == "Asha" } }
        main.click(R.id.floatingEdit)
        main.edit(R.id.editTxtFirstName, "Asha K")
        main.click(R.id.floatingSubmit)
        // A submit without the declaration ticked is refused, and this snackbar is all that shows.
        main.waitSnackbar("Please accept the declaration")
        main.view<CheckBox>(R.id.checkDeclaration).isChecked = true
        // save taps submit, waits for the account dialog, and checks its success message and that
        // OK is its only visible button.
        main.save()
        // Pops the dialog off the nav stack, then waits for the first-name field to read the
        // edited name.
        main.findNavController(R.id.fragment_nav_host).popBackStack()
        StartApp.waitFor { main.view<EditText>(R.id.editTxtFirstName).text.toString().takeIf { it == "Asha K" } }
    }

    @Test
    fun mobileNumberIsChangedWithAnOtpToTheOldAndToTheNewNumber() {
        val main = Members.toAccount("9876500022")
        main.click(R.id.personalDetailsLayout)
        main.at(R.id.personalDetailsFragment)
        main.click(R.id.imgEdit1)
        main.at(R.id.changeMobileOtpFragment)
        // Waits until the OTP screen has stayed current for a second before typing.
        main.settle()
        // The first OTP goes to the old number, and this screen confirms with Verify, not the
        // default Continue.
        main.otp("9876500022", R.id.btnVerify)
        main.at(R.id.changeMobileFragment)
        main.edit(R.id.editTextMobileNumber, "9876500023")
        main.click(R.id.btnContinue)
        main.at(R.id.newDetailsOtpFragment)
        // The second OTP goes to the new number 9876500023.
        main.otp("9876500023", R.id.btnVerify)
        main.at(R.id.accountDialog)
    }

    @Test
    fun contactAddressNeedsASixDigitPinAndIsSaved() {
        // toEdit also taps the edit button, so the fields take input.
        val main = Members.toEdit("9876500011", R.id.contactDetailsLayout, R.id.contactDetailsFragment)
        main.edit(R.id.editTxtAddressLine1, "12 Marine Drive")
        // "4000" has four digits, two short of a pin code, so submit flags the pin.
        main.edit(R.id.editTxtPinCode, "4000")
        main.click(R.id.floatingSubmit)
        // Checked straight after the tap with no wait, because this validation shows its error
        // without a server call.
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtPinCodeError).visibility)
        main.edit(R.id.editTxtPinCode, "400002")
        // the fixed pin loses its error when the next field (the empty city) is flagged
        main.click(R.id.floatingSubmit)
        assertEquals(View.GONE, main.view<View>(R.id.txtPinCodeError).visibility)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtCityError).visibility)
        main.edit(R.id.editTxtCity, "Mumbai")
        main.edit(R.id.editTxtState, "Maharashtra")
        main.edit(R.id.editTxtCountry, "India")
        main.save()
        // reopened, the form is filled from the member's primary address, which the save made
        main.reopen(R.id.contactDetailsLayout, R.id.contactDetailsFragment)
        // Waiting on the first address line shows the form has been filled; pin and city are then
        // read without waiting.
        StartApp.waitFor { main.view<EditText>(R.id.editTxtAddressLine1).text.toString().takeIf { it == "12 Marine Drive" } }
        assertEquals("400002", main.view<EditText>(R.id.editTxtPinCode).text.toString())
        assertEquals("Mumbai", main.view<EditText>(R.id.editTxtCity).text.toString())
    }

    @Test
    fun travelDocumentsNeedAFullPassportNumber() {
        val main = Members.toEdit("9876500021", R.id.documentLayout, R.id.documentFragment)
        // "Z12345" has six characters and is refused; "Z1234567", with eight, is accepted below.
        main.edit(R.id.editTxtPassportNo, "Z12345")
        main.click(R.id.floatingSubmit)
        main.waitSnackbar("Please enter valid passport number")
        main.edit(R.id.editTxtPassportNo, "Z1234567")
        main.edit(R.id.editTxtExpiryDate, "2031-01-15")
        main.edit(R.id.editTxtIssuingCountry, "India")
        main.edit(R.id.editTxtPanNo, "ABCDE1234F")
        main.save()
        main.reopen(R.id.documentLayout, R.id.documentFragment)
        StartApp.waitFor { main.view<EditText>(R.id.editTxtPanNo).text.toString().takeIf { it == "ABCDE1234F" } }
        assertEquals("Z1234567", main.view<EditText>(R.id.editTxtPassportNo).text.toString())
    }

    @Test
    fun emergencyContactIsSavedAsTheFlaggedFamilyMember() {
        val main = Members.toEdit("9876500012", R.id.emergencyContactLayout, R.id.emergencyContactFragment)
        // An untouched form submitted flags the relationship first.
        main.click(R.id.floatingSubmit)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtRelationshipError).visibility)
        spinner(main, R.id.relationship, 1)
        spinner(main, R.id.title, 1)
        main.edit(R.id.editTxtFirstName, "Ravi")
        main.edit(R.id.editTxtLastName, "Rao")
        main.edit(R.id.editTextMobileNumber, "9876511111")
        main.edit(R.id.editTxtEmailID, "ravi@example.com")
        main.save()
    }

    @Test
    fun familyMemberIsAddedToTheGuestList() {
        // The family section opens the guest list; toEdit's edit tap moves on to the guest details
        // form checked next.
        val main = Members.toEdit("9876500018", R.id.familyNFriendsLayout, R.id.addGuestListFragment)
        main.at(R.id.addGuestDetailsFragment)
        spinner(main, R.id.title, 1)
        spinner(main, R.id.gender, 1)
        main.edit(R.id.editTxtFirstName, "Kiran")
        main.edit(R.id.editTxtLastName, "Rao")
        main.edit(R.id.editTxtEmail, "kiran@example.com")
        // Five digits are refused (the mobile error below); the ten-digit number is then accepted.
        main.edit(R.id.editTextMobileNumber, "98765")
        main.edit(R.id.editTxtBirthDate, "10 Apr 1992")
        main.click(R.id.floatingSubmit)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtMobileError).visibility)
        main.edit(R.id.editTextMobileNumber, "9876522222")
        main.click(R.id.floatingSubmit)
        // An accepted guest returns to the list, which must then show the first name.
        main.at(R.id.addGuestListFragment)
        main.waitShows("Kiran")
    }

    @Test
    fun familyMemberTitledMxTakesTheGenderTheTitleSets() {
        val main = Members.toEdit("9876500031", R.id.familyNFriendsLayout, R.id.addGuestListFragment)
        main.at(R.id.addGuestDetailsFragment)
        spinner(main, R.id.title, 3)            // Mx: the gender spinner is disabled, nothing to pick
        main.edit(R.id.editTxtFirstName, "Noor")
        main.edit(R.id.editTxtLastName, "Rao")
        main.edit(R.id.editTxtEmail, "noor@example.com")
        main.edit(R.id.editTextMobileNumber, "9876522223")
        main.edit(R.id.editTxtBirthDate, "10 Apr 1992")
        // No gender is picked, yet submit still returns to the list.
        main.click(R.id.floatingSubmit)
        main.at(R.id.addGuestListFragment)
        main.waitShows("Noor")
    }

    @Test
    fun gstDetailsAreSavedWithAValidEmail() {
        val main = Members.toAccount("9876500019")
        main.click(R.id.GstModuleLayout)
        main.at(R.id.gstModuleFragment)
        // with no GST record yet, the screen first asks for the id its save will use
        StartApp.waitFor { main.searchFlightViewModel.notifiedGstResponse().value?.takeIf { it.status == Status.SUCCESS } }
        main.edit(R.id.editTxtCompanyName, "Rao Traders")
        main.edit(R.id.editGstNo, "27ABCDE1234F1Z5")
        // An address with no dot after the @ keeps the screen where it is, checked at once on the
        // next lines.
        main.edit(R.id.editGstEmail, "accounts@rao")
        main.click(R.id.floatingSubmit)
        assertEquals(R.id.gstModuleFragment, main.findNavController(R.id.fragment_nav_host).currentDestination?.id)
        main.edit(R.id.editGstEmail, "accounts@rao.example.com")
        main.save()
    }

    @Test
    fun passwordIsChangedWithTheOldOne() {
        val main = Members.toAccount("9876500013")
        main.click(R.id.managePwdLayout)
        main.at(R.id.managePasswordFragment)
        // The old-password field appears only once loaded; it is awaited before any typing.
        StartApp.waitFor { main.view<View>(R.id.oldPwdLayout).takeIf { it.visibility == View.VISIBLE } }
        // A new password with the old one left blank flags the old-password error.
        main.newPassword("Better@456", R.id.btnChangePwd)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtOldPwdError).visibility)
        // Secret@123 is the password create gives every member by default.
        main.edit(R.id.editTextOldPwd, "Secret@123")
        // a confirmation that differs from the new password is not sent
        main.edit(R.id.editTextNewPwd, "Better@456")
        main.edit(R.id.editTxtConfirmPwd, "Better@457")
        main.click(R.id.btnChangePwd)
        assertEquals(View.VISIBLE, main.view<View>(R.id.txtConfirmPwdError).visibility)
        // settle returns the destination after it has stayed unchanged for a second, showing
        // nothing was sent.
        assertEquals(R.id.managePasswordFragment, main.settle())
        // a new password that breaks a rule (a capital, a special character) is not sent
        main.newPassword("better456", R.id.btnChangePwd)
        assertEquals(R.id.managePasswordFragment, main.settle())
        // With the old password still filled, a valid new one reaches the account dialog.
        main.newPassword("Better@456", R.id.btnChangePwd)
        main.at(R.id.accountDialog)
    }

    @Test
    fun neuPassMemberSeesTierAndNextTier() {
        // loyal = true makes create send loyalCustomer Y, so the member is in NeuPass.
        val main = Members.toAccount("9876500020", loyal = true)
        main.click(R.id.rewardsLayout)
        main.at(R.id.loyaltyFragment)
        // waitShows polls every text in the window until one contains the tier name.
        main.waitShows("AVIATOR")
        main.waitShows("EXPLORER")
    }

    @Test
    fun casesOpenFromTheHub() {
        val main = Members.toAccount("9876500014")
        main.click(R.id.casesLayout)
        main.at(R.id.casesFragment)
    }

    @Test
    fun anExpiredTokenEndsTheSessionAndTheNextStartRefreshesIt() {
        val main = Members.toAccount("9876500015")
        // Keeps the token stored before the expiry, for comparison after the restart.
        val old = Utils.getDecryptedString(main, AAIAppHelper.AUTH_TOKEN)
        StubServer.expireAccessTokens()
        // a call with the expired token is refused (401): the session-timeout dialog, whose OK closes the screen
        main.click(R.id.contactDetailsLayout)
        // Waits until the latest dialog has an OK button, then taps it.
        StartApp.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.okButton) }.performClick()
        assertTrue(main.isFinishing)
        // the next start refreshes the stored token with the refresh token, and the member's calls work again
        val again = Members.restart()
        // Passes only once the stored token differs from the one held before the expiry.
        StartApp.waitFor { Utils.getDecryptedString(again, AAIAppHelper.AUTH_TOKEN)?.takeIf { it != old } }
        again.binding.appBar.calendarCustom.imgToolbarUser.performClick()
        again.at(R.id.accountFragment)
        again.click(R.id.contactDetailsLayout)
        again.at(R.id.contactDetailsFragment)
        // The contact screen must stay current for a second, so no session dialog ends it this
        // time.
        assertEquals(R.id.contactDetailsFragment, again.settle())
    }
}
