/*
 * Sets up the booking screen's toolbar and back button, and offers a dialog that restarts the app
 * at MainActivity. getToolBar chooses between the NotiFly image and the header text and shows or
 * hides the cart icon, all from the title. Non-NotiFly titles are stored in searchFlightViewModel,
 * so the NotiFly back action can restore the previous title. Every title is also passed to
 * homeViewModel. The back listener either closes the NotiFly layout, goes back, shows a snackbar,
 * or opens the dialog from checkinUserStatusDailog.
 */
package com.drararex.AIX.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.drararex.AIX.view.adapters.smartAlerts.ReturnAlertsTabAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BookingActivity : AppCompatActivity() {

    /**
     * Both adapters are refreshed when the NotiFly layout closes; the safe calls skip that refresh
     * while either is null.
     */
    var adapter: DepartAlertsTabAdapter? = null
    var returnAdapter: ReturnAlertsTabAdapter? = null

    private lateinit var binding: ActivityBookingBinding
    /**
     * formatDate parses strings in this pattern and renders them with the output pattern as day,
     * full month name, year and 12-hour time; Locale.ENGLISH keeps month names and AM/PM in
     * English.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    private val outputDateFormatter = SimpleDateFormat("dd MMMM, yyyy h:mm a", Locale.ENGLISH)

    // flag decides the back button action: 0 goes back, 1 asks to use the home button,
    // anything else asks to confirm losing the entered data
    fun getToolBar(title: String, flag: Int = 0) {
        // The match ignores case, and a NotiFly title is not stored, so
        // searchFlightViewModel.title keeps the last normal title.
        if (title.contains("notifly", true)) {
            binding.guestToolBar.imgNotifly.visibility = View.VISIBLE
            binding.guestToolBar.txtHeaderName.visibility = View.GONE
        } else {
            searchFlightViewModel.title = title
            binding.guestToolBar.imgNotifly.visibility = View.GONE
            binding.guestToolBar.txtHeaderName.visibility = View.VISIBLE
        }
        binding.guestToolBar.imgToolbarLeft.visibility = View.VISIBLE
        binding.guestToolBar.txtHeaderName.text = title
        binding.guestToolBar.imgToolbarLogo.visibility = View.GONE

        // The NotiFly check here is exact, so only "NotiFly" itself hides the cart, while other
        // casings still show it.
        if (title != getString(R.string.shopping_cart) && title != getString(R.string.make_payment) && title != getString(
                R.string.booking_confirmed
            ) && title != "" && title != getString(R.string.family_n_friends) && title != "NotiFly" && title != getString(
                R.string.terms_and_conditions
            )
        ) {
            binding.guestToolBar.imgToolbarCarts.visibility = View.VISIBLE
        } else {
            binding.guestToolBar.imgToolbarCarts.visibility = View.GONE
        }

        // Each call replaces the listener, so it uses the title and flag of the latest call.
        binding.guestToolBar.imgToolbarLeft.setOnClickListener {
            if (title.contains("notifly", true)) {
                // Uses the default flag 0, so the next back press on the restored title goes back.
                getToolBar(searchFlightViewModel.title)
                binding.notiflyLayout.root.visibility = View.GONE
                binding.notiflyButton.visibility = View.VISIBLE
                // Re-enables the views of the fragment tagged "fragment_book".
                enableDisableViewGroup((supportFragmentManager.findFragmentByTag("fragment_book")?.view) as ViewGroup, true)
                adapter?.notifyDataSetChanged()
                returnAdapter?.notifyDataSetChanged()
            } else if (flag == 0) {
                AAIAppHelper.setIsFlyPorter(false)
                onBackPressed()
            } else if (flag == 1) {

                Utils.showSnackbar(
                    this@BookingActivity,
                    "Please click on home button to redirect home page"
                )

            } else {
                checkinUserStatusDailog(getString(R.string.data_lost_message))
            }
        }

        homeViewModel.setScreenTitle(title)
    }

    fun checkinUserStatusDailog(msg: String) {
        AlertDialogUtil.alert(
            getString(R.string.app_full_name),
            msg,
            getString(R.string.ok_text),
            getString(R.string.cancel), this,
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        // NEW_TASK with CLEAR_TASK removes the existing back stack.
                        val intent = Intent(this, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                }
            }, false)
    }

    private fun formatDate(dateString: String): String{
        // A string that doesn't match the input pattern makes parse throw a ParseException.
        val date: Date? = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }
}
