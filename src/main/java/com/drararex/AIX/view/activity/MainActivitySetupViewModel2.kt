/*
 * Observes the customer-fetch result and updates MainActivity's UI from it. On success it stores
 * the data and picks a session type from login state and loyalty flag. It then either shows the
 * NeuPass activation block, with clickable coloured text and an age-gated button, or hides that
 * block and may start profileSetNeuPass on the lifecycle scope. After either branch it requests
 * points through customerFetch, calls personApi when brand identifiers are missing, rebuilds the
 * menu and sets the trip menu from the selected bottom tab. Loading shows the loader, and an error
 * hides it.
 */
package com.drararex.AIX.view.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.R
import com.drararex.AIX.app.SessionTypes
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

    /**
     * Observer that reads the activity's view model and binding on each emission, and passes
     * itself to LoyaltyClickSpan, TermsClickSpan and NeuPassActivateListener when it wires the
     * activation block.
     */
    class SetupViewModelCallback(val activity: MainActivity) :
        Observer<Resource<FetchCustomerResponseV3>> {
        /**
         * A null response is ignored, and any status other than SUCCESS, LOADING and ERROR falls
         * to the empty else branch.
         */
        override fun onChanged(response: Resource<FetchCustomerResponseV3>?) {
            response?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        Utils.hideLoader(activity)
                        activity.saveDataIntoPreference(it.data)
                        // When logged in, loyalCustomer exactly "Y" gives the loyal type and any
                        // other value, null included, gives non-loyal; when not logged in the user
                        // is anonymous whatever the flag says.
                        if (AAIAppHelper.isLoggedInEnabled()) {
                            if (it.data?.loyalCustomer == "Y") {
                                SetSessionType.setSessionType(SessionTypes.MobileLoyalUser)
                            } else {
                                SetSessionType.setSessionType(SessionTypes.MobileNonLoyalUser)
                            }
                        } else {
                            SetSessionType.setSessionType(SessionTypes.MobileAnonUser)
                        }
                        // The activation block shows only when loyalCustomer is exactly "N" and
                        // there is no neuPassInfo. For example, "N" with neuPassInfo null shows
                        // it, while "Y", a null flag, or any neuPassInfo takes the hiding branch.
                        if (it.data?.loyalCustomer == "N" && it.data?.neuPassInfo == null) {
                            // The block exists twice, once in the drawer header and once in the
                            // user block, so both copies are switched together here and in the
                            // else branch.
                            activity.binding.navView.getHeaderView(0).findViewById<ConstraintLayout>(
                                R.id.pass_active_block
                            ).visibility = View.VISIBLE
                            activity.binding.userBlock.passActiveBlock.visibility =
                                View.VISIBLE
                            val str =
                                SpannableString(activity.getString(R.string.click_neupass_benefits))
                            val clickable: ClickableSpan =
                                LoyaltyClickSpan(this@SetupViewModelCallback)
                            // The clickable span and the teal colour both cover the whole string,
                            // from 0 to its length.
                            str.setSpan(
                                clickable,
                                0,
                                str.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            str.setSpan(
                                ForegroundColorSpan(activity.getColor(R.color.teal_blue)),
                                0,
                                str.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // A TextView does not pass taps to its ClickableSpans without
                            // LinkMovementMethod, so the movement method is set together with the
                            // text.
                            activity.binding.userBlock.txtClickNeuPass.movementMethod =
                                LinkMovementMethod.getInstance()
                            activity.binding.userBlock.txtClickNeuPass.text = str
                            val span1: SpannableString
                            // With no dob the user is treated as eligible, getting the same text
                            // and enabled orange button as the adult branch.
                            if (it.data?.dob != null) {
                                val dobCalendar = Utils.formatToCalenderDate(it.data?.dob.toString())
                                val format = SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                )

                                val calendar: Calendar = Calendar.getInstance()

                                // Today is written in yyyy-MM-dd form and run through the same
                                // converter as dob, so calculateAge gets two values built the same
                                // way.
                                val currentDate: String = format.format(calendar.getTime())
                                val currentDateCalendar = Utils.formatToCalenderDate(currentDate)
                                // Age in whole years: the difference of calendar years, less one
                                // while this year's birthday has not yet come; 18 or more passes.
                                val calculateAge = Utils.calculateAge(dobCalendar, currentDateCalendar)
                                // Example: an age of 18 gives the activate-now text and an enabled
                                // orange button, while 17 gives the oops text and a disabled
                                // button with the disabled background.
                                if (calculateAge >= 18) {
                                    span1 =
                                        SpannableString(activity.getString(R.string.clicking_activate_now))
                                    activity.binding.userBlock.btnActivateNowM.isEnabled = true
                                    activity.binding.userBlock.btnActivateNowM.setBackgroundResource(
                                        R.drawable.rounded_corner_rectangle_orange
                                    )
                                } else {
                                    span1 =
                                        SpannableString(activity.getString(R.string.oops_neupass))
                                    activity.binding.userBlock.btnActivateNowM.isEnabled = false
                                    activity.binding.userBlock.btnActivateNowM.setBackgroundResource(
                                        R.drawable.disable_button_selector
                                    )
                                }
                            } else {
                                span1 = SpannableString(activity.getString(R.string.clicking_activate_now))
                                activity.binding.userBlock.btnActivateNowM.isEnabled = true
                                activity.binding.userBlock.btnActivateNowM.setBackgroundResource(
                                    R.drawable.rounded_corner_rectangle_orange
                                )
                            }
                            val clickable1: ClickableSpan =
                                TermsClickSpan(this@SetupViewModelCallback)
                            // The link offsets depend on which text was chosen. A text of 110
                            // characters or more is marked from 72 to 92, and a shorter one from
                            // 42 to 61, so the shorter text must be at least 61 characters long or
                            // setSpan throws.
                            if (span1.length >= 110) { // link starts at the 72nd character and has length 20
                                span1.setSpan(clickable1, 72, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                span1.setSpan(
                                    ForegroundColorSpan(activity.getColor(R.color.app_orange)),
                                    72,
                                    92,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // Bold uses the same range as the click and colour spans, so the
                                // link looks and acts as one piece.
                                span1.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    72,
                                    92,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            } else {
                                // These are the same three spans as above on the shorter text's
                                // range; the end is exclusive, so 19 characters are marked.
                                span1.setSpan(clickable1, 42, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                span1.setSpan(
                                    ForegroundColorSpan(activity.getColor(R.color.app_orange)),
                                    42,
                                    61,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                ) // 42 & 61 are fixed offsets
                                span1.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    42,
                                    61,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            activity.binding.userBlock.txtActivateNow.movementMethod =
                                LinkMovementMethod.getInstance()
                            activity.binding.userBlock.txtActivateNow.text = span1
                            // The same SpannableString is set on the user-block and drawer-header
                            // TextViews, and only the user-block one gets LinkMovementMethod here.
                            activity.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.txtActivateNow).text = span1
                            activity.binding.userBlock.btnActivateNowM.visibility = View.VISIBLE
                            // The listener is attached again on every success in this branch, and
                            // setOnClickListener replaces any earlier one.
                            activity.binding.userBlock.btnActivateNowM.setOnClickListener(
                                NeuPassActivateListener(
                                    this@SetupViewModelCallback
                                )
                            )
                        } else {
                            val item =
                                activity.binding.navView.menu.findItem(R.id.account)
                            val actionHome =
                                item.actionView
                            // showNudgetsFlag is consumed once: the dot background is set and the
                            // flag is cleared, so the next success in this branch sets resource 0
                            // and removes the background.
                            if(activity.loginSignupViewModel.showNudgetsFlag){
                                activity.loginSignupViewModel.showNudgetsFlag = false
                                actionHome?.setBackgroundResource(R.drawable.ic_baseline_fiber_manual_record_24)
                            } else {
                                actionHome?.setBackgroundResource(0)
                            }
                            activity.binding.navView.getHeaderView(0).findViewById<ConstraintLayout>(
                                R.id.pass_active_block
                            ).visibility = View.GONE
                            activity.binding.userBlock.passActiveBlock.visibility =
                                View.GONE
                            // profileSetNeuPass runs only if activateNowNavigationFlag is set or
                            // navFlow equals "AccountFlow"; otherwise this branch only hides the
                            // views.
                            if (activity.loginSignupViewModel.activateNowNavigationFlag ||
                                activity.loginSignupViewModel.navFlow ==  "AccountFlow"
                            ) {
                                Utils.showLoader(activity)
                                // The header value is "Bearer " followed by the decrypted stored
                                // token, read at the moment this branch runs.
                                val authToken = "Bearer " + Utils.getDecryptedString(
                                    activity, AAIAppHelper.AUTH_TOKEN
                                )
                                // profileSetNeuPass is suspending, so it is started on the
                                // activity's lifecycle scope (cancelled when the activity is
                                // destroyed) and this observer returns without waiting.
                                activity.lifecycleScope.launch {
                                    activity.loginSignupViewModel.profileSetNeuPass(
                                        activity,
                                        authToken,
                                        it
                                    )
                                }

                            }
                        }

                        // The member's points are fetched after every success; that answer goes to
                        // the customerFetchResponse observer, not to this one.
                        val authToken =
                            "Bearer " + Utils.getDecryptedString(activity, AAIAppHelper.AUTH_TOKEN)
                        activity.loginSignupViewModel.customerFetch(authToken)

                        // A missing brandData or either missing identifier makes personApi run.
                        // For example, a customer number with a null person key still calls it.
                        val customerNumber: String? = it.data?.brandData?.aaiNSKCustomerNumber
                        val personKey: String? = it.data?.brandData?.aaiPersonKey
                        if (customerNumber == null || personKey == null) {
                            activity.personApi()
                        }
                        activity.makeHomeMenu()
                        activity.binding.appBar.calendarCustom.imgToolbarMenu.background =
                            activity.getDrawable(R.drawable.menu_user_icon)
                        println("Trip menu ui 1->"+activity.manageViewModel.navIndicator.value)
                        // tripMenuUI gets true only when the manage tab is selected in the bottom
                        // navigation, and false for every other tab.
                        if (activity.binding.appBar.content.bottomNavigationView.selectedItemId == R.id.manageFragment) {
                            activity.tripMenuUI(true)
                        } else {
                            activity.tripMenuUI(false)
                        }
                    }
                    // Both SUCCESS and ERROR hide this loader.
                    Status.LOADING -> {
                        Utils.showLoader(activity)
                    }
                    Status.ERROR -> {
                        // On error this observer only hides the loader and shows no message.
                        Utils.hideLoader(activity)
                        val obj = JSONObject(response.message ?: "")
                        Utils.hideLoader(activity)
                    }
                    else -> {
                    }
                }
            }
        }
    }
