/*
 * Downloads a PDF from a URL into the public Downloads directory under a time-stamped name and
 * reports the result with a snackbar. Both methods copy the body only on HTTP 200 and otherwise
 * show the server's status message. Both disconnect in finally, and network or file errors reach
 * the caller.
 */
package com.drararex.AIX.model.utility

import android.app.Activity
import android.os.Environment

import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadDocument {

    private val BUFFER_SIZE = 4096

    fun downloadFile(activity: Activity, fileURL: String) {
        val url = URL(fileURL)
        val httpURLConnection = url.openConnection() as HttpURLConnection
        try {
        // Reading responseCode sends the request, so a network failure throws here and goes
        // straight to the finally block.
        val responseCode = httpURLConnection.responseCode

        if (responseCode == HttpURLConnection.HTTP_OK) {
          // The millisecond stamp keeps repeated downloads from overwriting each other.
          val fileName = "TravelCertificate" + System.currentTimeMillis() + ".pdf"

            val inputStream = httpURLConnection.inputStream
            val saveFileName = fileName
            val saveFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + "/" + saveFileName

            val outputStream = FileOutputStream(saveFilePath)
            inputStream.use { outputStream.use {
            var bytesRead = -1
            val buffer = ByteArray(BUFFER_SIZE)
            // read returns up to BUFFER_SIZE bytes, or -1 at the end. Only the bytes actually read
            // are written, so a short final chunk adds no stale buffer data.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            } }

            outputStream.close()
            inputStream.close()
            Utils.showSnackbar(activity, "Travel Certificate Downloaded")

        } else {
            Utils.showSnackbar(activity, httpURLConnection.responseMessage)
        }
        } finally {
            httpURLConnection.disconnect() // if not already done
        }

    }

    /**
     * The body has no suspension point and no dispatcher switch, so the request and the file write
     * run on the caller's thread.
     */
    suspend fun downloadBoardingPass(activity: Activity,fileURL: String): String {

        val url = URL(fileURL)
        val httpURLConnection = url.openConnection() as HttpURLConnection
        try {
        val responseCode = httpURLConnection.responseCode

        val boardingpassfileName = "BoardingPass" + System.currentTimeMillis() + ".pdf"

        if (responseCode == HttpURLConnection.HTTP_OK) {

            val inputStream = httpURLConnection.inputStream
            val saveFileName = boardingpassfileName
            val saveFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + "/" + saveFileName

            val outputStream = FileOutputStream(saveFilePath)
            inputStream.use { outputStream.use {
            var bytesRead = -1
            val buffer = ByteArray(BUFFER_SIZE)
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            } }

            outputStream.close()
            inputStream.close()
            Utils.showSnackbar(activity, "BoardingPass Downloaded")

        } else {
            Utils.showSnackbar(activity, httpURLConnection.responseMessage)
        }
        // The name is returned on both branches, even when the status isn't 200 and no file was
        // written.
        return boardingpassfileName
        } finally {
            httpURLConnection.disconnect() // if not already done
        }
    }
}
