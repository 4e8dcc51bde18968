package com.drararex.AIX.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.ui.AppBarConfiguration

import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenRequest
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth

class MainActivity : AppCompatActivity(),NavigationView.OnNavigationItemSelectedListener {
    lateinit var mAppBarConfiguration: AppBarConfiguration
    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    lateinit var auth:FirebaseAuth
    lateinit var mNavController : NavController
    lateinit var builder : AlertDialog
    var dialog: Dialog? = null

    private val homeViewModel: HomeViewModel by viewModels()
    private val bookingViewModel: BookingViewModel by viewModels()
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModels()
    private val checkInViewModel: CheckInViewModel by viewModels()
    private val manageViewModel: ManageViewModel by viewModels()
    private val loginSignupViewModel: LoginSignupViewModel by viewModels()
    private var performLogout:Boolean = false

    fun paymentBackDailog(msg: String) {
        AlertDialogUtil.alert(


            getString(R.string.app_full_name),
            msg, getString(R.string.ok_text), "",
            this, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            val intent = Intent(this@MainActivity, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK discards the whole task and starts a fresh
                            // MainActivity, so any unfinished booking screens are dropped. The
                            // negative branch can only come from a button that has a label; none
                            // is passed here.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    }
                }
            }, false
        )
    }

    fun checkinUserStatusDailog(msg: String) {
        AlertDialogUtil.alert(
            getString(R.string.app_full_name),
            msg, getString(R.string.ok_text), "",
            this, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, false
        )
    }
    fun logOut() {
        // The logged-in flag and stored preferences are cleared before LandingPageActivity starts,
        // so it sees a logged-out state; "option" = "logout" tells it why it was opened.
        AAIAppHelper.setLoggedInEnabled(false)
        Utils.flushPreference()
        var userName = findViewById<TextView>(R.id.txtUserName)
        userName.text=resources.getString(R.string.login)
        performLogout = true

        // The refresh request carries an empty token and is sent after preferences are flushed and
        // performLogout is set.
        loginSignupViewModel.refreshToken(RefreshTokenRequest(""))

        val intent = Intent(this, LandingPageActivity::class.java)
        intent.putExtra("option", "logout")
        startActivity(intent)
        // finish() keeps back from returning to this logged-in screen.
        finish()


    }

    /**
     * clear local data
     */
    private fun clearLocalData(){
        // Every abandoned-cart table is cleared, along with the in-memory detailed passenger list,
        // so no partial booking survives.
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()
        abandonedCartViewModel.deleteSSrs()
        abandonedCartViewModel.deleteUpgradeSSrs()
        abandonedCartViewModel.deleteBundles()
        abandonedCartViewModel.deleteSeat()
        bookingViewModel.detailedPassengers.value?.clear()

    }

    /**
     * booking in user state
     */
    private fun bookingInState(){
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken
        // A missing PNR result gives a null token, which string interpolation turns into the text
        // "null" rather than failing.
        manageViewModel.bookingInState("$anonymousToken")
    }

    fun setTitleNav(title: String) {
        val headerView = binding.navView.getHeaderView(0)
        // The same name is written to both the drawer header and the user block so the two stay in
        // sync.
        val tvTitle = headerView.findViewById<View>(R.id.txtPassengerName) as TextView
        binding.userBlock.txtPassengerName.setText(title)
        tvTitle.text = title

    }

    /**
     * Flag picks the back-arrow behaviour: 0 is normal back after hiding the keyboard, 1 restarts
     * MainActivity in a cleared task, 2 asks before dropping payment data, and 3 opens the manage
     * booking redirection. Any other value does nothing.
     */
    fun getToolBar(
        title: String,
        flag: Int = 0,
        backIcon: Boolean = true,
        isTia: Boolean = false,
        airasiaHeadeer: Boolean = false
    ) {
        // isTia hides the whole custom toolbar; the header text is still set, so it shows when the
        // toolbar becomes visible again.
        if (isTia == true) {
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.GONE
        } else {
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.VISIBLE
        }
        if (backIcon == true) {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
        }
        if (airasiaHeadeer == true) {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
        }
        binding.appBar.calendarCustom.txtHeaderName.visibility = View.VISIBLE
        binding.appBar.calendarCustom.txtHeaderName.text = title

        binding.appBar.calendarCustom.imgToolbarLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (flag == 0) {
                    Utils.hideSoftKeyboard(this@MainActivity)
                    this@MainActivity.onBackPressed()
                } else if (flag == 1) {
                    val intent = Intent(this@MainActivity, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else if (flag == 2) {
                    paymentBackDailog(getString(R.string.data_lost_message))
                } else if (flag == 3) {
                    deepLinkInManage()
                }
            }
        })

        // This runs after the visibility changes above, so a screen showing the logo always
        // reports "Home" whatever title was passed.
        if (binding.appBar.calendarCustom.imgToolbarLogo.visibility == View.VISIBLE) {
            homeViewModel.setScreenTitle("Home")
        } else {
            homeViewModel.setScreenTitle(title)
        }
    }

    /**
     * Reads the PNR and contact e-mail of the check-in booking
     * and shows the manage booking redirection dialog
     */
    private fun deepLinkInManage(){
        manageViewModel.setManageChangesSaved(false)
        val pnrData = checkInViewModel.withPnrData.value?.data
        // Both the record locator and the primary contact e-mail must be present in the check-in
        // PNR data; if either is absent, the force-unwrap throws before the dialog opens.
        val pnr = pnrData?.data?.recordLocator!!
        val emailId = pnrData?.data?.contacts?.p?.emailAddress!!

        Utils.mmbRedirectionDialog(this@MainActivity, pnr = pnr, emailId = emailId)
    }

    fun setTransparentToolBarColor(color: Int) {
        binding.appBar.calendarCustom.relativeLayoutToolbar.setBackgroundColor(resources.getColor(color))
    }

    override fun onBackPressed() {
        when(navController.currentDestination?.id) {
            R.id.amendAddGstDetailsFragment, R.id.amendPersonalDetailsFragment, R.id.amendOptionFragment, R.id.amendTransactionCompleteFragment -> {
                Utils.showAlertOnBackAction(this,
                    getString(R.string.amend_changes_lost_message),
                    object : BackActions {
                        override fun performBackAction() {
                            //deleting the amend data completely in DB and clearing the data in Amend model and Manage view model
                            navController.popBackStack(R.id.amendOptionFragment, true)
                            manageViewModel.clearAmendTraveller()
                            val amendDetails = bookingViewModel.amendDetails.value
                            amendDetails?.amendedPassengerIds = null
                            amendDetails?.amendDetails = AmendDetailsModel()
                            amendDetails?.amendContact = AmendDetailsModel()
                            manageViewModel.setAmendDetails(amendDetails)
                            bookingViewModel.amendDetails.value = amendDetails
                            abandonedCartViewModel.insertAmendDetails(bookingViewModel.amendDetails.value)
                        }
                    })
            }

            (R.id.refundFragment) -> {

                val showRefundLosChangesDialog = manageViewModel.showRefundLostChangesDialog.value
                if (showRefundLosChangesDialog != null) {
                    if (showRefundLosChangesDialog) {
                        Utils.showAlertOnBackAction(this, getString(R.string.refund_lost_message),
                            object : BackActions {
                                override fun performBackAction() {
                                    val intent = Intent(this@MainActivity, MainActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                }
                            }
                        )
                    } else {
                        // Refund destination: when the lost-changes flag is unset or false, back
                        // first closes an open refund summary; only with no summary shown does
                        // back leave the fragment. The value is force-unwrapped, so it must be set
                        // before back is pressed here.
                        if  (manageViewModel?.showRefundSummary!!.value!!) {
                            manageViewModel.setShowRefundSummary(false)
                        } else {
                            super.onBackPressed()
                        }
                    }
                } else {
                    if (manageViewModel?.showRefundSummary!!.value!!) {
                        manageViewModel.setShowRefundSummary(false)
                    } else {
                        super.onBackPressed()
                    }

                }
            }

            (R.id.feedbackFragment) -> {
                // A shown feedback summary is dismissed first; a second press opens check-in login
                // instead of popping the stack. The flag is force-unwrapped and must be set.
                if (checkInViewModel?.showFeedbackSummaryMessage!!.value!!) {
                    checkInViewModel.showFeedbackSummaryMessage
                        .setValue(false)
                } else {
                    val intent = Intent(this@MainActivity, CheckInLoginActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }

            R.id.manageFragment -> {
                // Manage back handling peels one layer per press: refund summary, then bundle
                // refund summary, then the saved-changes state, and only then reloads
                // manageFragment in place. All three flags are force-unwrapped and must hold a
                // value.
                if  (manageViewModel?.showRefundSummary!!.value!!) {
                    manageViewModel.setShowRefundSummary(false)
                } else if  (manageViewModel?.showBundleRefundSummary!!.value!!) {
                    manageViewModel.setShowBundleRefundSummary(false)
                } else if (manageViewModel?.manageChangesSaved!!.value!!) {
                    manageViewModel?.setManageChangesSaved(false)
                } else {
                    // Navigating to manageFragment while popping up to it inclusive replaces the
                    // current entry, so repeated presses never stack copies of the screen.
                    mNavController.navigate(R.id.manageFragment,
                        null,
                        NavOptions.Builder().setPopUpTo(R.id.manageFragment, true).build()
                    )
                }
            }

            R.id.searchFragment -> {
                // Reopening searchFragment with an inclusive pop-up resets the search screen
                // instead of leaving it; the toolbar is then restored with a normal back arrow.
                navController.navigate(R.id.searchFragment,null,
                    NavOptions.Builder().setPopUpTo(R.id.searchFragment, true).build())
                this.getToolBar(this.getString(R.string.aix_explores_spicejet),0,true,false)
            }
            R.id.itineraryFragment -> {
                paymentBackDailog(getString(R.string.data_lost_message))
            }

            R.id.cancelFragment -> {
                onBackButtonAction()
            }

            R.id.cancelConfirmFragment -> {
                mNavController.navigate(R.id.manageFragment,null,
                    NavOptions.Builder().setPopUpTo(R.id.manageFragment, true).build())
            }

            R.id.webCheckinSummaryFragment,R.id.webCheckinSummaryUpgradeFragment -> {
                navController.navigate(R.id.navigation_checkin_login,null,
                    NavOptions.Builder().setPopUpTo(R.id.navigation_checkin_login, true).build())
            }


            R.id.logOutFragment -> {
                this.logOut()
            }

            R.id.setting -> {
                navController.popBackStack(R.id.navigation_home,false)
                // Returns to navigation_home and keeps home in the stack, then brings back the
                // opaque toolbar and the bottom bar.
                transparentToolbar( false,0)
                bottom_nav.visibility=View.VISIBLE
            }

            R.id.homeFragment -> {
                // On home, back closes every activity in this task's affinity rather than only
                // this one.
                this.finishAffinity()
            }

            else ->{
                super.onBackPressed()
            }
        }
    }

    /**
     * Custom navigation runs first, and super.onBackPressed() is called afterwards in every case,
     * so from itinerary or cart both the navigation and a plain back take place.
     */
    fun performBackAction() {
        when (navController.currentDestination?.id) {
            (R.id.itineraryFragment) -> {
                // The search screen comes up with everything through cartFragment popped, so back
                // from search does not reach the cart again.
                navController.navigate(R.id.searchFragment,null, NavOptions.Builder()
                    .setPopUpTo(R.id.cartFragment, true).build())
            }
            (R.id.cartFragment) -> {
                mNavController.navigateUp()
            }

        }
        super.onBackPressed()
    }

    private fun onBackButtonAction(){
        mNavController.navigate(R.id.manageFragment,null, NavOptions.Builder()
            .setPopUpTo(R.id.manageFragment, true).build())
    }
}
