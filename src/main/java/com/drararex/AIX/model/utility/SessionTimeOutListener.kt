/*
 * On click, dismisses the dialog and starts MainActivity in a cleared task.
 */
package com.drararex.AIX.model.utility

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View

import com.drararex.AIX.view.activity.MainActivity

//Call MainPage when SessionTimeOut
internal class SessionTimeOutListener(private val dialog: Dialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val intent = Intent(activity, MainActivity::class.java)
        // Together these flags remove every activity already in the task, so Back cannot return to
        // earlier screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
