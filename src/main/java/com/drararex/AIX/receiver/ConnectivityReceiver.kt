package com.drararex.AIX.receiver

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

import com.drararex.AIX.R

class ConnectivityReceiver : BroadcastReceiver() {

    // One receiver is registered per MainActivity, so the dialog lives with that activity.
    private var dialog: AlertDialog? = null

    //Get Broadcast Receiver
    override fun onReceive(context: Context?, arg1: Intent?) {
        try {
            // A null context throws here and is caught below, so nothing is shown for that
            // broadcast.
            if (isOnline(context!!)) {
                showDialogue(context, true)
                Log.e("AAI", "Online Connect Intenet ")
            } else {
                showDialogue(context, false)
            }
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        }
    }

    //Check For Network Availability
    private fun isOnline(context: Context): Boolean {
        // This stays false if the service lookup fails, so an error counts as offline.
        var connected = false
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = connectivityManager.activeNetworkInfo
            if (ni != null && ni.isConnected) {
                connected = true
            }
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        }
        return connected
    }

    //Show Dialogue If Network Unavailable
    private fun showDialogue(context: Context, isShow: Boolean) {
        val builder = AlertDialog.Builder(context)
        // Tapping Ok broadcasts a close action for any registered receiver to handle.
        builder.setMessage(context.getString(R.string.no_internet)).setCancelable(false).setPositiveButton("Ok") { _, _ ->
            val intent = Intent()
            intent.action = "com.package.ACTION_CLOSE"
            context.sendBroadcast(intent)
        }
        // The dialog is kept across broadcasts, so the isShowing checks below apply to the one
        // already shown.
        // The receiver is registered on MainActivity, so the context is that activity and the
        // dialog uses its window; no system window type (and no overlay permission) is needed.
        val alert = dialog ?: builder.create().also { dialog = it }
        if (!isShow) {
            if (!alert.isShowing)
                alert.show()
        } else {
            if (alert.isShowing)
                alert.dismiss()
        }
        // No negative button is set, so this lookup returns null unless a button is added later.
        if (alert.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.colorPrimary))
        }
        if (alert.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.colorPrimary))
        }

    }
}
