/*
 * Extension helpers for fragments and activities that open a URI, PDF or local file in another
 * app, observe LiveData for one value, and drive an update prompt. checkForUpdates fetches
 * Firebase Remote Config values and writes its results into the top-level variables below.
 * showUpdateDialog takes a title, description and force flag, which callers can take from those
 * variables, and sends the user to the store listing. The file-opening helpers build a
 * FileProvider content URI and grant the receiving app read access to it.
 */
package com.drararex.AIX.view.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.io.File
import kotlinx.coroutines.launch

/**
 * Process-wide update state, written only by the success listener in checkForUpdates; it stays
 * null or false until a fetch succeeds.
 */
var android_update_description:String?=null
var android_update_title:String?=null
var forceUpdate: Boolean = false
var optionalUpdate: Boolean = false

fun Fragment.openUriForViewing(urlString: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(urlString)
    startActivity(intent)
}

fun Fragment.openFileForViewing(url:String?,type:String){
    val i = Intent(Intent.ACTION_VIEW)
    i.flags =
        Intent.FLAG_GRANT_READ_URI_PERMISSION
    // The authority is packageName plus ".provider" and must match a declared FileProvider,
    // otherwise getUriForFile throws; a null url also fails when the File is built.
    val uri = FileProvider.getUriForFile(
        requireContext(),
        requireContext().applicationContext
            .packageName + ".provider", File(url)
    )
    i.setDataAndType(uri, type)
    lifecycleScope.launch {
        Intent.createChooser(i, "Open File")
        // If no app can take the intent, for example for an unhandled MIME type, a snackbar is
        // shown instead of the exception propagating.
        try {
            startActivity(i)
        } catch (ex: java.lang.Exception) {
            Utils.showSnackbar(requireActivity(),"No suitable app found to open this file!")
        } finally {

        }
    }
}

fun FragmentActivity.openPdfInViewer(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // With SINGLE_TOP and CLEAR_TOP, an existing instance of the target activity in the task is
    // reused rather than a new one being stacked.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
}

fun Activity.openFileForViewing(url:String?,type:String){
    val i = Intent(Intent.ACTION_VIEW)
    i.flags =
        Intent.FLAG_GRANT_READ_URI_PERMISSION
    val uri = FileProvider.getUriForFile(
        this,
        this.applicationContext
            .packageName + ".provider", File(url)
    )
    i.setDataAndType(uri, type)
    Intent.createChooser(i, "Open File")
    try {
        startActivity(i)
    } catch (ex: java.lang.Exception) {
        Utils.showSnackbar(this,"No suitable app found to open this file!")
    } finally {

    }
}


/**
 * Forwards only the first value delivered after registration, then unregisters the wrapper, so the
 * caller's observer never sees later changes; a value already held by the LiveData counts as that
 * first one.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}

fun Activity.checkForUpdates(){
    val remoteConfig = Firebase.remoteConfig(Firebase.app)
    val configSettings = remoteConfigSettings {
        // A new network fetch is allowed at most every 60 seconds; cached values are used in
        // between.
        minimumFetchIntervalInSeconds = 60
        //interval period fetch and activate
    }
    remoteConfig.setConfigSettingsAsync(configSettings)
    remoteConfig.fetchAndActivate().addOnCompleteListener{
        if(it.isSuccessful){
        }
    }.addOnSuccessListener {
        android_update_description = remoteConfig.getString("android_update_description")
        android_update_title = remoteConfig.getString("android_update_title")
        val android_force_update_version_code = remoteConfig.getLong("android_force_update_version_code")
        val android_optional_update_version_code = remoteConfig.getLong("android_optional_update_version_code")

        // Each version code is compared against 4. For example, a force code of 5 sets forceUpdate
        // and clears optionalUpdate, whatever the optional code is.
        if(android_force_update_version_code > 4){
            forceUpdate= true
            optionalUpdate= false
        }
        else if(android_optional_update_version_code>4){
            //we will check if last update was done for same android_optional_update_version_code
            val lastCheckedVersionCode =
                getSharedPreferencesLong("last_update_checked_version")


            // An optional prompt is set only when this code differs from the one stored by the
            // last successful check. For example, stored 6 and fetched 6 leaves both flags
            // unchanged.
            if(lastCheckedVersionCode!=android_optional_update_version_code){
                forceUpdate = false
                optionalUpdate= true
            }
        }
        else{
            forceUpdate= false
            optionalUpdate= false
        }

        // Stored on every successful fetch, including the force branch, so the next run compares
        // against this value.
        writeSharedPreferencesLong("last_update_checked_version",android_optional_update_version_code)

    }.addOnFailureListener {
    }
}

fun Activity.showUpdateDialog(androidUpdateTitle: String, androidUpdateDescription: String, forceUpdate:Boolean){
    val view = layoutInflater.inflate(R.layout.alert_app_update, null)
    val builder = AlertDialog.Builder(this)
    builder.setView(view)
    // A forced update cannot be dismissed by back or an outside touch, and the cancel button stays
    // hidden.
    builder.setCancelable(!forceUpdate)

    val tv_title = view.findViewById<TextView>(R.id.tv_title)
    tv_title.text = androidUpdateTitle

    val tv_desc = view.findViewById<TextView>(R.id.tv_desc)
    tv_desc.text = androidUpdateDescription

    val alertDialog = builder.create()
    val b = view.findViewById<Button>(R.id.buttonUpdate)
    b.setOnClickListener {
        alertDialog.dismiss()
        navigateToPlayStore()
    }
    if(!forceUpdate){
        val b1= view.findViewById<Button>(R.id.buttonCancel)
        b1.visibility= View.VISIBLE
        b1.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    alertDialog.show()
}

private  fun Activity.navigateToPlayStore() {
    val appPackageName = packageName
    try {
        // The market scheme targets an installed store app; if none handles it, the web listing is
        // opened instead.
        startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        )
    }
}
