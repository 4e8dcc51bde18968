/*
 * Downloads a boarding pass PDF, then shares it through a send intent limited to one app package.
 * The download runs in the caller's coroutine before anything else. The returned Job does the UI
 * work on the main thread in the fragment's lifecycle scope, so it is cancelled if that lifecycle
 * is destroyed.
 */
package com.drararex.AIX.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.coroutineScope
import com.drararex.AIX.model.utility.DownloadDocument
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

internal class CheckInConfirmationDownloadAndShare(private val fragment: CheckInConfirmationFragment, private val fileName: String) {
    suspend operator fun invoke(): Job {
        // requireActivity throws if the fragment is already detached. The returned name is
        // resolved later inside the public Downloads folder.
        val savedFileName: String = DownloadDocument().downloadBoardingPass(fragment.requireActivity(), fileName)
        return fragment.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            val activity = fragment.activity
            // Activity and isAdded are checked again because the fragment may have detached while
            // the download was running.
            if (activity != null && fragment.isAdded) {
                Utils.hideLoader(activity)
            }

            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), savedFileName)
            if (activity != null && fragment.isAdded) {
                // The authority is the package name plus ".provider". It must match a declared
                // FileProvider, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName.toString() + ".provider",
                    file
                )

                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.type = "application/pdf"
                share.putExtra(Intent.EXTRA_STREAM, uri)
                // Assigning flags replaces any earlier ones and grants the receiving app temporary
                // read access to the content URI.
                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                share.setPackage("com.whatsapp")
                val context: Context? = fragment.context
                if (context != null) {
                    context.startActivity(share)
                }
            }
        }
    }
}
