package com.drararex.AIX.view.fragment

import android.os.Handler
import android.os.Looper
import java.util.TimerTask

class BannerUpdateTask(private val updateBanner: Runnable) : TimerTask() {
    /**
     * Timer threads cannot touch views, so the banner update is handed to the main thread.
     */
    override fun run() {
        val handler = Handler(Looper.getMainLooper()) //Use main looper for UI updates.
        handler.post(updateBanner) //Post the Runnable to the main thread
    }
}
