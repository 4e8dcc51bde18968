/*
 * On click, dismisses the dialog and sends a view intent for urlString, so whichever app handles
 * that link opens it.
 */
package com.drararex.AIX.model.utility

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View

//open in CMS
internal class RedirectionOpenListener(private val dialog: Dialog, private val urlString: String, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_VIEW)
        // The string is parsed as given, with no encoding or check.
        intent.data = Uri.parse(urlString)
        activity.startActivity(intent)
    }
}
