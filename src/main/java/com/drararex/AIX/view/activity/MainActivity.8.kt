/*
 * Decides what the system back action does for each navigation destination. It reads the current
 * destination id from navController and, for each case, does one of five things: asks for
 * confirmation through Utils.showAlertOnBackAction, clears a summary flag held in a view model,
 * navigates again with a pop-up-to option, starts an activity, or falls back to the default back
 * handling. State is shared with manageViewModel, bookingViewModel, checkInViewModel and
 * abandonedCartViewModel, and their flags decide which branch of a case runs.
 */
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

/**
 * A repeat of MainActivity that differs: its onBackPressed (kept here, out of the build) is written
 * for destinations and views this app does not have (navigation_home, setting, bottom_nav,
 * transparentToolbar); MainActivity keeps the onBackPressed of MainActivity.12.kt. Its other
 * members now stand in MainActivity.kt.
 */
class MainActivity : AppCompatActivity(),NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each branch handles only the destinations it lists. Any destination not listed, and a null
     * current destination, reaches the else branch and the default back behaviour.
     */
    override fun onBackPressed() {
        when(navController.currentDestination?.id) {
            R.id.amendAddGstDetailsFragment, R.id.amendPersonalDetailsFragment, R.id.amendOptionFragment, R.id.amendTransactionCompleteFragment -> {
                Utils.showAlertOnBackAction(this,
                    getString(R.string.amend_changes_lost_message),
                    object : BackActions {
                        override fun performBackAction() {
                            //deleting the amend data completely in DB and clearing the data in Amend model and Manage view model
                            navController.popBackStack(R.id.amendOptionFragment, true)
                            // The amend state is reset in steps. The same amendDetails object is
                            // edited in place, then handed to manageViewModel, written back to
                            // bookingViewModel's live value and passed to abandonedCartViewModel,
                            // so all three end with cleared passenger ids and fresh
                            // AmendDetailsModel instances. If the live value is null, the safe
                            // calls skip the edits and null is passed on.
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

                // This value has three outcomes. True asks for confirmation, while false and null
                // both fall to the summary check, where a shown refund summary is hidden first and
                // only a later back press leaves the screen.
                val showRefundLosChangesDialog = manageViewModel.showRefundLostChangesDialog.value
                if (showRefundLosChangesDialog != null) {
                    if (showRefundLosChangesDialog) {
                        Utils.showAlertOnBackAction(this, getString(R.string.refund_lost_message),
                            object : BackActions {
                                override fun performBackAction() {
                                    // CLEAR_TOP together with SINGLE_TOP brings back the existing
                                    // MainActivity instance and drops the activities above it,
                                    // instead of creating a new instance.
                                    val intent = Intent(this@MainActivity, MainActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                }
                            }
                        )
                    } else {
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
                // A shown feedback summary is dismissed first. Otherwise the user is sent to
                // CheckInLoginActivity in a new task, with the activities above it cleared.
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
                // Order matters: the refund summary is checked first, then the bundle refund
                // summary, then the saved-changes flag. Each back press clears only the first flag
                // that is true, and only when none is set is manageFragment loaded again, with its
                // old copy popped so the stack doesn't grow.
                if  (manageViewModel?.showRefundSummary!!.value!!) {
                    manageViewModel.setShowRefundSummary(false)
                } else if  (manageViewModel?.showBundleRefundSummary!!.value!!) {
                    manageViewModel.setShowBundleRefundSummary(false)
                } else if (manageViewModel?.manageChangesSaved!!.value!!) {
                    manageViewModel?.setManageChangesSaved(false)
                } else {
                    mNavController.navigate(R.id.manageFragment,
                        null,
                        NavOptions.Builder().setPopUpTo(R.id.manageFragment, true).build()
                    )
                }
            }

            R.id.searchFragment -> {
                // Navigating to searchFragment while popping up to and including it replaces the
                // current copy instead of stacking a second one. The toolbar is then reset with
                // the search title.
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
                // Popping up to and including manageFragment removes the cancel screens above it,
                // and back lands on a fresh manageFragment.
                mNavController.navigate(R.id.manageFragment,null,
                    NavOptions.Builder().setPopUpTo(R.id.manageFragment, true).build())
            }

            R.id.webCheckinSummaryFragment,R.id.webCheckinSummaryUpgradeFragment -> {
                // Both summary screens lead back to the check-in login destination and replace any
                // copy of it already on the stack.
                navController.navigate(R.id.navigation_checkin_login,null,
                    NavOptions.Builder().setPopUpTo(R.id.navigation_checkin_login, true).build())
            }


            R.id.logOutFragment -> {
                this.logOut()
            }

            R.id.setting -> {
                // popBackStack with inclusive set to false keeps navigation_home itself and
                // removes everything above it. The toolbar and bottom navigation are then restored
                // for that screen.
                navController.popBackStack(R.id.navigation_home,false)
                transparentToolbar( false,0)
                bottom_nav.visibility=View.VISIBLE
            }

            R.id.homeFragment -> {
                // On the home screen, back finishes this activity and the activities below it in
                // the task that share its affinity.
                this.finishAffinity()
            }

            else ->{
                super.onBackPressed()
            }
        }
    }
}
