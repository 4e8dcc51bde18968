package com.drararex.AIX.model.utility

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View

import com.drararex.AIX.model.entity.AAIAppHelper

//open in CMS For Mmb
internal class MmbRedirectionOpenListener(private val dialog: Dialog, private val withOutPnr: Boolean, private val pnr: String, private val inputData: String, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dialog is dismissed before the browser is launched, so it is not left open when the
        // user returns.
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_VIEW)
        // Without a PNR the general manage-booking page opens; otherwise the PNR and input data
        // are sent as query parameters.
        if (withOutPnr) {
            intent.data = Uri.parse("${AAIAppHelper.cmsBaseUrl}/manage-booking?managechecked=true")
        } else {
            // The PNR and input data are encoded, so characters such as & or spaces stay within
            // their query values.
            intent.data = Uri.parse("${AAIAppHelper.cmsBaseUrl}/manage?recordLocator=${Uri.encode(pnr)}&addtnlDetail=${Uri.encode(inputData)}")
        }
        activity.startActivity(intent)
    }
}
