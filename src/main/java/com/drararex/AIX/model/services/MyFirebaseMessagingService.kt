/*
 * Receives Firebase Cloud Messaging callbacks and turns an incoming message's notification payload
 * into a local system notification. onMessageReceived reads the title and body and passes them to
 * sendNotification. sendNotification builds a PendingIntent that opens MainActivity on top of its
 * parent stack, registers the channel on Android O and later, and posts the notification.
 */
package com.drararex.AIX.model.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.drararex.AIX.R
import com.drararex.AIX.view.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    /**
     * A message without a notification payload shows no notification; a missing body or title is
     * shown as empty text.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification = remoteMessage.notification ?: return
        sendNotification(notification.body.orEmpty(), notification.title.orEmpty())
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    private fun handleNow() {

    }

    private fun sendRegistrationToServer(token: String) {

    }

    private fun sendNotification(messageBody: String, title: String) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each new
        // notification updates the existing intent instead of creating a separate one.
        val requestCode = 0
        val intent = Intent(this, MainActivity::class.java)

        val stackBuilder = TaskStackBuilder.create(this)
        // Adds MainActivity together with the parent activities declared for it in the manifest,
        // so pressing Back from the opened screen walks up that parent chain.
        stackBuilder.addNextIntentWithParentStack(intent)

        val pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The same channel id is used here and for the channel created below; on Android O and
        // later a notification posted to a channel that does not exist is not shown.
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.header_logo_aix)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(getString(R.string.default_notification_channel_id),
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
            // Creating a channel whose id already exists adds no duplicate, so this runs on every
            // message without piling up channels.
            notificationManager.createNotificationChannel(channel)
        }

        // Fixed id 0 makes each notification replace the one shown before instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
