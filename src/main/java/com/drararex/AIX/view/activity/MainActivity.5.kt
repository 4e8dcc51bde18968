package com.drararex.AIX.view.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.google.android.material.navigation.NavigationView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener{

    private lateinit var dialog: Dialog

    private fun showDialog() {
        // The progress dialog is only rebuilt and shown once it has been created before
        if (!this::dialog.isInitialized) return
        dialog = Dialog(this@MainActivity)
        dialog.setContentView(R.layout.dialog_progress)
        // The dialog fills the screen over a transparent background without dimming what is behind
        // it.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

    private fun hideDialog() {
        // Does nothing if the dialog was never created.
        if (this::dialog.isInitialized) dialog.dismiss()
    }

    private fun personApi(){
        var person = (loginSignupViewModel.fetchCustomerResponseV3()).value?.data
        // The 'Z' is literal text, not an offset; the time is formatted in the device's default
        // zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = TimeZone.getDefault()
        val bookingDate = sdf.format(Date())
        val dob: Calendar = Calendar.getInstance()
        // Moves the calendar one year past now, keeping month, day and time of day.
        dob.set(Calendar.YEAR, dob.get(Calendar.YEAR) + 1)
        // No zone is set here, so this also formats in the device's default zone.
        val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val strDate: String = sdf2.format(dob.time)

        GlobalScope.launch {
            // With no loaded customer, a placeholder with an empty id and biometrics off is sent
            // instead.
            if (person == null){
                person = FetchCustomerResponseV3(id = "", isBiometricOptedIn = false)
            }
            loginSignupViewModel.createPerson(this@MainActivity, person!!)
        }
    }

    private fun updateProfile(){
        var person = (loginSignupViewModel.fetchCustomerResponseV3()).value?.data
        GlobalScope.launch {
            // Requires loaded customer data; a null value throws inside the coroutine.
            loginSignupViewModel.updateProfile(this@MainActivity, person!!)
        }
    }

}
